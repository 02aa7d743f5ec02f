/*
 * Controls one renderer device on behalf of the app, sending it playback, queue, preset-key,
 * volume/channel, media-manager, alarm and login requests. Each request first resolves the device
 * again from DeviceListManager by deviceConfig.uuid into the shared mediaRender field. It then
 * does one of two things. It may call a static helper (AvTransportActions, QueueActions,
 * PlayQueueActions, RenderingControlCommands, AlarmQueueManager) with a callback object bound to
 * this instance. Or it may look up a service and action on the device and submit an action object
 * through WAApplication.instance.upnpService. Replies arrive through those callbacks, and some
 * loop back into this class, as QueueRefreshCallback does by calling saveKeyList. pollPlayback
 * starts the event subscriptions and stopPolling cancels both timers.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.upnp.callback.ResultCallback;
import com.galsaza.upnp.callback.avtransport.AvTransportActions;
import com.galsaza.upnp.control.AlarmQueueManager;
import com.galsaza.upnp.control.RenderingControlCommands;
import com.galsaza.upnp.callback.playqueue.PlayQueueActions;
import com.galsaza.upnp.callback.playqueue.QueueActions;
import com.galsaza.utils.DeviceListHolder;

import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.types.aa;
import org.teleal.cling.model.types.v;
import org.teleal.cling.support.playlist.info.b;
import org.teleal.cling.support.source.check.e;
import org.teleal.cling.support.c.a.l;
import org.teleal.cling.support.alarm.model.a_2;

public final class PlayQueueManager {
    /**
     * Package-visible counter checked by pollAvTransport: once it exceeds 4, the next poll resets
     * it to 0 and skips the AVTransport subscription for that call.
     */
    int avTransportRetries;
    /**
     * Starts false; stopPolling sets it to true before cancelling the timers.
     */
    boolean stopped;
    final String playQueueServiceId;
    /**
     * Same role as avTransportRetries, but for pollRenderingControl and the RenderingControl
     * subscription.
     */
    int renderingRetries;
    final int maxRetries;
    /**
     * stopPolling cancels each non-null timer and sets it to null, so calling it twice never
     * touches a timer that is already cancelled.
     */
    public Timer pollTimer;
    public Timer retryTimer;
    public DeviceListHolder helper;
    /**
     * Overwritten with a fresh lookup at the start of nearly every request, so it holds the
     * registry's answer from the most recent call rather than a cached handle, and it may be null.
     */
    org.teleal.cling.model.meta.Device mediaRender;
    /**
     * Supplies the uuid for every device lookup; the constructor sets it, but it is public, so
     * reassigning it retargets all later calls.
     */
    public DeviceItem deviceConfig;
    /**
     * Set when the class is loaded and again when a track change succeeds; shared by every instance.
     */
    public static Date startDate;
    private int lastSeekSeconds;
    private final int retryLimit;
    /**
     * advanceRefreshStep adds 2 only while the value is below 2: from the initial 0, one call
     * makes it 2 and any later call leaves it there.
     */
    private volatile int refreshStep;
    /**
     * Starts at 0 and markStopped sets it to 2; volatile, so a write on one thread is visible to
     * readers on others.
     */
    private volatile int stateFlag;

    /**
     * Sends the AVTransport play command with a BrowseQueueTask bound to this instance. Any
     * exception, including one from a null deviceConfig, is dropped and nothing reaches the
     * caller.
     */
    public final void play() {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            AvTransportActions.play(this.mediaRender, new BrowseQueueTask(this));
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern as play, using AvTransportActions.pause and a PauseCallback; failures are
     * silent.
     */
    public final void pause() {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            AvTransportActions.pause(this.mediaRender, new PauseCallback(this));
        } catch (Exception e) {

        }
    }

    /**
     * Calls AvTransportActions.getInfoEx, and TransportInfoCallback carries the reply to
     * resultCallback. A synchronous exception goes straight to resultCallback.onFailure, and a
     * null resultCallback is tolerated.
     */
    public final void fetchQueueItems(ResultCallback resultCallback) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            AvTransportActions.getInfoEx(this.mediaRender, new TransportInfoCallback(this, resultCallback));
        } catch (Exception exception) {
            if (null != resultCallback)
                resultCallback.onFailure(exception);
        }

    }

    /**
     * Calls AvTransportActions.getMediaInfo with a TrackInfoCallback; there is no caller callback,
     * so the outcome shows only through what TrackInfoCallback does with this instance.
     */
    public final void fetchQueueSize() {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            AvTransportActions.getMediaInfo(this.mediaRender, new TrackInfoCallback(this));
        } catch (Exception ee) {
        }
    }

    /**
     * Sends AvTransportActions.previous paired with a SeekResetCallback; exceptions are swallowed.
     */
    public final void fetchCurrentTrack() {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            AvTransportActions.previous(this.mediaRender, new SeekResetCallback(this));
        } catch (Exception ee) {

        }
    }

    /**
     * Sends AvTransportActions.next paired with a PlayResetCallback; exceptions are swallowed.
     */
    public final void clearPendingQueue() {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            AvTransportActions.next(this.mediaRender, new PlayResetCallback(this));
        } catch (Exception ee) {


        }
    }

    /**
     * Turns a second count into an hh:mm:ss target before the device lookup. For example, 3725
     * gives h = 1, m = (3725 - 3600) / 60 = 2 and s = 3725 - 3600 - 120 = 5, which formats as
     * "01:02:05".
     */
    public final void seekToSeconds(int seconds) {
        try {
            int h;
            int m;
            int s;

            // Hours are not capped: 360000 seconds gives "100:00:00", because %02d only pads. An
            // input of -5 gives h = 0, m = 0, s = -5 and the string "00:00:-5".
            h = seconds / (60 * 60);
            m = (seconds - h * 60 * 60) / 60;
            s = seconds - h * 60 * 60 - m * 60;
            String ts = String.format("%02d:%02d:%02d", h, m, s);

            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            AvTransportActions.seek(ts, this.mediaRender, new SeekCallback(this));
        } catch (Exception exception) {

        }
    }

    /**
     * Sends the value as the RenderingControl volume; exceptions are swallowed.
     */
    public final void setVolume(int position) {
        try {
            // The int is widened to long for RenderingControlCommands.setVolume; no range check
            // happens here, so the value is sent as given.
            long volume = position;
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            RenderingControlCommands.setVolume(volume, this.mediaRender, new VolumeCallback(this));
        } catch (Exception exception) {

        }

    }

    /**
     * Calls QueueActions.playQueueWithIndex with the queue name and index; ResetProgressCallback
     * handles the reply and errors are dropped.
     */
    public final void playSongAt(String param, int position) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.playQueueWithIndex(param, position, this.mediaRender, new ResetProgressCallback(this));
        } catch (Exception ee) {

        }
    }

    /**
     * Passes the integer to QueueActions.setQueueLoopMode as its mode value, with LoopModeCallback
     * handling the reply.
     */
    public final void playIndex(int index) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.setQueueLoopMode(index, this.mediaRender, new LoopModeCallback(this));
        } catch (Exception ee) {

        }
    }

    /**
     * Calls QueueActions.replaceQueue with the name, and ChainedCallback wraps resultCallback. The
     * catch calls resultCallback without a null check, so callers must pass one.
     */
    public final void loadSongs(String name, ResultCallback resultCallback) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.replaceQueue(name, this.mediaRender, new ChainedCallback(this, resultCallback));
        } catch (Exception exception) {

            resultCallback.onFailure(exception);
        }

    }

    /**
     * Looks up the PlayQueue service and checks that it defines BrowseQueue before submitting a
     * ParsedActionCallback built around contentCallback. If the device, the service or the action
     * is missing, contentCallback.onFailure() is called with no arguments.
     */
    public final void browseQueue(ContentCallback contentCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Exception e = new Exception("BrowseQueue mediaRender Failed.");
            contentCallback.onFailure();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                Exception e = new Exception("BrowseQueue findService Failed.");
                contentCallback.onFailure();
            } else if (service.a("BrowseQueue") == null) {
                Exception e = new Exception("BrowseQueue getAction Failed.");
                contentCallback.onFailure();
            } else {
                ParsedActionCallback av = new ParsedActionCallback(this, service, contentCallback);
                // When upnpService is null, the action is never submitted and contentCallback is
                // never called, so a caller waiting on it gets no answer.
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Makes the same three checks as browseQueue, reporting each failure through
     * browseTaskListener.onError(); on success the listener goes into its own browse action type.
     */
    public final void browseDoubanQueue(BrowseTaskListener browseTaskListener) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Exception e = new Exception("BrowseDoubanQueue mediaRender Failed.");
            browseTaskListener.onError();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                Exception e = new Exception("BrowseDoubanQueue findService Failed.");
                browseTaskListener.onError();
            } else if (service.a("BrowseQueue") == null) {
                Exception e = new Exception("BrowseDoubanQueue getAction Failed.");
                browseTaskListener.onError();
            } else {
                DoubanQueueBrowseAction av = new DoubanQueueBrowseAction(this, service, browseTaskListener);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Requires the UserRegister action on the PlayQueue service; param and token travel in an
     * EventSubscriptionCallback that is submitted like the browse actions, and failures call
     * callback.onFailure().
     */
    public final void registerUser(String param, String token, ActionResultCallback callback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Exception e = new Exception("UserRegister mediaRender Failed.");
            callback.onFailure();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                Exception e = new Exception("UserRegister findService Failed.");
                callback.onFailure();
            } else if (service.a("UserRegister") == null) {
                Exception e = new Exception("UserRegister getAction Failed.");
                callback.onFailure();
            } else {
                EventSubscriptionCallback av = new EventSubscriptionCallback(this, service, param, token, callback);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Every failure path calls voidCallback.onDone(), the only method invoked on it here, so
     * onDone on its own does not mean the record was stored.
     */
    public final void setSongsRecord(String songlist, String songid, VoidCallback voidCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Exception e = new Exception("SetSongsRecord mediaRender Failed.");
            voidCallback.onDone();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                Exception e = new Exception("SetSongsRecord findService Failed.");
                voidCallback.onDone();
            } else if (service.a("SetSongsRecord") == null) {
                Exception e = new Exception("SetSongsRecord getAction Failed.");
                voidCallback.onDone();
            } else {
                ActionSubscriptionCallback av = new ActionSubscriptionCallback(this, service, songlist, songid, voidCallback);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Overload of browseQueue for a ContentListCallback: the checks are identical, and
     * QueueListBrowseAction handles the reply.
     */
    public final void browseQueue(ContentListCallback contentCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Exception e = new Exception("BrowseQueue mediaRender Failed.");
            contentCallback.onFailure();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {
                Exception e = new Exception("BrowseQueue findService Failed.");
                contentCallback.onFailure();
            } else if (service.a("BrowseQueue") == null) {
                Exception e = new Exception("BrowseQueue getAction Failed.");
                contentCallback.onFailure();
            } else {
                QueueListBrowseAction av = new QueueListBrowseAction(this, service, contentCallback);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Submits a CreateQueueAction only when the device, the PlayQueue service and its CreateQueue
     * action are all present; otherwise it returns with no signal, since it takes no callback.
     */
    public final void createQueue(String URI, String title, int after) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender != null) {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));
            if (service != null && service.a("CreateQueue") != null) {
                CreateQueueAction av = new CreateQueueAction(this, service, URI, title, after);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Unlike the other browse variants, each failure here passes an Exception whose message names
     * the step that failed.
     */
    public final void browseQueueError(ErrorAwareListener errorAwareListener) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {

            errorAwareListener.onError(new Exception("BrowseQueue mediaRender Failed."));
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));
            if (service == null) {

                errorAwareListener.onError(new Exception("BrowseQueue findService Failed."));
            } else if (service.a("BrowseQueue") == null) {

                errorAwareListener.onError(new Exception("BrowseQueue getAction Failed."));
            } else {
                BrowseQueueErrorAction av = new BrowseQueueErrorAction(this, service, errorAwareListener);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Calls QueueActions.browseQueueUsbDisk with a PlayQueueCallback; a synchronous exception goes
     * to errorAwareListener, which must be non-null.
     */
    public final void fetchQueueError(ErrorAwareListener errorAwareListener) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.browseQueueUsbDisk(this.mediaRender, new PlayQueueCallback(this, errorAwareListener));
        } catch (Exception exception) {

            errorAwareListener.onError(exception);
        }
    }

    /**
     * Calls QueueActions.appendTracks with the string; CurrentQueueTask handles the reply and
     * exceptions are dropped.
     */
    public final void playSong(String param) {
        try {

            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.appendTracks(param, this.mediaRender, new CurrentQueueTask(this));
        } catch (Exception exception) {
        }
    }

    /**
     * Asks QueueActions.getQueueIndex about the fixed queue name "CurrentQueue";
     * CurrentQueueLoader relays the answer, and resultCallback must be non-null if the call
     * throws.
     */
    public final void fetchQueueState(ResultCallback resultCallback) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.getQueueIndex("CurrentQueue", this.mediaRender, new CurrentQueueLoader(this, resultCallback));
        } catch (Exception exception) {

            resultCallback.onFailure(exception);
        }

    }

    /**
     * Passes name and the start/end pair unchanged to QueueActions.appendTracksEx; QueueRangeTask
     * relays the result, and a null resultCallback is tolerated on failure.
     */
    public final void browseQueueRangeFor(String name, int start, int end, ResultCallback resultCallback) {
        try {
            mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.appendTracksEx(name, start, end, this.mediaRender, new QueueRangeTask(this, resultCallback));
        } catch (Exception exception) {
            if (null != resultCallback)
                resultCallback.onFailure(exception);
        }
    }

    /**
     * Calls QueueActions.removeTracks on "CurrentQueue" with start and end. Unlike
     * browseQueueRangeFor, this catch requires a non-null resultCallback.
     */
    public final void browseQueueIndexRange(int start, int end, ResultCallback resultCallback) {
        try {
            mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.removeTracks("CurrentQueue", start, end, this.mediaRender, new QueueRangeLoader(this, resultCallback));
        } catch (Exception exception) {

            resultCallback.onFailure(exception);
        }
    }

    /**
     * Sends only the name to QueueActions.createQueue; URI and metadata go to SaveQueueTask rather
     * than into this call. Errors are swallowed.
     */
    public final void addToQueue(String name, String URI, String metadata) {
        try {
            mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.createQueue(name, this.mediaRender, new SaveQueueTask(this, metadata, URI));
        } catch (Exception exception) {

        }
    }

    /**
     * Calls QueueActions.backUpQueue with no try/catch, so an exception here reaches the caller
     * instead of resultCallback. browseTrackList uses it with a QueueRefreshCallback.
     */
    public final void browseQueueItem(String queue, ResultCallback resultCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        QueueActions.backUpQueue(queue, this.mediaRender, new LoadQueueTask(this, resultCallback));
    }

    /**
     * Calls QueueActions.deleteQueue. browseTrackList and browseTrackListBasic use it when the
     * item already carries a list name.
     */
    private void browseQueueByName(String queue, ResultCallback resultCallback) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            QueueActions.deleteQueue(queue, this.mediaRender, new DeleteQueueItemTask(this, resultCallback));
        } catch (Exception exception) {

            resultCallback.onFailure(exception);
        }

    }

    /**
     * Chooses between two paths based on item.a(). A blank name derives a queue name from item and
     * sends it through browseQueueItem, whose QueueRefreshCallback then saves lstPreset with
     * saveKeyList on success. A non-blank name goes to browseQueueByName with a QueueLoadCallback.
     * A null item or a null name returns without calling callback.
     */
    public final void browseTrackList(b item, List<AlbumInfo> listAlbumInfo, List<org.teleal.cling.support.c.a.b.b> lstPreset, ResultCallback callback) {
        if (item == null) {

        } else {
            String listname = item.a();
            if (listname == null) {

            } else if (listname.trim().length() <= 0) {
                String name;
                // item.b selects the name builder. One value goes to l.c, the five values in the
                // negated test go to l.b, "USBDiskQueue" goes to the one-argument l.a, and
                // anything else goes to l.a with listAlbumInfo. A null item.b throws here, and
                // nothing catches it.
                if (item.b.equals("Tidal")) {
                    name = l.c(item, listAlbumInfo);
                } else if (!(item.b.equals("MyFavouriteQueue")) && !(item.b.equals(org.teleal.cling.support.c.a.e.a_2.d)) &&
                        !(item.b.equals("Qingtingfm")) && !(item.b.equals("WiimuCustomList")) && !(item.b.equals("iHeartRadio"))) {

                    if (item.b.equals("USBDiskQueue")) {
                        name = l.a(item);
                    } else {
                        name = l.a(item, listAlbumInfo);
                    }
                } else {
                    name = l.b(item, listAlbumInfo);
                }
                QueueRefreshCallback refreshCallback = new QueueRefreshCallback(this, lstPreset, callback);
                browseQueueItem(name, refreshCallback);
            } else {
                QueueLoadCallback queueLoadCallback = new QueueLoadCallback(this, item, listAlbumInfo, lstPreset, callback);
                browseQueueByName(listname, queueLoadCallback);
            }
        }
    }

    /**
     * Sends the index through PlayQueueActions with a callback that carries lstPreset and
     * callback; a synchronous error reaches callback only when it is non-null.
     */
    public final void playListAt(List<org.teleal.cling.support.c.a.b.b> lstPreset, int index, ResultCallback callback) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            PlayQueueActions.setSpotifyPreset(this.mediaRender, index, new SpotifyPresetCallback(this, lstPreset, callback));
        } catch (Exception exception) {
            if (null != callback)
                callback.onFailure(exception);

        }
    }

    /**
     * Calls PlayQueueActions.getKeyMapping with a DelegatingCallback around resultCallback, which
     * must be non-null for the catch.
     */
    public final void fetchListState(ResultCallback resultCallback) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            PlayQueueActions.getKeyMapping(this.mediaRender, new DelegatingCallback(this, resultCallback));
        } catch (Exception exception) {

            resultCallback.onFailure(exception);
        }
    }

    /**
     * Builds the KeyMappingQueue XML in memory and sends it with PlayQueueActions.setKeyMapping.
     * Take two presets, the first named with f false and the second unnamed. The body is the
     * header, ListName and MaxNumber 10, then <Key1> holding Name, PicUrl and Source, then an
     * empty <Key2></Key2>.
     */
    public final void saveKeyList(List<org.teleal.cling.support.c.a.b.b> lstPreset, ResultCallback callback) {
        try {
            String body = "";
            String mValue = "";
            String nNumber = "";
            String nNamevalue = "";
            String nPicUrlvalue = "";
            String nSourcevalue = "";
            String nUrlvalue = "";
            String nMetadatavalue = "";
            String ListName = "KeyMappingQueue";

            body = body + "<?xml version=\"1.0\"?>";
            body = body + "<KeyList> ";
            body = body + "<ListName>" + e.a(ListName) + "</ListName>";
            // MaxNumber is written as 10 whatever the list size, and the loop still emits one KeyN
            // element per entry, so 12 presets give Key1 through Key12.
            mValue = "10";
            body = body + "<MaxNumber>" + mValue + "</MaxNumber> ";
            // A null list yields a KeyList holding only ListName and MaxNumber. A null entry makes
            // entity.a throw; the catch receives it and passes it to callback.onFailure.
            if (lstPreset != null) {
                for (int i = 0; i < lstPreset.size(); i++) {
                    // Keys are numbered from 1 in list order, so an entry's position in lstPreset
                    // decides which key it fills.
                    nNumber = "Key" + (i + 1);
                    nNamevalue = "";
                    nPicUrlvalue = "";
                    nSourcevalue = "";
                    nUrlvalue = "";
                    nMetadatavalue = "";
                    body = body + "<" + nNumber + ">";
                    org.teleal.cling.support.c.a.b.b entity = lstPreset.get(i);
                    nNamevalue = (entity.a == null ? "" : entity.a);
                    if ((nNamevalue == null) || (nNamevalue.trim().length() == 0)) {
                        // an entry without a name is written as an empty key
                    } else {
                        body = body + "<Name>" + e.a(e.b(nNamevalue)) + "</Name>";

                        nPicUrlvalue = (entity.c == null ? "" : entity.c);
                        body = body + "<PicUrl>" + e.a(e.b(nPicUrlvalue)) + "</PicUrl>";
                        nSourcevalue = (entity.e == null ? "" : entity.e);
                        body = body + "<Source>" + e.a(e.b(nSourcevalue)) + "</Source>";
                        // Url and Metadata are written only when entity.f is set; Url goes in as
                        // entity.b passed through e.a only.
                        if (entity.f) {
                            nUrlvalue = (entity.b == null ? "" : entity.b);
                            body = body + "<Url>" + e.a(nUrlvalue) + "</Url>";
                            nMetadatavalue = (entity.d == null ? "" : entity.d);
                            body = body + "<Metadata>" + e.a(e.b(nMetadatavalue)) + "</Metadata>";
                        }
                    }
                    body = body + "</" + nNumber + ">";
                }
            }
            body = body + "</KeyList>";
            // The device is resolved only after the body is complete, so an error while building
            // never touches mediaRender.
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            PlayQueueActions.setKeyMapping(body, this.mediaRender, new KeyMappingSaveCallback(this, callback));
        } catch (Exception e) {
            if (null != callback)
                callback.onFailure(e);
        }
    }

    /**
     * Forwards the integer to RenderingControlCommands.setChannel; NoOpCallback receives the reply
     * and errors are dropped.
     */
    public final void setPosition(int position) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            RenderingControlCommands.setChannel(position, this.mediaRender, new NoOpCallback(this));
        } catch (Exception exception) {

        }
    }

    /**
     * Queries the current device through RenderingControlCommands.getControlDeviceInfo, wrapping
     * resultCallback in DeviceInfoCallback; the catch requires a non-null callback.
     */
    public final void fetchMediaInfo(ResultCallback resultCallback) {
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            RenderingControlCommands.getControlDeviceInfo(this.mediaRender, new DeviceInfoCallback(this, resultCallback));
        } catch (Exception exception) {

            resultCallback.onFailure(exception);
        }
    }

    /**
     * Starts the AVTransport and RenderingControl subscriptions first, each behind its own counter
     * gate, then subscribes to the service named by playQueueServiceId. Only this last step sits
     * inside the try, so an exception from the first two reaches the caller.
     */
    public final void pollPlayback() {
        pollAvTransport();
        pollRenderingControl();
        try {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            if (this.mediaRender != null) {
                org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a(this.playQueueServiceId));
                if (service != null) {
                    PlaylistSubscription alarmSubscription = new PlaylistSubscription(this, service);
                    if (WAApplication.instance.upnpService != null)
                        WAApplication.instance.upnpService.b().a(alarmSubscription);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * When avTransportRetries exceeds 4, this call only resets it: at 5 it sets 0 and subscribes
     * nothing, and the next call subscribes again. Otherwise it submits an AvTransportSubscription
     * for the device's AVTransport service. A missing device or service is skipped silently.
     */
    public final void pollAvTransport() {
        if (this.avTransportRetries > 4) {
            this.avTransportRetries = 0;
        } else {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            if (this.mediaRender != null) {
                org.teleal.cling.model.meta.Service service = this.mediaRender.a(new aa("AVTransport"));
                if (service != null) {
                    AvTransportSubscription transportSubscription = new AvTransportSubscription(this, service);
                    if (WAApplication.instance.upnpService != null)
                        WAApplication.instance.upnpService.b().a(transportSubscription);
                }
            }
        }
    }

    /**
     * Mirror of pollAvTransport, using renderingRetries and the RenderingControl service;
     * package-private and called from pollPlayback.
     */
    final void pollRenderingControl() {
        if (this.renderingRetries > 4) {
            this.renderingRetries = 0;
        } else {
            this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
            if (this.mediaRender != null) {
                org.teleal.cling.model.meta.Service service = this.mediaRender.a(new aa("RenderingControl"));
                if (service != null) {
                    RenderingControlSubscription controlSubscription = new RenderingControlSubscription(this, service);
                    if (WAApplication.instance.upnpService != null)
                        WAApplication.instance.upnpService.b().a(controlSubscription);
                }
            }
        }
    }

    /**
     * MediaManager request: each failure calls downloadTaskListener.onError() without details, and
     * success submits a DeleteDownloadAction carrying id and type. Nothing is reported when
     * upnpService is null.
     */
    public final void deleteDownloadTask(String id, int type, DownloadTaskListener downloadTaskListener) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Throwable throwable = new Throwable("deletedownload task mediarender is null");
            downloadTaskListener.onError();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:MediaManager"));
            if (service == null) {
                Throwable throwable = new Throwable("deletedownload task service is null");
                downloadTaskListener.onError();
            } else if (service.a("DeleteDownloadTask") == null) {
                Throwable throwable = new Throwable("deletedownload task create queue action is null");
                downloadTaskListener.onError();
            } else {
                DeleteDownloadAction av = new DeleteDownloadAction(this, service, id, type, downloadTaskListener);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * The String parameter named service is a request value passed into DeleteMediaAction, while
     * the Service that was looked up sits in service1; keep the two apart when editing.
     */
    public final void deleteMedia(String service, String type, String path, String index, DownloadTaskListener downloadTaskListener) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Throwable throwable = new Throwable("delete media mediarender is null");
            downloadTaskListener.onError();
        } else {
            org.teleal.cling.model.meta.Service service1 = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:MediaManager"));
            if (service1 == null) {
                Throwable throwable = new Throwable("delete media service is null");
                downloadTaskListener.onError();
            } else if (service1.a("DeleteMedia") == null) {
                Throwable throwable = new Throwable("delete media createqueueaction is null");
                downloadTaskListener.onError();
            } else {
                DeleteMediaAction av = new DeleteMediaAction(this, service1, service, type, path, index, downloadTaskListener);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Takes no listener, so a missing device, service or PauseDownloadTask action simply ends the
     * call.
     */
    public final void pauseDownloadTask(String id) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender != null) {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:MediaManager"));
            if (service != null && service.a("PauseDownloadTask") != null) {
                PauseDownloadAction av = new PauseDownloadAction(this, service, id);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Same shape as pauseDownloadTask, gated on the ResumeDownloadTask action.
     */
    public final void resumeDownloadTask(String id) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender != null) {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:MediaManager"));
            if (service != null && service.a("ResumeDownloadTask") != null) {
                ResumeDownloadAction av = new ResumeDownloadAction(this, service, id);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Requires BrowseDownloadTask on MediaManager; id and the listener go into a
     * BrowseDownloadAction.
     */
    public final void browseDownloadTask(String id, DownloadTaskListener downloadTaskListener) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Throwable throwable = new Throwable("browse browse download task is null");
            downloadTaskListener.onError();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:MediaManager"));
            if (service == null) {
                Throwable throwable = new Throwable("browse browse service is null");
                downloadTaskListener.onError();
            } else if (service.a("BrowseDownloadTask") == null) {
                Throwable throwable = new Throwable("browse browse createQueueAction is null");
                downloadTaskListener.onError();
            } else {
                BrowseDownloadAction av = new BrowseDownloadAction(this, service, id, downloadTaskListener);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * All six request values pass unchanged into BrowseMediaAction once the BrowseMedia action
     * check succeeds.
     */
    public final void browseMedia(String objectID, String device_id, String device_type, String sequence, int type, DownloadTaskListener downloadTaskListener) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Throwable throwable = new Throwable("browse media mediaRender is null");
            downloadTaskListener.onError();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:MediaManager"));
            if (service == null) {
                Throwable throwable = new Throwable("browse media service is null");
                downloadTaskListener.onError();
            } else if (service.a("BrowseMedia") == null) {
                Throwable throwable = new Throwable("browse media createQueueAction is null");
                downloadTaskListener.onError();
            } else {
                BrowseMediaAction av = new BrowseMediaAction(this, service, objectID, device_id, device_type, sequence, type, downloadTaskListener);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(av);
            }
        }
    }

    /**
     * Takes no request values; GetMediaDiskInfoAction reports to the listener.
     */
    public final void getMediaDiskInfo(DownloadTaskListener downloadTaskListener) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        if (this.mediaRender == null) {
            Throwable throwable = new Throwable("get media disk info mediarender is null");
            downloadTaskListener.onError();
        } else {
            org.teleal.cling.model.meta.Service service = this.mediaRender.a(v.a("urn:wiimu-com:serviceId:MediaManager"));
            if (service == null) {
                Throwable throwable = new Throwable("get media disk info service is null");
                downloadTaskListener.onError();
            } else if (service.a("GetMediaDiskInfo") == null) {
                Throwable throwable = new Throwable("get media disk info create queue action is null");
                downloadTaskListener.onError();
            } else {
                GetMediaDiskInfoAction diskInfoAction = new GetMediaDiskInfoAction(this, service, downloadTaskListener);
                if (WAApplication.instance.upnpService != null)
                    WAApplication.instance.upnpService.b().a(diskInfoAction);
            }
        }
    }

    /**
     * Delegates to AlarmQueueManager.getAlarmQueue without a try/catch, passing the looked-up
     * device as is, even when null.
     */
    public final void fetchDeviceInfo(ResultCallback resultCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        AlarmQueueManager.getAlarmQueue(this.mediaRender, resultCallback);
    }

    /**
     * Passes the credentials, grant_type and token to QueueActions.userLogin; any exception
     * propagates to the caller.
     */
    public final void queryMediaItems(String username, String password, String grant_type, String token, ResultCallback resultCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        QueueActions.userLogin(this.mediaRender, username, password, grant_type, token, resultCallback);
    }

    /**
     * Calls QueueActions.userLogout with the token; exceptions propagate.
     */
    public final void queryMediaName(String token, ResultCallback resultCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        QueueActions.userLogout(this.mediaRender, token, resultCallback);
    }

    /**
     * Calls QueueActions.userLoginCheck with device_id; exceptions propagate.
     */
    public final void deleteQueueName(String device_id, ResultCallback resultCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        QueueActions.userLoginCheck(this.mediaRender, device_id, resultCallback);
    }

    /**
     * Calls AlarmQueueManager.deleteAlarmQueue with device_id; exceptions propagate.
     */
    public final void browseCurrentName(String device_id, ResultCallback resultCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        AlarmQueueManager.deleteAlarmQueue(this.mediaRender, device_id, resultCallback);
    }

    /**
     * Calls AlarmQueueManager.setAlarmQueue with the alarm object; exceptions propagate.
     */
    public final void sendDeviceCommand(a_2 alarm, ResultCallback resultCallback) {
        this.mediaRender = DeviceListManager.getInstance().findDeviceByUdn(this.deviceConfig.uuid);
        AlarmQueueManager.setAlarmQueue(this.mediaRender, alarm, resultCallback);
    }

    /**
     * Only stores deviceItem and initial values; no device lookup or subscription happens until a
     * request method or pollPlayback runs.
     */
    public PlayQueueManager(DeviceItem deviceItem) {
        this.stopped = false;
        this.helper = new DeviceListHolder();
        this.playQueueServiceId = "urn:wiimu-com:serviceId:PlayQueue";
        this.avTransportRetries = 0;
        this.renderingRetries = 0;
        this.maxRetries = 4;
        this.lastSeekSeconds = -1;
        this.retryLimit = 2;
        this.refreshStep = 0;
        this.stateFlag = 0;
        this.deviceConfig = deviceItem;
    }

    /**
     * Static variant that queries the given device directly instead of resolving
     * deviceConfig.uuid, and passes callback through unwrapped; callback must be non-null if the
     * call throws.
     */
    public static void sendDeviceRequest(Device device, ResultCallback callback) {
        try {
            RenderingControlCommands.getControlDeviceInfo(device, callback);
        } catch (Exception ee) {

            callback.onFailure(ee);
        }
    }

    /**
     * Sets stopped before cancelling the timers. Subscriptions already submitted by pollPlayback
     * are left alone.
     */
    public final void stopPolling() {
        this.stopped = true;
        if (null != pollTimer) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (null != retryTimer) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    /**
     * Lighter form of browseTrackList. A blank list name saves lstPreset at once through
     * saveKeyList, and a non-blank one goes through browseQueueByName with a ForwardingCallback. A
     * null item or a null name returns without calling callback.
     */
    public final void browseTrackListBasic(b item, List<org.teleal.cling.support.c.a.b.b> lstPreset, ResultCallback callback) {
        if (item == null) {

        } else {
            String listname = item.a();
            if (listname == null) {

            } else if (listname.trim().length() <= 0) {
                saveKeyList(lstPreset, callback);
            } else {
                ForwardingCallback forwardingCallback = new ForwardingCallback(this, lstPreset, callback);
                browseQueueByName(listname, forwardingCallback);
            }
        }
    }

    public final void markStopped() {
        this.stateFlag = 2;
    }

    public final void advanceRefreshStep() {
        if (this.refreshStep < 2) {
            this.refreshStep += 2;
        }
    }

    static void markTrackStart() {
        startDate = new Date(System.currentTimeMillis());
    }

    static
    {
        markTrackStart();
    }
}
