/*
 * Static entry points that run AVTransport-service actions on a device and report back through a
 * ResultCallback. Every method follows one path: look up the service with device.b and an ab built
 * from AVTransport, fail fast when that yields null, otherwise build the matching callback class
 * around service and callback and hand it to WAApplication.instance.upnpService.b().a. These
 * methods report only failures themselves; results come back through the callback class's
 * overrides, which call onSuccess or ErrorNotifier.notifyFailure.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ab;

/**
 *
 * 服务操作封装
 *
 */
public final class AvTransportActions extends ErrorNotifier {

    /**
     * 播放
     *
     * @param device
     * @param callback
     */
    public static void play(Device device, ResultCallback callback) {
        // Any exception in lookup or dispatch, including a NullPointerException from a null device
        // or an unset WAApplication.instance or upnpService, lands in the catch and goes to
        // onFailure.
        try {
            Service service = device.b(new ab(
            		"AVTransport"));
            // A null lookup result is reported as Play Error and nothing is dispatched.
            if (service == null) {
                // callback is used without a null check here and in the catch, so callers must
                // supply one.
                callback.onFailure(new Exception("Play Error"));
                return;
            }
            // The callback object carries both the service and the caller's callback, so the
            // outcome can be routed back without any state kept in this class.
            PlayCallback serviceAction = new PlayCallback(
                    service, callback);
            // Dispatch uses the application-wide upnpService, the only state the methods here
            // share.
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * 暂停
     *
     * @param device
     * @param callback
     */
    public static void pause(Device device, ResultCallback callback) {
        // Same flow as play, with Pause Error on a null lookup and PauseCallback as the dispatched
        // action.
        try {
            Service service = device.b(new ab(
            		"AVTransport"));
            if (service == null) {
                callback.onFailure(new Exception("Pause Error"));
                return;
            }
            PauseCallback serviceAction = new PauseCallback(
                    service, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Same flow as play; a null lookup reports Next Error.
     */
    public static void next(Device device, ResultCallback callback) {
        try {
            Service service = device.b(new ab(
            		"AVTransport"));
            if (service == null) {
                callback.onFailure(new Exception("Next Error"));
                return;
            }
            NextCallback serviceAction = new NextCallback(
                    service, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Same flow; the message on a null lookup is Previous Error.
     */
    public static void previous(Device device,
                                ResultCallback callback) {

        try {
            Service service = device.b(new ab(
            		"AVTransport"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "Previous Error"));
                return;
            }
            PreviousCallback serviceAction = new PreviousCallback(
                    service, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Same flow; getInfoEx Error starts lowercase, unlike the sibling messages, so message
     * matching must respect that case.
     */
    public static void getInfoEx(Device device,
                                 ResultCallback callback) {

        try {
            Service service = device.b(new ab(
            		"AVTransport"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "getInfoEx Error"));
                return;
            }
            GetInfoExCallback serviceAction = new GetInfoExCallback(
                    service, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Same flow with GetMediaInfoCallback; its result map is what onSuccess receives.
     */
    public static void getMediaInfo(Device device,
                                    ResultCallback callback) {
        try {
            Service service = device.b(new ab(
            		"AVTransport"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "GetMediaInfo Error"));
                return;
            }
            GetMediaInfoCallback serviceAction = new GetMediaInfoCallback(
                    service, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Same flow, except target is passed as given into SeekCallback and on to its superclass
     * constructor; nothing is checked here.
     */
    public static void seek(String target, Device device,
                            ResultCallback callback) {
        try {
            Service service = device.b(new ab(
            		"AVTransport"));
            if (service == null) {
                callback.onFailure(new Exception("Seek Error"));
                return;
            }
            SeekCallback serviceAction = new SeekCallback(service,
                    target, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
