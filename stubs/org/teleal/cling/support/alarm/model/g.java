// Stand-in: replacement of the UPnP library's DeleteAlarmQueue action callback (RenderingControl service), written from this project's calls.
package org.teleal.cling.support.alarm.model;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.ActionBase;

public class g extends ActionBase {

    public g(Service service, String alarmName) {
        super(service, "DeleteAlarmQueue", "AlarmName", alarmName);
    }
}
