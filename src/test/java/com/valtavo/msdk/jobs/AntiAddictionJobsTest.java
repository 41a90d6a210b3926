/*
 * Drives a logged-in minor past the play limit, then checks three things: the limit dialog's text,
 * the antiaddiction message sent to Unity, and that the dialog's cancel button ends the session.
 */
package com.valtavo.msdk.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dravonia.cwqmx2.GameHost;
import com.ixtano.util.common.SOCommonUtil;
import com.valtavo.msdk.util.ParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionJobsTest {

    @Test
    public void aMinorPastThePlayLimitIsToldAndTheButtonEndsTheGame() throws Exception {
        // A status interval of 1 and a limit of 0 minutes let the first status check find the
        // minor over the limit.
        GameHost.start("status_interval", "1", "minor_play_minutes", "0");
        // The 18-character number puts a birth date ten years back between the fixed prefix and
        // suffix, so the account counts as a minor.
        GameHost.logIn("kid", "110101" + LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE) + "0012");
        GameHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(SOCommonUtil.getRes4Id(dialog.getContext(), "xp_tv_dialog_content"));
        assertTrue(text.getText().toString().contains("上限"));
        assertTrue(GameHost.unitySaw("\"antiaddiction\""));
        dialog.findViewById(SOCommonUtil.getRes4Id(dialog.getContext(), "xp_btn_dialog_cancel")).performClick();
        GameHost.waitFor(() -> !ParamUtil.isIsStart());
    }
}
