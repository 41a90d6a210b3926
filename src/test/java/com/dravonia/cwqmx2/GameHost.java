package com.dravonia.cwqmx2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtano.util.common.SOCommonUtil;
import com.sdk.SDKHelper;
import com.unity3d.player.UnityPlayer;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.callback.XiPuSDKCallback;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * Plays the Android host for the job tests: starts the backend stand-in and the game's activity,
 * runs the splash and the start-up chain, and brings up each screen that the code starts.
 */
public final class GameHost {
    /**
     * Set by launch or directly by tests; logIn starts the game only when this is null.
     */
    public static ActivityController<MainActivity> main;
    /** Screens of this app that are up, oldest first. */
    public static final List<Activity> screens = new ArrayList<>();
    /** Intents for other apps and the system (browser, settings, installers), oldest first. */
    public static final List<Intent> outside = new ArrayList<>();

    /** What the SDK called on callback(), as "method[args]", oldest first. */
    public static final List<String> calls = new ArrayList<>();

    /** A game's XiPuSDKCallback that notes each call in calls (for tests that drive XiPuSDK as the game does). */
    public static XiPuSDKCallback callback() {
        // Returning null suits only void methods. A method with a primitive result would fail on
        // unboxing.
        return (XiPuSDKCallback) Proxy.newProxyInstance(GameHost.class.getClassLoader(), new Class<?>[]{XiPuSDKCallback.class},
                (proxy, method, args) -> {
                    // A no-argument call gives just the name, since args is null; otherwise the
                    // arguments follow, as in "name[1, x]".
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
    }

    /** Starts the game and waits for the SDK's initFinish; settings: stand-in setting names and values, in force from the start. */
    public static MainActivity start(String... settings) {
        BackendStandIn.start();
        // Settings go in name and value pairs; an odd count throws on the last name. They are set
        // before launch, so they apply from the first request.
        for (int i = 0; i < settings.length; i += 2) {
            BackendStandIn.settings().setProperty(settings[i], settings[i + 1]);
        }
        launch();
        // The quotes match initfinish as a JSON string and not inside a longer word.
        waitFor(() -> unitySaw("\"initfinish\""));
        return main.get();
    }

    /** Starts the game against the stand-in as it is (set up, or not running) and runs the splash; the chain goes on. */
    public static void launch() {
        // Cleared first, so unitySaw sees only this launch's messages.
        UnityPlayer.messages.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Granting these three up front keeps the resume from starting the permissions screen, as
        // SplashTest shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main activity is first in screens, so front() falls back to it.
        screens.add(main.get());
        pump();
        // Stopping, waiting 3 s while the splash finishes, then resuming plays the host under the
        // splash. The resume after it carries the chain on.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pump();
        main.restart().start().resume();
    }

    /** Runs the main looper, brings up started screens and drops finished ones. */
    public static void pump() {
        // Posted tasks run before the started intents are collected.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Only this package's activities become screens. A null component or another package
            // goes to outside.
            if (intent.getComponent() != null
                    && RuntimeEnvironment.getApplication().getPackageName().equals(intent.getComponent().getPackageName())) {
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.add(Robolectric.buildActivity(type, intent).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                outside.add(intent);
            }
            // The new screen's posted work runs here and may start more activities, which this
            // loop picks up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Finished screens are dropped only after all new ones are added.
        screens.removeIf(Activity::isFinishing);
    }

    /** The screen in front. */
    public static Activity front() {
        pump();
        // Throws when screens is empty.
        return screens.get(screens.size() - 1);
    }

    /** Sends a command from Unity, as the engine does; the messages Unity got before are dropped. */
    public static void unity(String command) {
        // Cleared first, so unitySaw answers for this command only.
        UnityPlayer.messages.clear();
        SDKHelper.ExecuteNativeFunction(command);
        pump();
    }

    /** The view of that id name on a screen. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity screen, String idName) {
        return (T) screen.findViewById(SOCommonUtil.getRes4Id(screen, idName));
    }

    /** Types into a field of a screen, as a player. */
    public static void type(Activity screen, String idName, String text) {
        // setText fires text watchers but sends no key events.
        GameHost.<EditText>view(screen, idName).setText(text);
    }

    /** Taps a view of a screen, as a player. */
    public static void tap(Activity screen, String idName) {
        view(screen, idName).performClick();
        pump();
    }

    /** Taps a view of the dialog in front. */
    public static void tapDialog(String idName) {
        // Only the latest dialog is used; with none shown this throws.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(SOCommonUtil.getRes4Id(d.getContext(), idName)).performClick();
        pump();
    }

    /** Whether a dialog is showing with that text in it. */
    public static boolean dialogSays(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && says(d.getWindow().getDecorView(), text);
    }

    private static boolean says(View v, String text) {
        // TextView also covers buttons and edit fields, so their labels and typed text match too.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().contains(text);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (says(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Pumps until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline. The 20 ms sleep lets network work on other threads go on between
        // pumps.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is always checked at least once, even past the deadline.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Registers the account at the stand-in with password "pw"; gives its openid. */
    public static String register(String username) throws Exception {
        HttpsURLConnection conn = (HttpsURLConnection) new URL("https://api.sdk-server.example/v1/user/register").openConnection();
        conn.setDoOutput(true);
        // The username is sent as is, so it should need no form encoding. app_id 100001 is the
        // manifest's, as SplashTest checks.
        conn.getOutputStream().write(("app_id=100001&password=pw&username=" + username).getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getJSONObject("userentity").getString("openid");
    }

    /**
     * A logged-in player: starts the game if not yet, registers the account at the stand-in (password "pw") and logs in
     * on the login screen. With an id number the real-name page takes it; the pages after login are otherwise off.
     */
    public static void logIn(String username, String idNumber) throws Exception {
        if (main == null) {
            start();
        }
        // Phone binding and notification are switched off, and identity is asked only with an id
        // number, so login ends without other pages.
        BackendStandIn.settings().setProperty("need_identity", idNumber == null ? "0" : "1");
        BackendStandIn.settings().setProperty("bind_phone", "0");
        BackendStandIn.settings().setProperty("notification", "");
        register(username);
        XiPuSDK.getInstance().login(main.get());
        Activity login = front();
        type(login, "xp_et_login_username", username);
        type(login, "xp_et_login_password", "pw");
        // No pump here; the waitFor below pumps.
        view(login, "xp_tv_login_now_login").performClick();
        if (idNumber != null) {
            // The page is looked up before waiting, so the condition reads this same view.
            View page = view(login, "xp_layout_login_bind_identity");
            waitFor(() -> page.getVisibility() == View.VISIBLE);
            type(login, "xp_et_bind_identity_name", "张三");
            type(login, "xp_et_bind_identity_card", idNumber);
            view(login, "xp_tv_bind_identity_confirm").performClick();
        }
        // Done only when the login screen finishes and ParamUtil reports the start.
        waitFor(() -> login.isFinishing() && ParamUtil.isIsStart());
    }

    public static boolean unitySaw(String text) {
        // The list's lock is held while iterating, so an add made under that lock can't
        // interleave.
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                if (message.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
