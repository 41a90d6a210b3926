/*
 * Reads and writes whole UTF-8 text files by path. It also turns strings into Base64 through a
 * repeating-key XOR, and encrypt and decrypt undo each other. obtainFilePath builds paths under
 * the root that getSDPath picks and creates the folder first.
 */
package com.ixtano.util.file;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 外部存储上的文件读写，以及保存账号文件用的加密/解密
 */
public class SOFileUtil {

    /**
     * Cycled over the data by index modulo its length.
     */
    private static final byte[] KEY = "ixtano.util.file".getBytes(StandardCharsets.UTF_8);

    /**
     * 外部存储下 folder/name 的路径，目录不存在时创建
     */
    public static String obtainFilePath(Context context, String folder, String name) {
        // Uses getSDPath, so when storage is not mounted the folder lands under the app's files
        // directory.
        File dir = new File(getSDPath(context, false), folder);
        if (!dir.exists()) {
            // Creates any missing parent folders; the path is returned whether or not mkdirs
            // succeeds.
            dir.mkdirs();
        }
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * 外部存储根目录；外部存储不可用时用应用的内部目录
     */
    public static String getSDPath(Context context, boolean appDir) {
        // Any state other than MEDIA_MOUNTED, read-only included, falls back to getFilesDir().
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getFilesDir().getAbsolutePath();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        // isFile and isDirectory are both false for a missing path, so each check also confirms
        // the kind of entry.
        return new File(path).isFile();
    }

    public static boolean isFolderExist(String path) {
        return new File(path).isDirectory();
    }

    public static String readFileSdcardFile(String path) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Collects the whole file in 4 KB chunks and decodes once at the end, so multi-byte
            // characters split across chunks stay intact.
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // finally closes the stream even when a read throws.
            in.close();
        }
    }

    public static void writeFileSdcardFile(String path, String text, boolean append) throws IOException {
        // With append false an existing file is truncated. A missing file is created, but a
        // missing folder causes FileNotFoundException.
        FileOutputStream out = new FileOutputStream(path, append);
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    public static void deleteFile(String path) {
        // The boolean from delete is ignored, so a missing file passes without notice.
        new File(path).delete();
    }

    /**
     * 与 KEY 异或后 Base64，decrypt 还原
     */
    public static String encrypt(String text) {
        // NO_WRAP keeps the output on one line; decrypt decodes with the same flag.
        return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        return new String(xor(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // XOR with the same key byte twice restores the byte: 0x41 with 0x5A gives 0x1B, and
            // 0x1B with 0x5A gives 0x41 again. With an n-byte key, data index n reuses key byte 0.
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
