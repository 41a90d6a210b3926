/*
 * Starts the game and feeds this activity's events to the SDK layer. onCreate sets up Helper, the
 * push and share managers, APIManager and then XiPuSDK, in that order. Each later lifecycle
 * callback runs the Activity's own handling first and then forwards to XiPuSDK. Activity results
 * go to both Helper and XiPuSDK. Permission results go to Helper only.
 */
package com.dravonia.cwqmx2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.channelsdk.APIManager;
import com.game.natives.helper.Helper;
import com.game.pushsdk.PushManager;
import com.game.sharesdk.ShareManger;
import com.valtavo.msdk.XiPuSDK;

import org.json.JSONObject;

/**
 * The game's activity, started by the Android host: joins the native helpers and the SDK, and
 * forwards the activity's lifecycle and results to them.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // APIManager later reads Helper.GetInstance().MainActivity as the activity for its SDK
        // calls, so Helper is initialised before APIManager.
        Helper.GetInstance().Init(this);
        // Both managers get an empty JSON object as their settings.
        PushManager.GetInstance().InitSDK(this, new JSONObject());
        ShareManger.GetInstance().InitSDK(this, new JSONObject());
        // APIManager.Init runs XiPuSDK's init and welcome, so the SDK is set up before
        // XiPuSDK.onCreate below receives the launch intent.
        APIManager.GetInstance().Init(this);
        XiPuSDK.getInstance().onCreate(this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        XiPuSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XiPuSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XiPuSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XiPuSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called here, so getIntent() keeps returning the launch intent; only
        // XiPuSDK sees the new one.
        XiPuSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Helper sees each result before XiPuSDK does, and both get every result whatever its
        // request code.
        Helper.GetInstance().onActivityResult(requestCode, resultCode, data);
        XiPuSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Helper.GetInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
