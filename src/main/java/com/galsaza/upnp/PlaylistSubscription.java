/*
 * Turns parsed playlist-info maps into app notifications. The handler that takes a b parses it
 * through LastChangeParser.parsePlaylistInfo. When both a map and the owner's deviceConfig exist,
 * it builds at most one PlayQueueMessage for SourceManager. It may also set the loop mode on
 * playStatus and publish a login StateChange through StateNotifier. The other overrides log or do
 * nothing, so unlike the transport and rendering subscriptions, no retry counting or polling
 * happens here.
 */
package com.galsaza.upnp;

import android.util.Log;

import java.util.Map;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.meta.Service;

import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.PlayQueueMessageType;
import com.galsaza.model.state.StateChange;
import com.galsaza.model.state.StateFlag;
import com.galsaza.model.state.StateNotifier;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.source.SourceManager;
import com.galsaza.upnp.lastchange.LastChangeParser;

final class PlaylistSubscription extends org.teleal.cling.controlpoint.d
{
    PlaylistSubscription(PlayQueueManager paramPlayQueueManager, Service paramService)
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

    /**
     * Left empty, so nothing counts retries or starts polling for this service.
     */
    @Override
    protected final void a()
    {
    }

    @Override
    protected final void a(b paramb)
    {
    }

    @Override
    protected final void b(b b)
    {
        Map<String, String> info = LastChangeParser.parsePlaylistInfo(b);
        if ((info != null) && (this.owner.deviceConfig != null)) {
            PlayQueueMessage message = null;
            // The uuid tags each message with the device it came from.
            String device_id = this.owner.deviceConfig.uuid;

            // Keys are matched exactly as spelled here ("CurretPlayListName", "LoopMpde"), so they
            // must match the parser's output character for character.
            if (info.containsKey("CurretPlayListName")) {
                String song = info.get("CurretPlayListName");
                message = new PlayQueueMessage(device_id, PlayQueueMessageType.CurretPlayListName, song);
            }
            // Integer.parseInt throws on a non-numeric value, and this method has no catch, so the
            // later steps of the call are skipped.
            if ((info.containsKey("LoopMpde")) && (this.owner.deviceConfig != null))
                this.owner.deviceConfig.playStatus.setLoopModeGuarded(Integer.parseInt(info.get("LoopMpde")));

            if (info.containsKey("CurrentIndex")) {
                String index = info.get("CurrentIndex");
                // If both the playlist name and CurrentIndex are present, this message replaces
                // the name message, so only the index is sent.
                message = new PlayQueueMessage(device_id, PlayQueueMessageType.CurrentIndex, index);
            }

            if (message != null)
                SourceManager.getInstance().notifyPlayQueue(message);
            // The login flag is published only when online contains the tested substring and
            // userinfo is present; "logout" disables the flag and any other value enables it.
            if ((info.containsKey("online")) && (((String)info.get("online")).contains("tidal")) && (info.containsKey("userinfo"))) {
                String value = info.get("userinfo");
                StateChange state = new StateChange(StateChangeType.TIDAL_LOGIN);
                StateFlag flag = new StateFlag();
                if (value.equals("logout"))
                    flag.enabled = false;
                else
                    flag.enabled = true;
                state.setFlag(flag);
                StateNotifier.getInstance().notifyStateRefreshed(state);
            }

        }
    }

    /**
     * Assigned in the constructor and read by the parse handler for deviceConfig.
     */
    PlayQueueManager owner;
}
