/*
 * Checks XiPuDialog as its Builder sets it up: which buttons are shown, which one gets white text,
 * which title appears, and that a click calls the listener set for that button. Each test builds
 * dialogs on a Robolectric activity and reads their views by resource name through the view
 * helper.
 */
package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtano.util.common.SOCommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XiPuDialogTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<Object> calls = new ArrayList<>();

    /**
     * Finds a view by its resource name, resolved against the test activity through
     * SOCommonUtil.getRes4Id. The generic return type lets callers assign the result to Button or
     * TextView without a cast.
     */
    private <T extends View> T view(XiPuDialog dialog, String id) {
        return dialog.findViewById(SOCommonUtil.getRes4Id(activity, id));
    }

    @Test
    public void hidesUnsetButtonsStylesTheChosenOneAndFallsBackToTheTipTitle() {
        // Only the confirm text is set, so the cancel button is expected to be GONE.
        // BTN_STATE_CONFIRM makes confirm the button drawn in white, and with no setTitle the
        // title falls back to 提示.
        XiPuDialog dialog = new XiPuDialog.Builder(activity).setConfirm("好的")
                .setButtonState(XiPuDialog.BTN_STATE_CONFIRM).create();
        Button confirm = view(dialog, "xp_btn_dialog_confirm");
        assertEquals("好的", confirm.getText().toString());
        assertEquals(Color.WHITE, confirm.getCurrentTextColor());
        assertEquals(View.GONE, view(dialog, "xp_btn_dialog_cancel").getVisibility());
        assertEquals("提示", ((TextView) view(dialog, "xp_tv_dialog_title")).getText().toString());

        // With no button state given, cancel is the white button and confirm is not, and an
        // explicit title replaces the fallback.
        dialog = new XiPuDialog.Builder(activity).setTitle("标题").setConfirm("是").setCancel("否").create();
        assertEquals(Color.WHITE, ((Button) view(dialog, "xp_btn_dialog_cancel")).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((Button) view(dialog, "xp_btn_dialog_confirm")).getCurrentTextColor());
        assertEquals("标题", ((TextView) view(dialog, "xp_tv_dialog_title")).getText().toString());
    }

    @Test
    public void eachButtonRunsItsListenerWithTheDialog() {
        XiPuDialog.Builder builder = new XiPuDialog.Builder(activity).setConfirm("是").setCancel("否");
        XiPuDialog plain = builder.create();
        plain.show();
        // Without listeners the confirm button has no click listener attached, so performClick
        // returns false and the shown dialog stays open.
        assertFalse(view(plain, "xp_btn_dialog_confirm").performClick());
        assertTrue(plain.isShowing());

        // The positive listener records the DialogInterface it receives and the negative listener
        // records the which code. This leaves calls holding the dialog first and BUTTON_NEGATIVE
        // second.
        builder.setPositiveButton((d, which) -> calls.add(d)).setNegativeButton((d, which) -> calls.add(which));
        XiPuDialog dialog = builder.create();
        view(dialog, "xp_btn_dialog_confirm").performClick();
        view(dialog, "xp_btn_dialog_cancel").performClick();
        assertSame(dialog, calls.get(0));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, calls.get(1));
    }
}
