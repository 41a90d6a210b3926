/*
 * Tests ShareManger.Share against a real MainActivity for each platform and share type. Each case
 * first expects a failure reply naming the missing package. It then installs that package through
 * Robolectric's package manager and checks the ACTION_SEND intent aimed at it: its shareType extra
 * and the exact set of extra keys. An unknown platform gets neither a reply nor a started
 * activity.
 */
package com.game.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.sharesdk.framework.Platform;

import com.dravonia.cwqmx2.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ShareMangerTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops intents queued while the activity was set up, so getNextStartedActivity returns
        // only what Share started.
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * Clears Unity messages, shares a fixed set of fields and returns null when no message
     * arrived. Otherwise it parses the JSON from the first '{' of the first message, skipping its
     * path prefix.
     */
    private JSONObject share(String platform, int sharetype) throws Exception {
        UnityPlayer.messages.clear();
        ShareManger.GetInstance().Share(new JSONObject().put("platform", platform).put("sharetype", sharetype)
                .put("title", "T").put("textContent", "X").put("imagePath", "/data/a.png")
                .put("titleUrl", "http://u").put("musicUrl", "http://m"));
        if (UnityPlayer.messages.isEmpty()) return null;
        String msg = UnityPlayer.messages.get(0);
        return new JSONObject(msg.substring(msg.indexOf('{')));
    }

    @Test
    public void sharesThroughTheInstalledAppElseFails() throws Exception {
        // The Platform constants are turned into strings so the case table can hold them beside
        // the other columns.
        String i = "" + Platform.SHARE_IMAGE, m = "" + Platform.SHARE_MUSIC, w = "" + Platform.SHARE_WEBPAGE;
        // platform, app, sharetype, shareType that reaches the app (-1: none), fields that reach it
        String[][] cases = {
                {"wechat", "com.tencent.mm", "1", i, "imagePath shareType text title"},
                {"wechat", "com.tencent.mm", "0", m, "imagePath musicUrl shareType text title url"},
                {"wechatmoment", "com.tencent.mm", "1", i, "imagePath shareType text"},
                {"wechatmoment", "com.tencent.mm", "0", m, "imagePath musicUrl shareType text title url"},
                {"QQ", "com.tencent.mobileqq", "1", i, "imagePath shareType"},
                {"QQ", "com.tencent.mobileqq", "0", m, "imagePath musicUrl shareType text title titleUrl"},
                {"QZone", "com.tencent.mobileqq", "1", i, "imagePath shareTencentWeibo shareType text"},
                {"QZone", "com.tencent.mobileqq", "0", w, "imagePath shareType text title titleUrl url"},
                {"weibo", "com.sina.weibo", "1", i, "imagePath shareType text"},
                {"weibo", "com.sina.weibo", "0", "-1", "lcCreateAt lcDisplayName lcImage lcObjectType lcSummary lcUrl text"},
        };
        for (String[] c : cases) {
            JSONObject res = share(c[0], Integer.parseInt(c[2]));
            // Before the package is installed, res is "1" and the error text contains the package
            // name followed by "is not installed".
            assertEquals("1", res.getString("res"));
            assertTrue(res.getString("error").contains(c[1] + " is not installed"));

            PackageInfo app = new PackageInfo();
            app.packageName = c[1];
            shadowOf(activity.getPackageManager()).installPackage(app);
            assertEquals("0", share(c[0], Integer.parseInt(c[2])).getString("res"));
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(c[1], sent.getPackage());
            // The -1 default makes an intent with no shareType extra match a -1 in the table, as
            // for weibo with sharetype 0.
            assertEquals(Integer.parseInt(c[3]), sent.getIntExtra("shareType", -1));
            // A TreeSet sorts the keys alphabetically to match the table's order; keys starting
            // with "android." (the standard Intent extras) are left out of the comparison.
            TreeSet<String> fields = new TreeSet<>(sent.getExtras().keySet());
            fields.removeIf(k -> k.startsWith("android."));
            assertEquals(c[4], String.join(" ", fields));
            // Removal is needed because wechat and wechatmoment share com.tencent.mm, as QQ and
            // QZone share com.tencent.mobileqq. Otherwise the next case's uninstalled check would
            // find the app present.
            shadowOf(activity.getPackageManager()).removePackage(c[1]);
        }
        // "facebook" is not handled: no Unity message means share() returns null, and no activity
        // is started.
        assertNull(share("facebook", 1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
