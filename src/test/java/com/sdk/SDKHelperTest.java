package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.provider.Settings;

import com.dravonia.cwqmx2.GameHost;
import com.dravonia.cwqmx2.MainActivity;
import com.ixtano.util.common.SOCommonUtil;
import com.unity3d.player.UnityPlayer;
import com.valtavo.msdk.XiPuSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Unity's commands that need no login, through SDKHelper with the game started. */
@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {

    /** Sends a command as Unity does and returns the messages Unity got for it. */
    static List<String> send(String json) {
        // The returned list is UnityPlayer.messages itself, so the next send clears it too.
        UnityPlayer.messages.clear();
        SDKHelper.ExecuteNativeFunction(json);
        GameHost.pump();
        return UnityPlayer.messages;
    }

    /** The answer of the command type that Unity got last. */
    static JSONObject answer(String type) throws Exception {
        // After the type shows up, the loop searches from the newest message backwards.
        GameHost.waitFor(() -> GameHost.unitySaw("\"type\":\"" + type + "\""));
        for (int i = UnityPlayer.messages.size() - 1; ; i--) {
            String m = UnityPlayer.messages.get(i);
            if (m.startsWith("NativeInterfaceHelper/NativeCallback/") && m.contains("\"type\":\"" + type + "\"")) {
                return new JSONObject(m.substring(m.indexOf('{')));
            }
        }
    }

    @Test
    public void answersPlatformQuitModeQuitAndErrors() throws Exception {
        MainActivity main = GameHost.start();
        // ANDROID_ID is what comes back as IDFA.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        send("{\"type\":\"getplatform\"}");
        JSONObject p = answer("getplatform");
        assertEquals("xp", p.getString("sdk"));
        assertEquals("android", p.getString("platform"));
        assertEquals("xipu", p.getString("source"));
        assertEquals("cwqmx2", p.getString("SDKCahnnelName"));
        assertEquals("9774d56d682e549c", p.getString("IDFA"));
        // the manifest's meta-data wins over the string resource
        Bundle meta = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).applicationInfo.metaData;
        meta.putString("CwqmxSDKChannelName", "huawei");
        send("{\"type\":\"getplatform\"}");
        assertEquals("huawei", answer("getplatform").getString("SDKCahnnelName"));

        send("{\"type\":\"getquitmode\"}");
        assertEquals(1, answer("getquitmode").getInt("quitmode"));

        // Unparseable JSON is logged as an error rather than answered.
        assertTrue(send("{\"type\":").get(0).startsWith("NativeInterfaceHelper/NativeLogError/"));
        assertTrue(send("{\"event\":\"x\"}").get(0).startsWith("NativeInterfaceHelper/NativeLogError/The type is empty!"));
        // An unknown type gets no message at all.
        assertTrue(send("{\"type\":\"nosuchtype\"}").isEmpty());

        // quitapp: the exit dialog; the answer comes when the player confirms
        assertTrue(send("{\"type\":\"quitapp\"}").isEmpty());
        ShadowDialog.getLatestDialog().findViewById(SOCommonUtil.getRes4Id(main, "xp_btn_dialog_confirm")).performClick();
        assertEquals(0, answer("quitapp").getInt("res"));
        // the anti-addiction quit calls exit() with no quitapp waiting: Unity is told to quit all the same
        UnityPlayer.messages.clear();
        XiPuSDK.getInstance().getCallback().exit();
        assertEquals(0, answer("quitapp").getInt("res"));
    }
}
