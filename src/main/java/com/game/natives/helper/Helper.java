/*
 * Singleton bridge between the Unity player and the host Android activity: it sends log lines and
 * string messages to the Unity object NativeInterfaceHelper, builds shareable file URIs, and
 * routes activity and permission results back to callbacks. Init must run first, because every
 * instance method and GetPackageName use MainActivity. StartActivity and requestPermissions store
 * a callback under a request code. The activity must forward its results to onActivityResult and
 * onRequestPermissionsResult for those callbacks to fire.
 */
package com.game.natives.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;

public class Helper {
    public interface ActivityCallBack {
        public void run(int requestCode, int resultCode, Intent data);
    }
    /**
     * Runs for every activity result, whatever the request code, before any per-request callback;
     * null turns it off.
     */
    ActivityCallBack mAlwaysCallback;

    public ActivityCallBack getmAlwaysCallback() {
        return mAlwaysCallback;
    }

    public void setmAlwaysCallback(ActivityCallBack mAlwaysCallback) {
        this.mAlwaysCallback = mAlwaysCallback;
    }

    /**
     * Last request code handed out; StartActivity pre-increments it, so the first code is 1.
     */
    int mIdIndex = 0;
    HashMap<Integer,ActivityCallBack> mActivityCallBacks = new HashMap<Integer,ActivityCallBack>();

    public static Helper _instance = null;
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static Helper GetInstance(){
        if ( _instance == null ) {
            _instance = new Helper();
        }
        return _instance;
    }

    public static void Log( String msg ) {
        SendMessage2Unity( "NativeLog", msg );
    }
    public static void LogError( String msg ) {
        SendMessage2Unity( "NativeLogError", msg );
    }
    /**
     * Unity calls the method named by name on the NativeInterfaceHelper GameObject, passing msg as
     * its single string argument.
     */
    public static void SendMessage2Unity( final String name , final String msg ) {
        UnityPlayer.UnitySendMessage("NativeInterfaceHelper", name, msg);
    }

    public Activity MainActivity;
    /**
     * Throws NullPointerException if Init has not yet set MainActivity.
     */
    public static String GetPackageName() {
        return GetInstance().MainActivity.getPackageName();
    }
    public static Uri GetFileUri(String filePath){
        //1.创建file对象
        File file = new File(filePath);
        if(Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.N){
            return FileProvider.getUriForFile(GetInstance().MainActivity, GetPackageName() + ".provider", file);
        }else{
            return Uri.fromFile(file);
        }
    }
    public void Init( Activity activity ) {
        MainActivity = activity;
    }

    /**
     * Wraps r so that an exception thrown on the UI thread reaches Unity as NativeLogError instead
     * of propagating.
     */
    public void RunOnUiThread(final Runnable r){
        MainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    r.run();
                }catch (Exception e){
                    LogError(e.toString());
                }
            }
        });
    };
    public void StartActivity(Intent intent, ActivityCallBack cb ){
        // Example: after two earlier calls mIdIndex is 2, so this request uses code 3 and its
        // callback is stored under key 3.
        int id = ++mIdIndex;
        MainActivity.startActivityForResult(intent,id);
        mActivityCallBacks.put(id, cb );
    };
    /**
     * Returns true when the always-callback is set or the code was registered by StartActivity.
     * The always-callback runs first, and an exception from it propagates to the caller before the
     * per-request callback runs.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Integer id = requestCode;
        boolean handled = false;
        if( mAlwaysCallback != null ) {
            handled = true;
            mAlwaysCallback.run(requestCode, resultCode, data );
        }
        if( mActivityCallBacks.containsKey(id) ) {
            handled = true;
            ActivityCallBack cb = mActivityCallBacks.get(id);
            // A null callback registered under this code still counts as handled.
            if( cb != null ) {
                try {
                    cb.run(requestCode, resultCode, data);
                }catch (Exception e){
                    LogError(e.toString());
                }
            }
        }
        return  handled;
    }

    public interface PermissionsCallback{
        public void run(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults);
    }

    HashMap<Integer,PermissionsCallback> mPermissionsCallbacks = new HashMap<Integer,PermissionsCallback>();
    /**
     * Requires API 23 or later; the callback is stored under the caller's own requestCode and
     * replaces any earlier callback with that code.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public  void requestPermissions(@NonNull String[] permissions,int requestCode,PermissionsCallback callback){
        MainActivity.requestPermissions(permissions,requestCode);
        mPermissionsCallbacks.put(requestCode,callback);
    }

    /**
     * Unknown request codes are ignored, and exceptions from a callback are sent to Unity as
     * NativeLogError.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Integer id = requestCode;
        if( mPermissionsCallbacks.containsKey(id) ){
            PermissionsCallback callback = mPermissionsCallbacks.get(id);
            if( callback != null ){
                try {
                    callback.run(requestCode,permissions,grantResults);
                }catch (Exception e){
                    LogError(e.toString());
                }
            }
        }
    }

}
