/*
 * Applies parsed transport-state maps to the owner's play status. The handler that takes a b sends
 * it to LastChangeParser.parseTransportState. It then picks one branch by the keys in the map:
 * full track change, seek, duration update, or state only. Each branch writes through
 * owner.deviceConfig.playStatus. The no-argument a() adds one to the owner's avTransportRetries
 * and calls pollAvTransport(). The parse handler sets that count back to 0, so it grows by one per
 * run of a() between parsed messages. The other overrides only log.
 */
package com.galsaza.upnp;

import android.util.Log;

import java.util.Map;

import org.teleal.cling.model.c_2;
import org.teleal.cling.model.b.b;
import org.teleal.cling.model.meta.Service;

import com.galsaza.upnp.lastchange.LastChangeParser;

final class AvTransportSubscription extends org.teleal.cling.controlpoint.d
{
    /**
     * Keeps the manager so every handler can reach its deviceConfig and retry counter; the service
     * goes to the superclass.
     */
    AvTransportSubscription(PlayQueueManager paramPlayQueueManager, Service paramService)
    {
        super(paramService);
        this.owner = paramPlayQueueManager;
    }

    @Override
    protected final void a()
    {
        // String concatenation prints "null" for a missing deviceConfig, so this log line does not
        // throw.
        Log.e("subscription", "AVTransport:Subscription:failed +" + this.owner.deviceConfig);
        // The counter is raised before pollAvTransport runs, so that call already sees the new
        // count.
        this.owner.avTransportRetries = (1 + this.owner.avTransportRetries);
        this.owner.pollAvTransport();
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
    protected final void a(b b1) {
        Log.e("subscription", "AVTransport:Subscription:missed:" + b1.f());
    }

    /**
     * Synchronized on this subscription, so two calls to this handler never interleave their
     * playStatus writes.
     */
    @Override
    protected final synchronized void b(b b1)
    {
        // The reset comes before parsing, so even a message that parses to null clears the retry
        // count.
        this.owner.avTransportRetries = 0;
        Map<String, String> dic = LastChangeParser.parseTransportState(b1);

        // A null map skips every branch and the trailing log line.
        if (dic != null) {
            try {
                // A full track change carries both duration and metadata; that case resets relTime
                // to the start and sets duration to the parsed value.
                if ((dic.containsKey("CurrentTrackDuration")) && (dic.containsKey("CurrentTrackMetaData"))) {
                    // PlaybackStorageMedium is stored through setPlayMedium, not under its own
                    // name.
                    String playback_type = (String)dic.get("PlaybackStorageMedium");

                    String transport_state = (String)dic.get("TransportState");
                    String track_source = (String)dic.get("TrackSource");
                    String current_track_meta_data = (String)dic.get("CurrentTrackMetaData");
                    String current_track_duration = (String)dic.get("CurrentTrackDuration");

                    // Computed before the inner try, so an exception from c_2.c skips that try and
                    // lands in the outer catch, which drops the whole message.
                    long current_track_duration_seconds = c_2.c(current_track_duration);
                    try
                    {
                        // Medium, source and metadata are written only when present, but state,
                        // relTime and duration are always written, so a map without TransportState
                        // stores null as the state.
                        if (this.owner.deviceConfig != null) {
                            if (playback_type != null)
                                this.owner.deviceConfig.playStatus.setPlayMedium(playback_type);
                            if (track_source != null)
                                this.owner.deviceConfig.playStatus.setTrackSource(org.teleal.cling.support.c.a.e.e.b(track_source));
                            if (current_track_meta_data != null) {
                                String current_track_meta_data_new = org.teleal.cling.support.c.a.e.e.b(current_track_meta_data);
                                this.owner.deviceConfig.playStatus.setTrackMetaData(current_track_meta_data_new);
                            }
                            this.owner.deviceConfig.playStatus.setTransportState(transport_state);
                            this.owner.deviceConfig.playStatus.setRelTime(0L);
                            this.owner.deviceConfig.playStatus.setDuration(current_track_duration_seconds);
                        }
                    }
                    catch (Exception localException)
                    {
                        localException.printStackTrace();
                    }
                } else if (dic.containsKey("TransportState")) {
                    // Seek case: relTime moves to the c_2.c value of A_ARG_TYPE_SeekTarget, and
                    // duration is left alone.
                    if (dic.containsKey("A_ARG_TYPE_SeekTarget")) {
                        String seek_state = (String)dic.get("TransportState");
                        String seek_position = (String)dic.get("A_ARG_TYPE_SeekTarget");
                        long seek_target = c_2.c(seek_position);
                        if (this.owner.deviceConfig != null) {
                            this.owner.deviceConfig.playStatus.setTransportState(seek_state);
                            this.owner.deviceConfig.playStatus.setRelTime(seek_target);
                        }
                    } else if (dic.containsKey("CurrentTrackDuration")) {
                        String playing_state = (String)dic.get("TransportState");
                        String total_time = (String)dic.get("CurrentTrackDuration");
                        long total_time_seconds = c_2.c(total_time);
                        if (this.owner.deviceConfig != null) {
                            this.owner.deviceConfig.playStatus.setTransportState(playing_state);
                            this.owner.deviceConfig.playStatus.setDuration(total_time_seconds);
                        }
                    } else {
                        String playing_state = (String)dic.get("TransportState");
                        if (this.owner.deviceConfig != null) {
                            this.owner.deviceConfig.playStatus.setTransportState(playing_state);
                        }
                    }
                } else if (dic.containsKey("TransportState")) {
                    dic.containsKey("A_ARG_TYPE_SeekTarget");
                }
            }
            catch (Exception localException1) {

            }

            // Logged for every non-null map, even when a branch threw and the outer catch dropped
            // the exception silently.
            Log.e("subscription", "\nAVTransport:Subscription:received---- parse end---");
        }
    }

    /**
     * Set once in the constructor; every handler reads deviceConfig and the retry counters through
     * it.
     */
    PlayQueueManager owner;
}
