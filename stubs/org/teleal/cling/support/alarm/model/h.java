// Stand-in: replacement of the UPnP library's GetAlarmQueue action callback (RenderingControl service), written from this project's calls.
package org.teleal.cling.support.alarm.model;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class h extends ActionBase {

    public h(Service service, String alarmName) {
        super(service, "GetAlarmQueue", "AlarmName", alarmName);
    }
}
