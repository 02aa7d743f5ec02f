/*
 * Chains steps after a queue is created: onSuccess ignores the map it is given and uses only the
 * stored queue name and extra tracks, either playing at once or appending first and playing from
 * the append's callback.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;
import com.galsaza.upnp.callback.playqueue.QueueActions;

import java.util.Map;

/**
 * Follow-up of addToQueue: once the queue is created with its first tracks, the remaining tracks
 * are appended and then the queue is played from its first track. Failures are dropped.
 */
final class SaveQueueTask implements ResultCallback
{
    final PlayQueueManager owner;
    final String queueName;
    final String moreTracks;

    SaveQueueTask(PlayQueueManager paramPlayQueueManager, String queueName, String moreTracks)
    {
        this.owner = paramPlayQueueManager;
        this.queueName = queueName;
        this.moreTracks = moreTracks;
    }

    public final void onFailure(Throwable paramThrowable)
    {
    }

    public final void onSuccess(Map paramMap)
    {
        // Null and empty both mean nothing to append, so play starts without a second action.
        if (this.moreTracks == null || this.moreTracks.length() == 0) {
            this.owner.playSongAt(this.queueName, 1);
            return;
        }
        // Played whether or not the append succeeded, so the first tracks always start.
        ResultCallback playAfter = new ResultCallback() {
            public void onSuccess(Map map) {
                owner.playSongAt(queueName, 1);
            }

            public void onFailure(Throwable throwable) {
                owner.playSongAt(queueName, 1);
            }
        };
        try {
            QueueActions.appendTracks(this.moreTracks, this.owner.mediaRender, playAfter);
        } catch (Exception e) {
            // A synchronous throw from appendTracks still leads to playback, through the same
            // failure path the callback uses.
            playAfter.onFailure(e);
        }
    }
}
