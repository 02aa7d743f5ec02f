/*
 * Exercises the alarm screen through its fragments and the speaker's RenderingControl alarm
 * actions. Tests open AlarmSettingMainActivity with openAlarms, then act on whichever fragment
 * frag_alarm_main holds, found through page and on. addAlarm and reopen walk the picker, Repeat
 * and Music pages and save, while alarm reads back what the speaker stored, converted from UTC to
 * the phone's zone. Alarms are named clock_1, clock_2 and so on; the tests that add alarms delete
 * them in finally, so later tests on the shared speaker do not see them.
 */
package com.galsaza.view.alarm;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 12, alarm clock: the alarm screen (started as the device menu's alarm row starts it) lists the speaker's alarms
 * with time, repeat days and music; a long press and delete removes the alarm from the speaker. New alarms: the time set on
 * the wheels survives a visit to Repeat and Music, and each new alarm gets just the days chosen for it; an alarm at 12 PM or
 * 12 AM reaches the speaker at its hour and reopens on the wheels that show it.
 */
public class AlarmJobTest extends JobTest {

    @Test
    public void speakersAlarmIsListedAndDeleted() throws Exception {
        // The alarm XML is escaped into AlarmContext because it travels as text inside the
        // action's own XML; its Time is UTC.
        upnp("RenderingControl", "SetAlarmQueue", "<AlarmContext>" + ("<AlarmInfo><Name>clock_1</Name><Time>2026-12-15 06:45:00</Time>"
                + "<Trigger>EveryDay</Trigger><DaysSpecial>1:1:1:1:1:0:0</DaysSpecial><Method>PlayQueue</Method>"
                + "<Context>clock_1Morning</Context><Volume>40</Volume><Enable>Enable</Enable></AlarmInfo>").replace("<", "&lt;").replace(">", "&gt;")
                + "</AlarmContext>");
        AlarmSettingMainActivity alarms = openAlarms();
        final ListView list = (ListView) view(alarms, "listview_all_alarm");
        waitUntil("the alarm is listed", () -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // Converts the stored UTC time the same way alarm does: 06:45 UTC shows as 07:45 in a zone
        // one hour ahead.
        String local = new java.text.SimpleDateFormat("HH:mm").format(utc.parse("2026-12-15 06:45:00"));
        assertFalse("the row shows the alarm's time in the phone's zone", row(list, local) < 0);
        assertFalse("the row shows its music", row(list, "Morning") < 0);
        // After the long press the adapter is asked for row 0 again, so its view reflects the
        // press, and that view's delete button is clicked.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.alarm_item_delete).performClick();
        // TotalAlarmQueue asks for every alarm at once; the wait ends when clock_1 is gone from
        // the answer.
        waitUntil("the speaker has no alarm left", () -> !upnp("RenderingControl", "GetAlarmQueue", "<AlarmName>TotalAlarmQueue</AlarmName>")
                .contains("clock_1"));
        waitUntil("the list is empty", () -> list.getCount() == 0);
    }

    @Test
    public void newAlarmKeepsItsTimeAndDaysPastRepeatAndMusic() throws Exception {
        AlarmSettingMainActivity alarms = openAlarms();
        try {
            addAlarm(alarms, -1, 2, 15, 2, 4); // 9:45 AM (the wheels start at 7:30 PM), Tuesday and Thursday
            // From 7:30 PM, -1 on AM/PM gives AM, +2 hours gives 9 and +15 minutes gives 45, so
            // 09:45; days 2 and 4 set the third and fifth of seven fields.
            waitUntil("the speaker has clock_1 at 09:45 on Tuesday and Thursday", () -> alarm("clock_1").equals("09:45 0:0:1:0:1:0:0"));
            waitUntil("the list shows it", () -> ((ListView) on(alarms, "listview_all_alarm")).getCount() == 1); // as a user sees before the next add
            // From 7:30 PM again, AM/PM stays, -1 hour gives 6: 6:30 PM, saved as 18:30; day 6 is
            // the last field.
            addAlarm(alarms, 0, -1, 0, 6); // 6:30 PM, Saturday
            waitUntil("the speaker has clock_2 at 18:30 on Saturday", () -> alarm("clock_2").equals("18:30 0:0:0:0:0:0:1"));
            waitUntil("the list shows both", () -> ((ListView) on(alarms, "listview_all_alarm")).getCount() == 2);
            // All three counts 0 skip the turns in addAlarm entirely, so the save takes the
            // wheels' starting 7:30 PM.
            addAlarm(alarms, 0, 0, 0, 5); // the wheels left as they show (7:30 PM), Friday
            waitUntil("the speaker has clock_3 at 19:30 on Friday", () -> alarm("clock_3").equals("19:30 0:0:0:0:0:1:0"));
        } finally { // the speaker runs on for the other tests
            upnp("RenderingControl", "DeleteAlarmQueue", "<AlarmName>clock_1</AlarmName>");
            upnp("RenderingControl", "DeleteAlarmQueue", "<AlarmName>clock_2</AlarmName>");
            upnp("RenderingControl", "DeleteAlarmQueue", "<AlarmName>clock_3</AlarmName>");
        }
    }

    @Test
    public void alarmAtTwelveReopensAndSavesAtItsHour() throws Exception {
        AlarmSettingMainActivity alarms = openAlarms();
        try {
            // From 7:30 PM, +5 hours reaches 12 and -15 minutes gives 15: 12:15 PM.
            addAlarm(alarms, 0, 5, -15, 1); // 12:15 PM (the wheels start at 7:30 PM), Monday
            assertEquals("12:15 PM reaches the speaker as 12:15 and reopens on 12:15 PM", "12:15 on 12:15 PM", reopen(alarms, "clock_1", "Monday"));
            // AM/PM -1 gives AM, +5 hours gives 12, +10 minutes gives 40: 12:40 AM, which must be
            // saved as 00:40.
            addAlarm(alarms, -1, 5, 10, 3); // 12:40 AM, Wednesday
            assertEquals("12:40 AM reaches the speaker as 00:40 and reopens on 12:40 AM", "00:40 on 12:40 AM", reopen(alarms, "clock_2", "Wednesday"));
        } finally { // the speaker runs on for the other tests (a failed step leaves no clock_2)
            for (String name : new String[] {"clock_1", "clock_2"}) {
                // alarm returns "" for a name the speaker lacks, so only alarms that were stored
                // are deleted.
                if (!alarm(name).isEmpty()) {
                    upnp("RenderingControl", "DeleteAlarmQueue", "<AlarmName>" + name + "</AlarmName>");
                }
            }
        }
    }

    /** Taps the listed alarm that shows the days, saves it with the wheels untouched: the speaker's time, "on", the wheels it opened on. */
    private static String reopen(AlarmSettingMainActivity alarms, String name, String days) throws Exception {
        // Looked up on the list page, which must be the page shown when reopen starts.
        final ListView list = (ListView) on(alarms, "listview_all_alarm");
        waitUntil("the list shows the alarm", () -> row(list, days) >= 0);
        clickRow(list, days);
        // The wheels are taken before saving, while the picker page is shown; on would find
        // nothing on the list page that follows, and shown reads them after.
        View[] wheels = {on(alarms, "pickerscrlllview1"), on(alarms, "pickerscrlllview2"), on(alarms, "pickerscrlllview")};
        on(alarms, "set_alarm_achieve").performClick();
        waitUntil("the alarm list is back", () -> page(alarms) instanceof AlarmListFragment);
        // split(" ")[0] keeps only the HH:mm part of alarm's answer; the wheels are read as hour,
        // minute, then AM/PM.
        return alarm(name).split(" ")[0] + " on " + shown(wheels[0]) + ":" + shown(wheels[1]) + " " + shown(wheels[2]);
    }

    /** The item in a wheel's middle (read once its page is gone: this takes over its listener). */
    private static String shown(View view) {
        // A one-element array lets the lambda set the text; null comes back if performSelect does
        // not call the listener.
        final String[] text = {null};
        ((PickerScrollView) view).setOnSelectListener(item -> text[0] = item.getText());
        ((PickerScrollView) view).performSelect();
        return text[0];
    }

    /** The alarm screen for the active speaker, as the device menu's alarm row starts it. */
    private static AlarmSettingMainActivity openAlarms() throws Exception {
        openMain();
        // openMain runs first, then deviceId is set to the active device, so the screen opens on
        // the speaker the app has chosen.
        WAApplication.instance.deviceId = WAApplication.instance.activeDevice;
        // setup runs the activity through create, start and resume, so its first page is in place
        // on return.
        return Robolectric.buildActivity(AlarmSettingMainActivity.class,
                new Intent(WAApplication.instance, AlarmSettingMainActivity.class)).setup().get();
    }

    /** Taps "add", turns the wheels (AM/PM, hour, minute) by so many rows (all 0: untouched), picks the days on Repeat and a chart on Music, saves. */
    private static void addAlarm(final AlarmSettingMainActivity alarms, int ampm, int hours, int minutes, int... days) throws Exception {
        on(alarms, "add_alarm").performClick();
        if (ampm != 0 || hours != 0 || minutes != 0) { // no turn at all leaves the wheels untouched
            // AM/PM first, then hour, then minute; each turn waits for its wheel to settle before
            // the next.
            turn(on(alarms, "pickerscrlllview"), ampm);
            turn(on(alarms, "pickerscrlllview1"), hours);
            turn(on(alarms, "pickerscrlllview2"), minutes);
        }
        on(alarms, "relative_pinglu").performClick();
        ListView weekdays = (ListView) on(alarms, "frg_rate_listview");
        // Each day is clicked once by its position in frg_rate_listview, the same position as its
        // field in DaysSpecial.
        for (int day : days) {
            weekdays.performItemClick(null, day, day);
        }
        on(alarms, "vmore").performClick();
        on(alarms, "relative_music").performClick();
        final ListView music = (ListView) on(alarms, "frg_ttmusic_listview");
        // Position 1 is clicked only once the menu has more than one row, so the first row is
        // never the choice.
        waitUntil("the music menu lists the charts", () -> music.getCount() > 1);
        music.performItemClick(null, 1, 1);
        // Choosing a chart returns to the picker without another tap; saving waits until that has
        // happened.
        waitUntil("the chart is chosen and the picker is back", () -> page(alarms) instanceof AlarmPickerFragment);
        on(alarms, "set_alarm_achieve").performClick();
        waitUntil("the alarm list is back", () -> page(alarms) instanceof AlarmListFragment);
    }

    /** The page shown in the alarm screen. */
    private static android.support.v4.app.Fragment page(AlarmSettingMainActivity alarms) {
        // frag_alarm_main holds whichever alarm page is current, so callers test its type to know
        // where the screen is.
        return alarms.getSupportFragmentManager().findFragmentById(R.id.frag_alarm_main);
    }

    /** The view of that id on the page shown now. */
    private static View on(AlarmSettingMainActivity alarms, String id) {
        // Runs queued main-thread work first, so a click's page change has happened before the
        // lookup; ids are resolved by name at run time.
        ShadowLooper.idleMainLooper();
        return page(alarms).getView().findViewById(alarms.getResources().getIdentifier(id, "id", alarms.getPackageName()));
    }

    /** Drags a wheel up by so many rows (down for a negative count) and lets go, as a finger does. */
    private static void turn(View view, int rows) throws Exception {
        final PickerScrollView wheel = (PickerScrollView) view;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        // The finger moves up by rows times a fixed distance per row, so a negative count moves it
        // down; DOWN, MOVE and UP share one timestamp.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 2000 - rows * 28f * 2.8f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 2000 - rows * 28f * 2.8f, 0));
        // The next wheel is turned only after this one's mTask is null.
        waitUntil("the wheel settles", () -> wheel.mTask == null);
    }

    /** The speaker's alarm of that name: its time in the phone's zone (HH:mm) and its days, or "". */
    private static String alarm(String name) throws Exception {
        // The reply carries the alarm XML escaped; unescaping lets the two patterns match Time and
        // DaysSpecial.
        String xml = upnp("RenderingControl", "GetAlarmQueue", "<AlarmName>" + name + "</AlarmName>").replace("&lt;", "<").replace("&gt;", ">");
        java.util.regex.Matcher time = java.util.regex.Pattern.compile("<Time>([^<]+)</Time>").matcher(xml);
        java.util.regex.Matcher days = java.util.regex.Pattern.compile("<DaysSpecial>([^<]+)</DaysSpecial>").matcher(xml);
        // Either tag missing, as for a name the speaker has no alarm for, gives "".
        if (!time.find() || !days.find()) {
            return "";
        }
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // The time is parsed as UTC and printed in the JVM's default zone: a 09:45 alarm set in a
        // zone two hours ahead is stored as 07:45 and read back as 09:45.
        return new java.text.SimpleDateFormat("HH:mm").format(utc.parse(time.group(1))) + " " + days.group(1);
    }
}
