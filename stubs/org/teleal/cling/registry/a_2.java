// Stand-in: replacement of the UPnP control-point library (registry listener with one hook per event), written from this
// project's calls.
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

public class a_2 implements RegistryListener {
    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        b(device);
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        a(device);
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice device) {
        a(device);
    }

    /** A local device was removed. */
    public void a(LocalDevice device) {
    }

    /** A remote device was removed. */
    public void a(RemoteDevice device) {
    }

    /** A remote device was added. */
    public void b(RemoteDevice device) {
    }

    /** A remote device was lost without being removed (not told by this stand-in). */
    public void c(RemoteDevice device) {
    }
}
