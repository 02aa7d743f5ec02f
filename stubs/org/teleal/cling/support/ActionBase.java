// Stand-in: replacement of the UPnP library's support action callbacks: the shared base that builds the invocation
// (service, action name, input arguments), written from this project's calls.
package org.teleal.cling.support;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

public abstract class ActionBase extends ActionCallback {

    /** args: name, value, name, value ... (a null value is sent as empty text). */
    protected ActionBase(Service service, String action, Object... args) {
        super(invocation(service, action, args));
    }

    private static d invocation(Service service, String action, Object[] args) {
        d invocation = new d(service, action);
        for (int i = 0; i + 1 < args.length; i += 2) {
            invocation.setInput((String) args[i], args[i + 1] == null ? "" : args[i + 1]);
        }
        return invocation;
    }

    @Override
    public void a(d invocation) {
    }

    /** Failure: hands the message to the hook a(String). */
    @Override
    public void a(d invocation, l response, String defaultMsg) {
        a(defaultMsg);
    }

    /** Failure hook (Play, Pause, Next, Previous, Seek, SetChannel, SetVolume callers take only the message). */
    public void a(String defaultMsg) {
    }
}
