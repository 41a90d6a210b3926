/*
 * Checks the values SPUtil keeps in the Robolectric application's preferences: remind-later times
 * per phone number, known roles and the activation flag.
 */
package com.valtavo.msdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void keepsRemindLaterRolesAndActivation() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.setNotRemindBindPhone(context, "13800000001", 5L);
        assertEquals(5L, (long) SPUtil.getNotRemindBindPhone(context, "13800000001"));
        // A phone number never set reads as 0, the same value a removed one gives below.
        assertEquals(0L, (long) SPUtil.getNotRemindBindPhone(context, "13800000002"));
        SPUtil.removeNotRemindBindPhone(context, "13800000001");
        assertEquals(0L, (long) SPUtil.getNotRemindBindPhone(context, "13800000001"));

        SPUtil.setRoleExist(context, "s1_r1");
        assertTrue(SPUtil.isRoleExist(context, "s1_r1"));
        // Only the exact role key that was stored reads as existing.
        assertFalse(SPUtil.isRoleExist(context, "s1_r2"));

        // the first read reports not activated and sets the flag
        assertFalse(SPUtil.isActivate(context));
        assertTrue(SPUtil.isActivate(context));
    }
}
