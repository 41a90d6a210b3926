/*
 * Runs the recharge flow from Unity's command to the pay page closing, three times. The first
 * order is unpaid and reported as failed, the second is paid and reported as success, and the
 * third is paid but a logout precedes its jrtt report, so the game callback sees only paySuccess.
 * payAndClose sends the recharge, finds the order the server recorded, and checks that the pay
 * page URL carries that order number. It then optionally marks the order paid, runs any extra
 * Unity commands, and follows the close link.
 */
package com.valtavo.msdk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dravonia.cwqmx2.GameHost;
import com.ixtano.util.common.SOCommonUtil;
import com.sdk.SDKHelper;
import com.tencent.smtt.sdk.WebView;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.msdk.util.XiPuUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /** The game recharges; the player closes the pay page as paid, after Unity's commands; returns the order's number. */
    private static String payAndClose(int orders, boolean paid, String... unityBeforeClose) {
        SDKHelper.ExecuteNativeFunction("{\"type\":\"recharge\",\"amount\":600,\"billno\":\"https://game.example/cb\",\"serverid\":\"s1\","
                + "\"servername\":\"一服\",\"roleid\":\"77\",\"rolename\":\"龙王\",\"rolelevel\":\"3\",\"viplevel\":\"1\",\"remainder\":\"50\"}");
        GameHost.waitFor(() -> GameHost.front() instanceof BrowserActivity);
        // Orders are picked by position in the server's key set, so the index passed in must match
        // how many recharges came before it: 0, 1 and 2 in turn.
        String no = (String) BackendStandIn.orders().keySet().toArray()[orders];
        Activity browser = GameHost.front();
        WebView page = browser.findViewById(SOCommonUtil.getRes4Id(browser, "xp_wv_browser"));
        String url = shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.sdkvendor.example/v1/h5pay/pay_page?") && url.contains("out_trade_no=" + no));
        if (paid) {
            BackendStandIn.markPaid(no);
        }
        for (String command : unityBeforeClose) {
            SDKHelper.ExecuteNativeFunction(command);
        }
        // Even the success close link leads to a query_order request for this order, as the first
        // test checks.
        page.getWebViewClient().shouldOverrideUrlLoading(page, "kwsdk://close_window_pay_success");
        return no;
    }

    @Test
    public void closingThePayPageAsksTheServerWhetherTheOrderIsPaid() throws Exception {
        GameHost.logIn("payer", null);
        String no = payAndClose(0, false);
        Map<String, String> order = BackendStandIn.orders().get(no);
        assertEquals("payer|600|https://game.example/cb|s1|77|龙王", order.get("username") + "|" + order.get("amount") + "|"
                + order.get("callback") + "|" + order.get("server_id") + "|" + order.get("role_id") + "|" + order.get("role_name"));
        // An unpaid order is reported to Unity with res 1 and an empty orderID.
        GameHost.waitFor(() -> GameHost.unitySaw("\"orderID\":\"\",\"res\":1"));
        assertTrue(BackendStandIn.requests("/v1/h5pay/query_order").get(0).get("out_trade_no").equals(no));

        payAndClose(1, true);
        GameHost.waitFor(() -> GameHost.unitySaw("\"remainder\":\"50\",\"res\":0"));

        // paid, and its jrtt report fails (the player logged out meanwhile): the game hears only paySuccess
        BackendStandIn.settings().setProperty("jrtt_report", "1");
        XiPuUtil.setCallback(GameHost.callback());
        // The logout command runs before the page closes, so the jrtt report that follows fails,
        // yet the callback set just above still receives only paySuccess.
        payAndClose(2, true, "{\"type\":\"logout\"}");
        GameHost.waitFor(() -> !GameHost.calls.isEmpty());
        assertEquals(Arrays.asList("paySuccess"), GameHost.calls);
    }
}
