/*
 * Checks that KeyBoardListener, fed a visible window frame that the test controls, reports the
 * keyboard once when that frame shrinks by 300 pixels and reports it hidden when the frame returns
 * to full height.
 */
package com.valtavo.msdk.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardListenerTest {

    @Test
    public void reportsTheKeyboardWhenTheVisibleFrameShrinksAndWhenItReturns() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final Rect frame = new Rect();
        // Copies the test's own frame, so each layout pass sees the bottom set in the loop below.
        View view = new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(frame);
            }
        };
        activity.setContentView(view);
        int height = view.getRootView().getHeight();
        List<String> calls = new ArrayList<>();
        KeyBoardListener.getInstance(activity, view, new KeyBoardListener.OnChangeHeightListener() {
            public void onShow(int h) { calls.add("show " + h); }
            public void onHidden() { calls.add("hidden"); }
        }).init();

        // Bottoms in turn: full height gives nothing, 20 pixels less is expected to be ignored,
        // 300 less gives "show 300", and full height again gives "hidden".
        for (int bottom : new int[]{height, height - 20, height - 300, height}) {
            frame.set(0, 0, 100, bottom);
            view.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        assertEquals(List.of("show 300", "hidden"), calls);
    }
}
