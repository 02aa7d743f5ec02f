// Stand-in: replacement of the UPnP library's alarm (one entry of the speaker's alarm queue), written from this project's calls.
// Shape (toString): <AlarmInfo><Name/><Time/><Trigger/><DaysSpecial/><Method/><Context/><Volume/><Enable/></AlarmInfo>
package org.teleal.cling.support.alarm.model;

import org.teleal.cling.support.source.check.e;

public class a_2 {
    String name = "";
    /** UTC, "yyyy-MM-dd HH:mm:ss". */
    String time = "";
    org.teleal.cling.support.d.a.a.d trigger = org.teleal.cling.support.d.a.a.d.Once;
    /** One flag per weekday, "0:0:0:0:0:0:0". */
    String daysSpecial = "0:0:0:0:0:0:0";
    org.teleal.cling.support.d.a.a.c method = org.teleal.cling.support.d.a.a.c.PlayQueue;
    /** Name of the queue it plays. */
    String context = "";
    String volume = "50";
    org.teleal.cling.support.d.a.a.b enable = org.teleal.cling.support.d.a.a.b.Enable;

    public String a() {
        return name;
    }

    public void a(String name) {
        this.name = name;
    }

    public void a(org.teleal.cling.support.d.a.a.b enable) {
        this.enable = enable;
    }

    public void a(org.teleal.cling.support.d.a.a.c method) {
        this.method = method;
    }

    public void a(org.teleal.cling.support.d.a.a.d trigger) {
        this.trigger = trigger;
    }

    public void a(int volume) {
        this.volume = String.valueOf(volume);
    }

    public String b() {
        return time;
    }

    public void b(String time) {
        this.time = time;
    }

    /** The time in the phone's time zone. */
    public String c() {
        return AlarmInfo.toLocalTime(time);
    }

    public void c(String daysSpecial) {
        this.daysSpecial = daysSpecial;
    }

    public String d() {
        return daysSpecial;
    }

    public void d(String context) {
        this.context = context;
    }

    public String e() {
        return context;
    }

    public void e(String volume) {
        this.volume = volume;
    }

    public String f() {
        return volume;
    }

    public org.teleal.cling.support.d.a.a.d g() {
        return trigger;
    }

    public org.teleal.cling.support.d.a.a.c h() {
        return method;
    }

    public org.teleal.cling.support.d.a.a.b i() {
        return enable;
    }

    @Override
    public String toString() {
        return "<AlarmInfo><Name>" + e.a(name) + "</Name><Time>" + e.a(time) + "</Time><Trigger>" + trigger.getValue()
                + "</Trigger><DaysSpecial>" + e.a(daysSpecial) + "</DaysSpecial><Method>" + method.getValue() + "</Method><Context>"
                + e.a(context) + "</Context><Volume>" + e.a(volume) + "</Volume><Enable>" + enable.getValue() + "</Enable></AlarmInfo>";
    }
}
