/*
 * Background thread that waits for a master device to appear and, if none does, opens the
 * device-adding screen. It checks the master cache once a second and returns quietly as soon as
 * the cache holds a master.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.Intent;

import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareChecker;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

final class LinkDeviceLauncherThread extends Thread {
    final DeviceChooserFragment fragment;

    LinkDeviceLauncherThread(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void run() {
        int i = 0;
        // i is 0 to 3 when the check runs, so the loop sleeps four times, one second each; an
        // interrupted sleep only prints its trace and the loop goes on.
        while (i <= 3) {
            i++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (MasterDeviceCache.getInstance().getMasters().size() > 0) {
                return;
            }
        }
        Context context = this.fragment.getActivity();
        // The fragment may be detached by now, which gives a null activity, and then nothing is
        // launched.
        if (!FirmwareChecker.stopped && context != null) {
            Intent intent = new Intent(context, LinkDeviceAddActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            intent.addFlags(67108864);
            intent.putExtra("LinkLoader", "home oncreated");
            context.startActivity(intent);
        }
    }
}
