// Stand-in: replacement of the UPnP control-point library (what the bound Android service offers), written from this project's
// calls.
package org.teleal.cling.android;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public interface AndroidUpnpService {
    Registry a();

    ControlPoint b();
}
