// Stand-in: replacement of the UPnP control-point library (the Android service that holds the registry and control point; its
// binder is the AndroidUpnpService), written from this project's calls.
package org.teleal.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);
    private final IBinder binder = new LocalBinder();

    /** Readies the control point's worker threads (again after a service was destroyed); called before binding. */
    public static void a() {
        ControlPoint.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        ControlPoint.shutdown();
        super.onDestroy();
    }

    protected class LocalBinder extends Binder implements AndroidUpnpService {
        @Override
        public Registry a() {
            return registry;
        }

        @Override
        public ControlPoint b() {
            return controlPoint;
        }
    }
}
