package com.dravonia.cwqmx2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.natives.helper.Helper;
import com.game.pushsdk.PushManager;
import com.game.sharesdk.ShareManger;

import org.json.JSONObject;

/**
 * The game's activity, started by the Android host: joins the native helpers and forwards the
 * activity's results to them.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.GetInstance().Init(this);
        PushManager.GetInstance().InitSDK(this, new JSONObject());
        ShareManger.GetInstance().InitSDK(this, new JSONObject());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Helper.GetInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Helper.GetInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
