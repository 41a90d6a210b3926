/*
 * Logs an adult in and checks three SDK entry points: the identity info reported to Unity, the
 * identity page whose kwsdk link reports status 2, and the user center whose switch_account link
 * sends changeaccount. For each page, the test waits for BrowserActivity to reach the front and
 * checks the URL it loaded. It then fires a kwsdk link through the page's WebViewClient and waits
 * for Unity's message and the return to the game activity.
 */
package com.valtavo.msdk.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dravonia.cwqmx2.GameHost;
import com.ixtano.util.common.SOCommonUtil;
import com.tencent.smtt.sdk.WebView;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.ui.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {

    /** The browser screen in front, checked to show the page at url with the player's token; its web view. */
    private static WebView browserOn(String url) {
        GameHost.waitFor(() -> GameHost.front() instanceof BrowserActivity);
        Activity browser = GameHost.front();
        WebView page = browser.findViewById(SOCommonUtil.getRes4Id(browser, "xp_wv_browser"));
        // getView returns the platform WebView the X5 view wraps, and that view's shadow records
        // the last URL loaded.
        String loaded = shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url + "?") && loaded.contains("accesstoken=" + BackendStandIn.token("adult")));
        return page;
    }

    @Test
    public void identityStatusAndTheIdentityAndUserCenterPages() throws Exception {
        String birth = LocalDate.now().minusYears(30).format(DateTimeFormatter.BASIC_ISO_DATE);
        GameHost.logIn("adult", "110101" + birth + "0012");
        XiPuSDK.getInstance().bindIdEntityInfo(GameHost.main.get());
        // A birth date 30 years back is expected to give age code 2, with the raw yyyyMMdd birth
        // string as msg.
        GameHost.waitFor(() -> GameHost.unitySaw("{\"type\":\"identityinfo\",\"age\":2,\"msg\":\"" + birth + "\"}"));

        XiPuSDK.getInstance().identity(GameHost.main.get());
        WebView page = browserOn("https://api.sdkhost.example/v1/page/identity");
        page.getWebViewClient().shouldOverrideUrlLoading(page, "kwsdk://identity_adult");
        GameHost.waitFor(() -> GameHost.unitySaw("{\"type\":\"identitystatus\",\"status\":2}") && GameHost.front() == GameHost.main.get());

        XiPuSDK.getInstance().showUserCenter(GameHost.main.get());
        page = browserOn("https://api.sdkhost.example/v1/usercenter/start_page");
        page.getWebViewClient().shouldOverrideUrlLoading(page, "kwsdk://switch_account");
        GameHost.waitFor(() -> GameHost.unitySaw("{\"type\":\"changeaccount\"}") && GameHost.front() == GameHost.main.get());
    }
}
