/*
 * Stand-in for the share service's Platform (the share SDK can't be had here): share hands the
 * content to the platform's app with an ACTION_SEND intent when that app is installed, else
 * reports an error.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.mob.MobSDK;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 1;
    public static final int SHARE_MUSIC = 2;
    public static final int SHARE_WEBPAGE = 3;
    private static final int ACTION_SHARE = 1;

    private final String name;
    private final String packageName;
    private PlatformActionListener listener;

    Platform(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams sp) {
        Context context = MobSDK.getContext();
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(this, ACTION_SHARE, new Throwable(name + " client " + packageName + " is not installed"));
            return;
        }
        Bundle p = sp.params;
        StringBuilder text = new StringBuilder(p.getString("text", ""));
        for (String link : new String[]{"url", "titleUrl", "musicUrl", "lcUrl"}) {
            if (p.containsKey(link)) {
                text.append(' ').append(p.getString(link));
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName).putExtras(p)
                .putExtra(Intent.EXTRA_SUBJECT, p.getString("title", p.getString("lcDisplayName"))).putExtra(Intent.EXTRA_TEXT, text.toString().trim())
                .setType("text/plain").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (p.getInt("shareType") == SHARE_IMAGE && p.containsKey("imagePath")) {
            intent.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(p.getString("imagePath"))));
        }
        context.startActivity(intent);
        // This stub reports completion as soon as the intent is started, with no answer from the
        // receiving app; the share SDK reports the result the platform gives.
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /** 分享内容：各字段按名保存，随分享的 intent 一起交给应用。 */
    public static class ShareParams {
        final Bundle params = new Bundle();

        public void setTitle(String title) {
            params.putString("title", title);
        }

        public void setText(String text) {
            params.putString("text", text);
        }

        public void setImagePath(String imagePath) {
            params.putString("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            params.putString("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.putString("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.putString("titleUrl", titleUrl);
        }

        public void setMusicUrl(String musicUrl) {
            params.putString("musicUrl", musicUrl);
        }

        public void setShareType(int shareType) {
            params.putInt("shareType", shareType);
        }

        public void setShareTencentWeibo(boolean shareTencentWeibo) {
            params.putBoolean("shareTencentWeibo", shareTencentWeibo);
        }

        public void setLcCreateAt(String createAt) {
            params.putString("lcCreateAt", createAt);
        }

        public void setLcDisplayName(String displayName) {
            params.putString("lcDisplayName", displayName);
        }

        public void setLcImage(JSONObject image) {
            params.putString("lcImage", image.toString());
        }

        public void setLcSummary(String summary) {
            params.putString("lcSummary", summary);
        }

        public void setLcUrl(String url) {
            params.putString("lcUrl", url);
        }

        public void setLcObjectType(String objectType) {
            params.putString("lcObjectType", objectType);
        }
    }
}
