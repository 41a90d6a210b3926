/*
 * Exercises SOFileUtil, SOStringUtil and SOCheckUtil under Robolectric. An encrypted account list
 * is written with a text prefix and read back, then overwrite versus append, existence and
 * deletion are checked. It also pins the MD5 output, the random account format and which phone
 * numbers count as mobile.
 */
package com.ixtano.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixtano.util.check.SOCheckUtil;
import com.ixtano.util.file.SOFileUtil;
import com.ixtano.util.string.SOStringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void savedAccountsFileReadsBackAsTheJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String path = SOFileUtil.obtainFilePath(context, "sysgem", "qq_acc.info");
        String json = "[{\"username\":\"k123\",\"password\":\"密码\"}]";
        // as ParamUtil.persistUserList writes it and loadUserList reads it
        SOFileUtil.writeFileSdcardFile(path, "log_msg:[v1]" + SOFileUtil.encrypt(json), false);
        String s = SOFileUtil.readFileSdcardFile(path);
        // The plain username must not appear in the file, showing that encrypt was applied before
        // writing.
        assertFalse(s.contains("k123"));
        // Everything up to the first ']' (the "log_msg:[v1]" prefix) is cut off before decrypting
        // back to the original JSON.
        assertEquals(json, SOFileUtil.decrypt(s.substring(s.indexOf("]") + 1)));

        // false overwrites and true appends, so "a" then "b" reads back as "ab".
        SOFileUtil.writeFileSdcardFile(path, "a", false);
        SOFileUtil.writeFileSdcardFile(path, "b", true);
        assertEquals("ab", SOFileUtil.readFileSdcardFile(path));
        assertTrue(SOFileUtil.isFileExist(path) && SOFileUtil.isFolderExist(new File(path).getParent()));
        SOFileUtil.deleteFile(path);
        assertFalse(SOFileUtil.isFileExist(path));
    }

    @Test
    public void stringsAndPhoneNumbers() {
        // The well-known MD5 digest of "abc", as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SOStringUtil.Md5("abc"));
        String[] account = SOStringUtil.creatRandomAccount("k");
        assertTrue(account[0].matches("k\\d+") && !account[1].isEmpty());
        assertTrue(SOCheckUtil.isMobileNO("13812345678"));
        // A number with 2 as its second digit and one with only 10 digits are both rejected.
        assertFalse(SOCheckUtil.isMobileNO("12812345678") || SOCheckUtil.isMobileNO("1381234567"));
    }
}
