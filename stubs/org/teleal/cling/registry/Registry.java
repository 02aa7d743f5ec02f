// Stand-in: replacement of the UPnP control-point library (the known devices and their listeners), written from this project's
// calls.
package org.teleal.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();
    /** UDN -> device. */
    private final Map<Object, Device> devices = new LinkedHashMap<Object, Device>();

    public void a(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    /** Takes the listener off; the last one leaving (its client unbound) ends the known devices, as a new service starts with none. */
    public void b(RegistryListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty())
            synchronized (this) {
                devices.clear();
            }
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<Device>(devices.values());
    }

    /** Adds a device, replacing one with the same UDN, and tells the listeners. */
    public void addDevice(RemoteDevice device) {
        synchronized (this) {
            devices.put(device.a().a(), device);
        }
        // Listeners run here on the caller's thread, and they are told again when the UDN is
        // already known. Cling's registry notifies through its executor and only refreshes a
        // device it already knows.
        for (RegistryListener l : listeners)
            l.remoteDeviceAdded(this, device);
    }

    /** Removes the device; listeners are told if it was there. */
    public void c(RemoteDevice device) {
        if (remove(device))
            for (RegistryListener l : listeners)
                l.remoteDeviceRemoved(this, device);
    }

    public void a(LocalDevice device) {
        if (remove(device))
            for (RegistryListener l : listeners)
                l.localDeviceRemoved(this, device);
    }

    private synchronized boolean remove(Device device) {
        return device != null && devices.remove(device.a().a()) != null;
    }
}
