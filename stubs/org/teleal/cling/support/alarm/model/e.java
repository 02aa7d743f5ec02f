// Stand-in: replacement of the UPnP library's alarm-queue parser, written from this project's calls.
// Reads: <AlarmList><AlarmInfo><Name/><Time/><Trigger/><DaysSpecial/><Method/><Context/><Volume/><Enable/></AlarmInfo>..</AlarmList>
package org.teleal.cling.support.alarm.model;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.XmlSupport;
import org.w3c.dom.Element;

public class e {

    /** Every AlarmInfo in the text; an empty list for empty text. */
    public static List<a_2> a(String alarmContext) throws Exception {
        List<a_2> alarms = new ArrayList<a_2>();
        if (alarmContext.trim().length() == 0) {
            return alarms;
        }
        for (Element item : XmlSupport.all(XmlSupport.parse("<AlarmContext>" + alarmContext.replaceFirst("^\\s*<\\?xml[^>]*\\?>", "")
                + "</AlarmContext>"), "AlarmInfo")) {
            a_2 alarm = new org.teleal.cling.support.d.a.a.a_2();
            alarm.a(XmlSupport.text(item, "Name"));
            alarm.b(XmlSupport.text(item, "Time"));
            alarm.c(XmlSupport.text(item, "DaysSpecial"));
            alarm.d(XmlSupport.text(item, "Context"));
            alarm.e(XmlSupport.text(item, "Volume"));
            alarm.a(org.teleal.cling.support.d.a.a.d.valueOf(XmlSupport.text(item, "Trigger")));
            alarm.a(org.teleal.cling.support.d.a.a.c.valueOf(XmlSupport.text(item, "Method")));
            alarm.a(org.teleal.cling.support.d.a.a.b.valueOf(XmlSupport.text(item, "Enable")));
            alarms.add(alarm);
        }
        return alarms;
    }
}
