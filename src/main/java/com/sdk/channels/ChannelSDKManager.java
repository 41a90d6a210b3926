/*
 * Answers the "getplatform" command. It adds the SDK name, platform, source, channel name and a
 * device identifier to the incoming command object, then returns that object to Unity.
 */
package com.sdk.channels;

import com.game.channelsdk.APIManager;
import com.game.natives.helper.Helper;
import com.dravonia.cwqmx2.R;
import com.sdk.SDKHelper;

import org.json.JSONObject;

public class ChannelSDKManager {

    public static void GetPlantform(final JSONObject rawCmd) {
        SDKHelper.JsonAddValue(rawCmd, "sdk", APIManager.GetInstance().GetSDKName());

        String platform = Helper.GetInstance().MainActivity.getResources().getString(R.string.platform);
        String source = Helper.GetInstance().MainActivity.getResources().getString(R.string.source);

        //获取渠道名
        String sdkCahnnelName = APIManager.GetInstance().GetExtrasConfig("CwqmxSDKChannelName");
        // An unset or empty extras entry falls back to the string resource bundled with the app.
        if(sdkCahnnelName == null || sdkCahnnelName.equals("")){
            sdkCahnnelName = Helper.GetInstance().MainActivity.getResources().getString(R.string.CWTSDKChannelName);
        }
        SDKHelper.JsonAddValue(rawCmd, "platform", platform);
        SDKHelper.JsonAddValue(rawCmd, "source", source);
        SDKHelper.JsonAddValue(rawCmd, "SDKCahnnelName", sdkCahnnelName);


        // The value from getIMEI is sent under the key "IDFA".
        String idfa = APIManager.getIMEI(Helper.GetInstance().MainActivity);
        SDKHelper.JsonAddValue(rawCmd, "IDFA", idfa);
        SDKHelper.NativeCallback(rawCmd);
    }
}
