/*
 * Applies parsed rendering-control maps to the owner's device state and to app-wide listeners. The
 * handler that takes a b parses it via LastChangeParser.parseRenderingControl. It acts on the
 * first matching key group in this order: Mute with Volume, slave_rm, slave_add, SlaveMask,
 * Channel. a() adds one to the owner's renderingRetries and calls pollRenderingControl, and the
 * parse handler resets that count to 0. The remaining overrides only log.
 */
package com.galsaza.upnp;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import java.util.Map;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.meta.Service;

import com.galsaza.upnp.lastchange.LastChangeParser;

final class RenderingControlSubscription extends org.teleal.cling.controlpoint.d
{
    RenderingControlSubscription(PlayQueueManager paramPlayQueueManager, Service paramService)
    {
        super(paramService);
        this.owner = paramPlayQueueManager;
    }

    @Override
    protected final void c(b b1) {
        Log.e("subscription", "AVTransport:Subscription:established:" + b1.f());
    }
    @Override
    protected final void d(b b1) {
        Log.e("subscription", "AVTransport:Subscription:ended:" + b1.f());
    }

    @Override
    protected final void a() {
        // This dereferences deviceConfig, so it assumes the owner has one set.
        Log.e("subscription", "RenderingControl Subscription failed  :" + this.owner.deviceConfig.name);
        this.owner.renderingRetries = (1 + this.owner.renderingRetries);
        this.owner.pollRenderingControl();
    }

    @Override
    protected final void a(b b1)
    {
        Log.e("subscription", "RenderingControl:Subscription:missed:" + b1.f());
    }

    @Override
    protected final void b(b b1)
    {
        // Reset before parsing, so a message that parses to null still clears the count.
        this.owner.renderingRetries = 0;
        Map<String, String> event = LastChangeParser.parseRenderingControl(b1);

        if (event != null) {
            try {
                // Volume is applied only when Mute comes with it; a Volume alone matches no branch
                // and is ignored, and Mute's own value is never stored.
                if ((event.containsKey("Mute")) && (event.containsKey("Volume"))) {

                    String volumn_data = (String)event.get("Volume");
                    // Parsed before deviceConfig is checked, so a non-numeric volume is caught and
                    // printed below even when there is no device.
                    int temp = Integer.parseInt(volumn_data);
                    if (this.owner.deviceConfig != null) {
                        this.owner.deviceConfig.playStatus.setVolume(temp);
                    }
                } else if (event.containsKey("slave_rm")) {
                    // slave_rm and slave_add pass their value to the same onSlaveChanged, so the
                    // listener is not told which kind of change happened; if both keys appear,
                    // only slave_rm is reported.
                    String slave_ip_remove = (String)event.get("slave_rm");

                    Log.i("slave_rm", "slave_rm:" + slave_ip_remove);
                    WAApplication.instance.deviceListener.onSlaveChanged(slave_ip_remove);
                } else if (event.containsKey("slave_add")) {
                    String slave_ip_add = (String)event.get("slave_add");
                    Log.i("slave_add", "slave_add:" + slave_ip_add);
                    WAApplication.instance.deviceListener.onSlaveChanged(slave_ip_add);
                } else if (event.containsKey("SlaveMask")) {
                    // Applies only to a device whose role is "slave" and that SlaveDeviceCache
                    // knows by uuid: "0" stores "unmask", and any other value stores "mask".
                    String maskStatus = (String)event.get("SlaveMask");
                    if ((this.owner.deviceConfig != null) && (this.owner.deviceConfig.role.equals("slave"))) {
                        DeviceItem device = SlaveDeviceCache.getInstance().getSlave(this.owner.deviceConfig.uuid);
                        if (device != null)
                            device.maskState = (maskStatus.equals("0") ? "unmask" : "mask");
                    }
                } else if (event.containsKey("Channel")) {
                    // Mapping: "0" gives 0, "1" gives 1, and any other text, such as "2" or "",
                    // gives 2.
                    String device = (String)event.get("Channel");
                    int channel = 0;
                    if (this.owner.deviceConfig != null) {
                        if (device.equals("0"))
                            channel = 0;
                        else if (device.equals("1"))
                            channel = 1;
                        else
                            channel = 2;
                        this.owner.deviceConfig.playStatus.setChannel(channel);
                    }
                }
            } catch (Exception localException) {
                // Any exception is printed and ends handling of this message; the retry reset has
                // already happened.
                localException.printStackTrace();
            }
        }
    }

    /**
     * Assigned in the constructor; gives the handlers the device config and retry counter.
     */
    PlayQueueManager owner;
}
