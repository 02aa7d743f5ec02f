/*
 * Checks the alarm rules without any speaker. WeekRepeat and formatRepeat must give the right text
 * for no days, every day and some days. nextAvailableClockName must give the lowest clock_N not
 * taken.
 */
package com.galsaza.view.alarm;

import com.galsaza.view.alarm.model.WeekRepeat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.teleal.cling.support.alarm.model.a_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under the alarm screens: repeat days (once / every day / some days) and the name a new alarm takes. */
public class AlarmRulesTest extends com.galsaza.app.JobTest {

    @Test
    public void repeatDaysReadAsOnceEveryDayOrTheDays() {
        WeekRepeat repeat = new WeekRepeat();
        // A fresh WeekRepeat has no day set, and isDirty is then true; after some days are parsed
        // it is false.
        assertTrue("no day: a once alarm", repeat.isDirty());
        assertEquals("Once", AlarmPickerFragment.formatRepeat(repeat));
        // parseDays takes seven 0/1 fields, Sunday first: 0:1:0:0:0:1:0 is Monday and Friday.
        repeat.parseDays("1:1:1:1:1:1:1");
        assertEquals("Every day", AlarmPickerFragment.formatRepeat(repeat));
        repeat.parseDays("0:1:0:0:0:1:0");
        assertFalse(repeat.isDirty());
        assertEquals("Monday,Friday", AlarmPickerFragment.formatRepeat(repeat));
        // disableDay(5) clears Friday and enableDay(0) sets Sunday, so with Monday kept the key
        // reads 1:1:0:0:0:0:0.
        repeat.disableDay(5);
        repeat.enableDay(0);
        assertEquals("1:1:0:0:0:0:0", repeat.toKeyString());
    }

    @Test
    public void newAlarmTakesTheFirstFreeClockName() {
        List<a_2> alarms = new ArrayList<a_2>();
        // Entries built from the names clock_1 and clock_3, leaving 2 as the only gap.
        for (String name : new String[] {"clock_1", "clock_3"}) {
            a_2 alarm = new a_2();
            alarm.a(name);
            alarms.add(alarm);
        }
        assertEquals("clock_2", AlarmListFragment.nextAvailableClockName(new AlarmListFragment(), alarms));
        alarms.get(0).a("clock_2");
        // Once the first entry carries clock_2, the answer is the lowest free number, 1, not the
        // one after the highest in use.
        assertEquals("clock_1", AlarmListFragment.nextAvailableClockName(new AlarmListFragment(), alarms));
    }
}
