package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.app.WAApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 9, connect a speaker to a router: the router screen as the device page opens it for a speaker in backup mode
 * (ApConnectCallback: the speaker selected, FLAG_ACTIVITY_CLEAR_TOP) lists the routers the speaker sees; a router and
 * its password join the speaker to it.
 */
public class RouterConnectJobTest extends JobTest {

    @Test
    public void chosenRouterIsJoined() throws Exception {
        openMain();
        WAApplication.instance.deviceId = WAApplication.instance.activeDevice;
        DeviceConnectAPActivity routers = Robolectric.buildActivity(DeviceConnectAPActivity.class,
                new Intent(WAApplication.instance, DeviceConnectAPActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        final ListView list = (ListView) view(routers, "vlist");
        waitUntil("the speaker's routers are listed", () -> list.getAdapter() != null && row(list, "Neighbour-5G") >= 0);
        int at = row(list, "Neighbour-5G");
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.upnp_psd_inputer)).setText("next-door");
        password.findViewById(R.id.upnp_confirm).performClick();
        waitUntil("the speaker is on Neighbour-5G", () -> speakerApi("getStatusEx").contains("\"essid\":\"4E65696768626F75722D3547\""));
    }
}
