package com.galsaza.view.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;

/**
 * Job 12, alarm clock: the alarm screen (started as the device menu's alarm row starts it) lists the speaker's alarms
 * with time, repeat days and music; a long press and delete removes the alarm from the speaker.
 */
public class AlarmJobTest extends JobTest {

    @Test
    public void speakersAlarmIsListedAndDeleted() throws Exception {
        upnp("RenderingControl", "SetAlarmQueue", "<AlarmContext>" + ("<AlarmInfo><Name>clock_1</Name><Time>2026-12-15 06:45:00</Time>"
                + "<Trigger>EveryDay</Trigger><DaysSpecial>1:1:1:1:1:0:0</DaysSpecial><Method>PlayQueue</Method>"
                + "<Context>clock_1Morning</Context><Volume>40</Volume><Enable>Enable</Enable></AlarmInfo>").replace("<", "&lt;").replace(">", "&gt;")
                + "</AlarmContext>");
        openMain();
        WAApplication.instance.deviceId = WAApplication.instance.activeDevice;
        AlarmSettingMainActivity alarms = Robolectric.buildActivity(AlarmSettingMainActivity.class,
                new Intent(WAApplication.instance, AlarmSettingMainActivity.class)).setup().get();
        final ListView list = (ListView) view(alarms, "listview_all_alarm");
        waitUntil("the alarm is listed", () -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        String local = new java.text.SimpleDateFormat("HH:mm").format(utc.parse("2026-12-15 06:45:00"));
        assertFalse("the row shows the alarm's time in the phone's zone", row(list, local) < 0);
        assertFalse("the row shows its music", row(list, "Morning") < 0);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.alarm_item_delete).performClick();
        waitUntil("the speaker has no alarm left", () -> !upnp("RenderingControl", "GetAlarmQueue", "<AlarmName>TotalAlarmQueue</AlarmName>")
                .contains("clock_1"));
        waitUntil("the list is empty", () -> list.getCount() == 0);
    }
}
