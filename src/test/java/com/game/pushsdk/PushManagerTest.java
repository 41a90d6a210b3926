/*
 * Robolectric tests drive the PushManager singleton against a real MainActivity. They read back
 * the alarms it schedules through AlarmManager and the replies it sends to Unity through
 * UnityPlayer.messages. One test pins Calendar.getInstance to fixed instants and checks that a
 * push with startTime 510 (8 × 60 + 30 minutes, so 08:30) becomes seven daily alarms across month
 * and year ends, and that ClearLocalPush removes them. The other walks the stop state and push ID
 * replies through StartPush and PushStop, then checks that no reply is sent once notifications are
 * disabled.
 */
package com.game.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.dravonia.cwqmx2.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private MainActivity activity;
    /**
     * The same GetInstance object serves every test method, so state one method leaves behind is
     * only undone by the ClearLocalPush and PushStop calls the tests make.
     */
    private final PushManager push = PushManager.GetInstance();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared so that answer() reads the last message of this test, not one left by an earlier
        // test.
        UnityPlayer.messages.clear();
    }

    /**
     * Sends a command and asserts that the last Unity message is the callback path followed by the
     * same JSONObject's text. The manager must therefore write its reply fields into cmd itself,
     * which is why cmd is returned for callers to read.
     */
    private JSONObject answer(String type) throws Exception {
        JSONObject cmd = new JSONObject().put("type", type);
        if (type.equals("isstoppush")) {
            push.IsPushStopped(cmd);
        } else {
            push.GetPushID(cmd);
        }
        String last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("NativeInterfaceHelper/NativeCallback/" + cmd, last);
        return cmd;
    }

    @Test
    public void addsSevenDailyPushesAcrossMonthAndYearEnds() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd HH:mm");
        // Dec 28 21:05 is already past 08:30, yet the expected list still starts on that day,
        // covering Dec 28 to Jan 3. Jan 29 07:00 expects Jan 29 to Feb 4, crossing the end of
        // January.
        for (Calendar today : new Calendar[]{new GregorianCalendar(2026, Calendar.DECEMBER, 28, 21, 5),
                new GregorianCalendar(2027, Calendar.JANUARY, 29, 7, 0)}) {
            // CALLS_REAL_METHODS leaves every other Calendar static real. Closing the mock right
            // after AddLocalPush stops it from affecting the checks below.
            try (MockedStatic<Calendar> now = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
                // A clone is returned on each call so the code under test can move its calendar
                // without shifting `today`, which later builds the expected dates.
                now.when(Calendar::getInstance).thenAnswer(a -> today.clone());
                push.AddLocalPush(new JSONObject().put("startTime", 510).put("title", "t").put("content", "c"));
            }
            List<String> got = new ArrayList<>();
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                got.add(f.format(a.getTriggerAtMs()));
            }
            // Sorted because the shadow's alarm order is not relied on; "yyyyMMdd HH:mm" strings
            // sort chronologically.
            Collections.sort(got);
            List<String> want = new ArrayList<>();
            // Adding to DAY_OF_MONTH rolls into the next month and year, e.g. Dec 31 + 1 gives Jan
            // 1 of the next year.
            for (int i = 0; i < 7; i++, today.add(Calendar.DAY_OF_MONTH, 1)) {
                want.add(new SimpleDateFormat("yyyyMMdd").format(today.getTime()) + " 08:30");
            }
            assertEquals(want, got);
            // Clearing between the two instants keeps the second iteration's alarm list from
            // containing the first one's seven.
            push.ClearLocalPush();
            assertEquals(0, alarms.getScheduledAlarms().size());
        }
    }

    @Test
    public void reportsTheTokenWhileRegistered() throws Exception {
        assertEquals(0, answer("isstoppush").getInt("state"));
        push.StartPush();
        assertEquals(1, answer("isstoppush").getInt("state"));
        JSONObject id = answer("getpushid");
        assertEquals(0, id.getInt("res"));
        assertNotEquals("", id.getString("PushID"));
        push.PushStop();
        assertEquals(0, answer("isstoppush").getInt("state"));

        // With notifications off, GetPushID must send nothing, so the message count stays where it
        // was before the call.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        int before = UnityPlayer.messages.size();
        push.GetPushID(new JSONObject().put("type", "getpushid"));
        assertEquals(before, UnityPlayer.messages.size());
    }
}
