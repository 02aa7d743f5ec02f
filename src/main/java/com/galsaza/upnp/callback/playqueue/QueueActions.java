/*
 * Static entry points for the queue actions of the PlayQueue service: appending, backing up,
 * browsing, creating, deleting, indexing, playing, removing and replacing queues, loop mode and
 * user login. Every method repeats one flow: look up the service with device.a on the PlayQueue id
 * string, report a method-specific failure when that is null, otherwise build one callback object
 * around service, arguments and caller callback and pass it to WAApplication.instance.upnpService.
 * These methods report only failures themselves; results come through that object. The three user
 * methods differ in checking callback for null and printing the stack trace first.
 */
package com.galsaza.upnp.callback.playqueue;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;
import org.teleal.cling.model.types.v;

/**
 *
 * 服务操作封装
 *
 */
public final class QueueActions extends ErrorNotifier {

    /**
     * param goes into AppendTracksCallback, whose superclass receives it; a null lookup reports
     * AppendTracksInQueue Error.
     */
    public static void appendTracks(String param, Device device,
                                    ResultCallback callback) {
        // A null device or an uninitialised WAApplication.instance or upnpService throws inside
        // this try, so the caller sees it via onFailure rather than as a thrown exception.
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            // A null lookup is reported and the method returns, so nothing is dispatched.
            if (service == null) {
                callback.onFailure(new Exception(
                        "AppendTracksInQueue Error"));
                return;
            }
            // Each call builds its own callback object, so no result state is kept in this class.
            AppendTracksCallback serviceAction = new AppendTracksCallback(
                    service, param, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * startIndex and endIndex are passed through as given, so a reversed pair such as 5 and 2
     * still reaches AppendTracksExCallback unchanged.
     */
    public static void appendTracksEx(String param, int startIndex,
                                      int endIndex, Device device,
                                      ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "AppendTracksInQueueEx Error"));
                return;
            }
            // AppendTracksExCallback receives service, param, startIndex, endIndex and callback in
            // that order.
            AppendTracksExCallback serviceAction = new AppendTracksExCallback(
                    service, param, startIndex, endIndex,
                    callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * param is forwarded unchanged; the null-lookup message is BackUpQueue Error.
     */
    public static void backUpQueue(String param, Device device,
                                   ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "BackUpQueue Error"));
                return;
            }
            BackUpQueueCallback serviceAction = new BackUpQueueCallback(
                    service, param, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Needs only the device; what the browse returns reaches the caller through
     * BrowseQueueUsbDiskCallback.
     */
    public static void browseQueueUsbDisk(Device device,
                                          ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "BrowseQueueUSBDisk Error"));
                return;
            }
            BrowseQueueUsbDiskCallback serviceAction = new BrowseQueueUsbDiskCallback(
                    service, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * param goes to CreateQueueCallback; a null lookup reports CreateQueue Error.
     */
    public static void createQueue(String param, Device device,
                                   ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "CreateQueue Error"));
                return;
            }
            CreateQueueCallback serviceAction = new CreateQueueCallback(
                    service, param, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Same flow as createQueue with DeleteQueueCallback and DeleteQueue Error.
     */
    public static void deleteQueue(String param, Device device,
                                   ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "DeleteQueue Error"));
                return;
            }
            DeleteQueueCallback serviceAction = new DeleteQueueCallback(
                    service, param, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * param goes to GetQueueIndexCallback; whatever it reads back reaches the caller only through
     * callback.
     */
    public static void getQueueIndex(String param, Device device,
                                     ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "GetQueueIndex Error"));
                return;
            }
            GetQueueIndexCallback serviceAction = new GetQueueIndexCallback(
                    service, param, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * startIndex is wrapped in an ad before it reaches TypedSubscription, while param goes in as a
     * plain String.
     */
    public static void playQueueWithIndex(String param,
                                          int startIndex, Device device,
                                          ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "PlayQueueWithIndex Error"));
                return;
            }
            // Unlike the sibling methods, the action object here is a TypedSubscription, not a
            // class named after the action.
            TypedSubscription serviceAction = new TypedSubscription(
                    service, param, new ad(
                    startIndex), callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * The range goes to RemoveTracksCallback and on to its superclass constructor as given; no
     * ordering or bounds check happens here.
     */
    public static void removeTracks(String param,
                                    int startIndex, int endIndex, Device device,
                                    ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "RemoveTracksInQueue Error"));
                return;
            }
            RemoveTracksCallback serviceAction = new RemoveTracksCallback(
                    service, param, startIndex, endIndex,
                    callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * param goes to ReplaceQueueCallback and on to its superclass as the name argument; a null
     * lookup reports ReplaceQueue Error.
     */
    public static void replaceQueue(String param, Device device,
                                    ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "ReplaceQueue Error"));
                return;
            }
            ReplaceQueueCallback serviceAction = new ReplaceQueueCallback(
                    service, param, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * loopMode is passed as a raw int to IntSubscription; nothing here limits it to particular
     * values.
     */
    public static void setQueueLoopMode(int loopMode,
                                        Device device, ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                callback.onFailure(new Exception(
                        "SetQueueLoopMode Error"));
                return;
            }
            IntSubscription serviceAction = new IntSubscription(
                    service, loopMode, callback);
            // Dispatch uses the application-wide upnpService shared by every action method.
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Unlike the queue methods, callback may be null here: both failure paths check it, so a null
     * callback just means failures are not reported.
     */
    public static void userLogin(Device device, String user,
                                 String pwd, String language, String provider,
                                 ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                Exception e = new Exception(
                        "UserLoginTask Error");
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            }
            // The strings go to MultiStringSubscription in the order user, pwd, language, an empty
            // string, provider; keep that order if arguments change.
            MultiStringSubscription serviceAction = new MultiStringSubscription(
                    service, user, pwd, language, "", provider,
                    callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            // The stack trace is printed before onFailure, so the failure is logged even with no
            // callback.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    /**
     * The null-lookup message is UserLoginTask Error, the same text as userLogin, so a caller
     * cannot tell the two apart by message alone.
     */
    public static void userLoginCheck(Device device, String user,
                                      ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                Exception e = new Exception(
                        "UserLoginTask Error");
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            }
            // Only the user name is sent, wrapped in a NamedSubscription with the callback.
            NamedSubscription serviceAction = new NamedSubscription(service,
                    user, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    /**
     * Same null-tolerant flow as userLogin, with StringSubscription carrying the user name and
     * getUserLogout Error on a null lookup.
     */
    public static void userLogout(Device device, String user,
                                  ResultCallback callback) {
        try {
            Service service = device.a(v.a(
                    "urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                Exception e = new Exception(
                        "getUserLogout Error");
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            }
            // StringSubscription receives service, user and callback in that order.
            StringSubscription serviceAction = new StringSubscription(service,
                    user, callback);
            WAApplication.instance.upnpService.b()
                    .a(serviceAction);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

}
