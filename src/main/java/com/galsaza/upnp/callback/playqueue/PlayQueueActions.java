/*
 * Static entry points for the key-mapping and preset actions of the PlayQueue service. Each method
 * looks the service up with device.a on the PlayQueue id string, reports a named failure when that
 * is null, and otherwise wraps service, argument and callback in its callback class and hands it
 * to the shared WAApplication.instance.upnpService. Exceptions from any step go to
 * callback.onFailure.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.v;

/**
 *
 * 服务操作封装
 *
 */
public final class PlayQueueActions extends ErrorNotifier {

    /**
     * Needs no argument; whatever the device returns reaches the caller through
     * GetKeyMappingCallback's onSuccess map.
     */
    public static void getKeyMapping(Device device,
                                     ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "GetKeyMapping Error"));
                return;
            }
            GetKeyMappingCallback serviceAction = new GetKeyMappingCallback(
                    service, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * param is passed unchecked into SetKeyMappingCallback; a null lookup reports SetKeyMapping
     * Error.
     */
    public static void setKeyMapping(String param, Device device,
                                     ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "SetKeyMapping Error"));
                return;
            }
            SetKeyMappingCallback serviceAction = new SetKeyMappingCallback(
                    service, param, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * num goes to the preset callback as given, with no range check here; callback must be
     * non-null because both failure paths call it directly.
     */
    public static void setSpotifyPreset(Device device, int num,
                                        ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "SetSpotifyPreset Error"));
                return;
            }
            SetSpotifyPresetCallback serviceAction = new SetSpotifyPresetCallback(
                    service, num, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
