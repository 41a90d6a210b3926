/*
 * Turns share commands that arrive as JSON into ShareSDK share calls and reports each outcome back
 * to Unity as JSON. InitSDK hands MobSDK its key and secret. Share then reads the command's
 * fields, maps the platform name to an index and, by sharetype, calls one image helper or one
 * music/webpage helper. Share stores a listener in the callback field before that call, and every
 * helper attaches the field's current value to its Platform. When the SDK reports completion,
 * error or cancel, that listener writes the outcome into the original command and sends it through
 * NativeCallback.
 */
package com.game.sharesdk;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.game.natives.helper.Helper;
import com.mob.MobSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 提供分享功能需要的类。
 */
public class ShareManger {

    /**
     * Created on the first GetInstance call and returned unchanged on every later call.
     */
    protected static ShareManger _Instance;

    public static ShareManger GetInstance() {
        if (_Instance == null) {
            _Instance = new ShareManger();
        }
        return _Instance;
    }

    /**
     * Missing key or secret become empty strings; MobSDK.init receives them together with the
     * helper's MainActivity.
     */
    public void InitSDK(Context context, JSONObject shareCMD) {
        String key = shareCMD.optString("key", "");
        String secret = shareCMD.optString("secret", "");
        MobSDK.init(Helper.GetInstance().MainActivity, key, secret);
    }

    /**
     * Written by Share on each call and read by every share helper when it attaches a listener, so
     * a helper called without a prior Share attaches whatever value is stored, null at first.
     */
    PlatformActionListener callback;

    /**
     * Each share gets a listener of its own, so a second Share before the first callback
     * finishes leaves each result on its own command's JSON.
     */
    public void Share(JSONObject shareCMD) {
        // Must run before the switch below, because the helper chosen there reads this field.
        callback = newCallback(shareCMD);
        // Only sharetype 1 selects an image share; any other value, including the default 0 for a
        // missing key, selects the music or webpage variant.
        int sharetype = shareCMD.optInt("sharetype", 0);
        String platform = shareCMD.optString("platform", "");
        String title = shareCMD.optString("title", "");
        String titleUrl = shareCMD.optString("titleUrl", "");
        String textContent = shareCMD.optString("textContent", "");
        String imagePath = shareCMD.optString("imagePath", "");
        String musicUrl = shareCMD.optString("musicUrl", "");
        int sharePlatform;

        // String switch matching is case-sensitive, so "qq" or "Weibo" fall to the default; an
        // unknown or missing name gives -1, which matches no case below, so nothing is shared and
        // no callback is ever sent.
        switch (platform) {
            case "wechat":
                sharePlatform = 0;
                break;
            case "wechatmoment":
                sharePlatform = 1;
                break;
            case "QQ":
                sharePlatform = 2;
                break;
            case "QZone":
                sharePlatform = 3;
                break;
            case "weibo":
                sharePlatform = 4;
                break;
            default:
                sharePlatform = -1;
                break;
        }
        // Example: platform "QZone" with sharetype 0 gives index 3 and runs QZoneShareMusic with
        // the title, text, image path and titleUrl.
        switch (sharePlatform) {
            case 0:
                if (sharetype == 1) {
                    WechatShareImg(title, textContent, imagePath);
                } else {
                    WechatShareMusic(title, textContent, imagePath, musicUrl, titleUrl);
                }
                break;
            case 1:
                if (sharetype == 1) {
                    WechatMomentsShareImg(textContent, imagePath);
                } else {
                    WechatMomentsShareMusic(title, textContent, imagePath, musicUrl, titleUrl);
                }
                break;
            case 2:
                if (sharetype == 1) {
                    QQShareImg(imagePath);
                } else {
                    // QQShareMusic takes titleUrl before musicUrl, the reverse of the WeChat
                    // helpers, and this call passes them in that order.
                    QQShareMusic(title, textContent, imagePath, titleUrl, musicUrl);
                }
                break;
            case 3:
                if (sharetype == 1) {
                    OZoneShareImg(textContent, imagePath);
                } else {
                    QZoneShareMusic(title, textContent, imagePath, titleUrl);
                }
                break;
            case 4:
                if (sharetype == 1) {
                    WeiboShareImg(textContent, imagePath, titleUrl);
                } else {
                    WeiboShareMusic(title, textContent, imagePath, titleUrl);
                }
                break;
        }
    }

    /**
     * Builds an image share from a local file path with title and text, then starts the share with
     * the current callback attached.
     */
    void WechatShareImg(String title, String textContent, String imagePath){
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(textContent);
        shareParams.setImagePath(imagePath);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        weChat.setPlatformActionListener(callback);
        weChat.share(shareParams);
    }

    void WechatShareMusic(String title, String textContent, String imagePath, String musicUrl, String titleUrl){
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(textContent);
        shareParams.setTitle(title);
        // An empty path falls back to a fixed remote icon URL, so the music card is given either a
        // local image or that icon.
        if (!imagePath.isEmpty()) {
            shareParams.setImagePath(imagePath);
        } else {
            shareParams.setImageUrl("http://assets.example/app/Icon-120.png");
        }
        shareParams.setMusicUrl(musicUrl);
        shareParams.setUrl(titleUrl);
        shareParams.setShareType(Platform.SHARE_MUSIC);
        weChat.setPlatformActionListener(callback);
        weChat.share(shareParams);
    }

    /**
     * Moments image share carries only text and the local image; no title is set.
     */
    void WechatMomentsShareImg(String textContent, String imagePath) {
        Platform wxCircle = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(textContent);
        shareParams.setImagePath(imagePath);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        wxCircle.setPlatformActionListener(callback);
        wxCircle.share(shareParams);
    }

    /**
     * Same fallback and fields as the WeChat music share, sent through the Moments platform.
     */
    void WechatMomentsShareMusic(String title, String textContent, String imagePath, String musicUrl, String titleUrl) {
        Platform wxCircle = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(textContent);
        shareParams.setTitle(title);
        if (!imagePath.isEmpty()) {
            shareParams.setImagePath(imagePath);
        } else {
            shareParams.setImageUrl("http://assets.example/app/Icon-120.png");
        }
        shareParams.setUrl(titleUrl);
        shareParams.setMusicUrl(musicUrl);
        shareParams.setShareType(Platform.SHARE_MUSIC);
        wxCircle.setPlatformActionListener(callback);
        wxCircle.share(shareParams);
    }

    /**
     * QQ image share sends only the local image path, with no title or text.
     */
    void QQShareImg(String imagePath) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImagePath(imagePath);
        qq.setPlatformActionListener(callback);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        qq.share(shareParams);
    }

    /**
     * Besides the music URL, titleUrl is set as the link the shared title points to.
     */
    void QQShareMusic(String title, String textContent, String imagePath, String titleUrl, String musicUrl) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(textContent);
        shareParams.setTitle(title);
        shareParams.setTitleUrl(titleUrl);
        if (!imagePath.isEmpty()) {
            shareParams.setImagePath(imagePath);
        } else {
            shareParams.setImageUrl("http://assets.example/app/Icon-120.png");
        }
        shareParams.setMusicUrl(musicUrl);
        shareParams.setShareType(Platform.SHARE_MUSIC);
        qq.setPlatformActionListener(callback);
        qq.share(shareParams);
    }

    /**
     * Image share to QZone with text and the local image; the Tencent Weibo flag is explicitly
     * turned off.
     */
    void OZoneShareImg(String textContent, String imagePath) {
        Platform qZone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImagePath(imagePath);
        shareParams.setText(textContent);
        shareParams.setShareTencentWeibo(false);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        qZone.setPlatformActionListener(callback);
        qZone.share(shareParams);
    }

    /**
     * Despite the name, no music URL is set: titleUrl is used as both url and titleUrl, and the
     * share type below is webpage.
     */
    void QZoneShareMusic(String title, String textContent, String imagePath, String titleUrl) {
        Platform qZone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(textContent);
        shareParams.setTitle(title);
        shareParams.setUrl(titleUrl);
        shareParams.setTitleUrl(titleUrl);
        if (!imagePath.isEmpty()) {
            shareParams.setImagePath(imagePath);
        } else {
            shareParams.setImageUrl("http://assets.example/app/Icon-120.png");
        }
        qZone.setPlatformActionListener(callback);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        qZone.share(shareParams);
    }

    void WeiboShareImg(String textContent, String imagePath, String titleUrl) {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(textContent);
        shareParams.setImagePath(imagePath);
        // The url is added only when isValidClientSina returns false, that is, when package info
        // for that package name cannot be read.
        if (!isValidClientSina("com.sina.weibo")) {
            shareParams.setUrl(titleUrl);
        }
        shareParams.setShareType(Platform.SHARE_IMAGE);
        weibo.setPlatformActionListener(callback);
        weibo.share(shareParams);
    }

    /**
     * Builds a link-card share from the Lc fields instead of the image or url setters used by the
     * other helpers.
     */
    void WeiboShareMusic(String title, String textContent, String imagePath, String titleUrl) {
        JSONObject imgObj = new JSONObject();
        // The card image is always the fixed icon URL, described as 120 by 120.
        JsonAddValue(imgObj, "url", "http://assets.example/app/Icon-120.png");
        JsonAddValue(imgObj, "width", 120);
        JsonAddValue(imgObj, "height", 120);

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(textContent);
        Date now=new Date();
        // Creation date at day precision, formatted in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        sp.setLcCreateAt(df.format(now));
        sp.setLcDisplayName(title);
        sp.setLcImage(imgObj);
        sp.setLcSummary(textContent);
        sp.setLcUrl(titleUrl);
        sp.setLcObjectType("webpage");
        weibo.setPlatformActionListener(callback);
        weibo.share(sp);
    }

    /**
     * The listener of one share, which writes its result into that share's command and sends it
     * back: res "0" is success, "1" error, "2" cancel.
     */
    PlatformActionListener newCallback(final JSONObject shareCMD) {
        return new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Writes into the same JSONObject that was passed to Share, so the reply carries
                // every original field plus res.
                JsonAddValue(shareCMD, "res", "0");
                NativeCallback(shareCMD);
            }

            public void onError(Platform platform, int action, Throwable t) {
                JsonAddValue(shareCMD, "res", "1");
                // If the throwable has no message, org.json's put with a null value removes the
                // mapping, so the reply then has no error key.
                JsonAddValue(shareCMD, "error", t.getMessage());
                NativeCallback(shareCMD);
            }

            public void onCancel(Platform platform, int action) {
                JsonAddValue(shareCMD, "res", "2");
                NativeCallback(shareCMD);
            }
        };
    }


    /**
     * json的添加数据一般都调用此函数
     *
     * @param obj      要添加数据的json对象
     * @param key      键
     * @param value    内容
     */
    public static void JsonAddValue(JSONObject obj, String key, Object value) {
        // A failing put, such as a null key or a non-finite number, is logged and swallowed,
        // leaving obj without that entry and letting the caller carry on.
        try {
            obj.put(key, value);
        } catch (Exception e) {
            Helper.LogError(e.toString());
        }
    }

    /**
     * 将json命令通过NativeCallback发回Unity
     */
    public static void NativeCallback(JSONObject cmd) {
        try {
            // The whole command is serialised and sent to Unity under the method name
            // "NativeCallback"; any exception is only logged.
            String jsonStr = cmd.toString();
            Helper.SendMessage2Unity("NativeCallback", jsonStr);
        } catch (Exception e) {
            Helper.LogError(e.toString());
        }
    }

    /**
     * 检查指定包名的客户端是否可用
     *
     * @param packageName 包名
     * @return 客户端是否可用
     */
    public static boolean isValidClientSina(String packageName) {
        // Returns true only when getPackageInfo succeeds; any Throwable, including the not-found
        // case or a missing MobSDK context, yields false.
        boolean installed = false;

        try
        {
            // The returned package info is discarded; only whether the call throws matters.
            MobSDK.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            installed = true;
        } catch(Throwable t) {}
        return installed;
    }
}
