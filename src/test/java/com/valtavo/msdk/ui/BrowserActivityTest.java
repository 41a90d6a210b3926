/*
 * Opens BrowserActivity on the user-center page after initialising XiPuSDK with a recording
 * callback, then feeds URLs to the page's WebViewClient as the web view would. follow returns
 * whether the client took the link over. Ordinary pages load normally, .apk links open a system
 * VIEW intent, and kwsdk links report to the game callback and finish the screen.
 */
package com.valtavo.msdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.dravonia.cwqmx2.GameHost;
import com.ixtano.util.common.SOCommonUtil;
import com.tencent.smtt.sdk.WebView;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.util.ParamUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The kwsdk:// links of the SDK's web pages, as the page's X5 view hands them to its client. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private BrowserActivity page;

    @Before
    public void openPage() {
        XiPuSDK.getInstance().init(Robolectric.setupActivity(android.app.Activity.class), GameHost.callback(), XiPuSDK.SCREEN_LANDSCAPE);
        // Clears whatever the callback has recorded so far, so each test sees only the calls its
        // own links cause.
        GameHost.calls.clear();
        page = Robolectric.buildActivity(BrowserActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://api.sdkhost.example/v1/usercenter/start_page")).setup().get();
    }

    private boolean follow(String url) {
        WebView web = page.findViewById(SOCommonUtil.getRes4Id(page, "xp_wv_browser"));
        return web.getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void apkLinksGoToTheSystemAndIdentityLinksTellTheGame() {
        assertFalse(follow("https://api.sdkhost.example/v1/usercenter/next_page"));
        assertTrue(follow("https://cdn.sdkhost.example/game.apk"));
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://cdn.sdkhost.example/game.apk", download.getDataString());
        // Handing the download to the system leaves the page open.
        assertFalse(page.isFinishing());

        assertTrue(follow("kwsdk://identity_adult"));
        assertEquals(Arrays.asList("identityStatus[2]"), GameHost.calls);
        assertTrue(page.isFinishing());
    }

    @Test
    public void switchAccountTellsTheGameAndEndsTheSession() {
        // The session is marked as started first so the test can see switch_account clear it.
        ParamUtil.setIsStart(true);
        assertTrue(follow("kwsdk://switch_account"));
        assertEquals(Arrays.asList("changeAccount"), GameHost.calls);
        assertFalse(ParamUtil.isIsStart());
        assertTrue(page.isFinishing());
    }

    @Test
    public void alipayHandsTheOrderToAlipayAndEndsThePayScreen() {
        String order = "app_id=2021&biz_content=order1";
        // The order after alipay? is Base64 without line breaks. The screen finishes
        // asynchronously, hence the wait, and the PayTask log then holds the decoded order with
        // its unpaid result.
        assertTrue(follow("kwsdk://alipay?" + Base64.encodeToString(order.getBytes(), Base64.NO_WRAP)));
        GameHost.waitFor(page::isFinishing);
        assertEquals("pay " + order + ": unpaid", ShadowLog.getLogsForTag("PayTask").get(0).msg);
    }
}
