// Stand-in: replacement of the UPnP control-point library (listener of devices coming and going), written from this project's
// calls.
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

/**
 * Cling's listener has further callbacks. This stub declares only these three.
 */
public interface RegistryListener {
    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteDevice device);

    void localDeviceRemoved(Registry registry, LocalDevice device);
}
