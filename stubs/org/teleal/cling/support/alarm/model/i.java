// Stand-in: replacement of the UPnP library's SetAlarmQueue action callback (RenderingControl service), written from this
// project's calls. AlarmContext = the alarm's XML (a_2.toString()).
package org.teleal.cling.support.alarm.model;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class i extends ActionBase {

    public i(Service service, a_2 alarm) {
        super(service, "SetAlarmQueue", "AlarmContext", alarm.toString());
    }
}
