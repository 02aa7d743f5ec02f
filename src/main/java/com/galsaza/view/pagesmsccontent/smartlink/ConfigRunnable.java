/*
 * SmartLinkFragment.update posts this through uiHandler once a device has reported in. It opens a
 * DevicesStatusFragment for that device. If anything fails, it shows a tip and falls back to the
 * music home screen.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.app.Activity;
import android.content.Intent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.DevicesStatusFragment;

final class ConfigRunnable implements Runnable {
    final SmartLinkFragment fragment;
    /**
     * Holds the device IP that SmartLinkFragment.update passes in this position; it becomes the
     * status page's IP.
     */
    final String ssid;
    /**
     * Holds the device UUID from the same update call; it becomes the status page's device ID.
     */
    final String password;

    @Override
    public final void run() {
        try {
            DevicesStatusFragment df = new DevicesStatusFragment();
            df.setIp(ssid);
            df.setDeviceId(password);
            ((LinkDeviceAddActivity) fragment.getActivity()).showFragmentWithBackStack(df);
        } catch (Exception e) {
            // Any exception lands here, such as a ClassCastException when the host is not a
            // LinkDeviceAddActivity.
            e.printStackTrace();
            Activity ctx = fragment.getActivity();
            if (ctx != null) {
                String tip = WAApplication.instance.getString(R.string.deviceaddflow_wpstips_004);
                WAApplication.instance.showMessage(ctx, tip);

                Activity activity = ctx;
                Intent intent = new Intent(activity, MusicContentPagersActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, R.anim.push_right_out);
            }
        }
    }

    ConfigRunnable(SmartLinkFragment fragment, String ssid, String password) {
        this.fragment = fragment;
        this.ssid = ssid;
        this.password = password;
    }
}
