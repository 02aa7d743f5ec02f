/*
 * Turns play-status broadcasts into updates of the fragment's controls. Nothing happens while
 * BottomPlayerFragment.panelBusy is set. A bar-hide action only hides the bar. Every other action
 * needs a current PlayStatus, runs a full updateUI, and then the matching specific update.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galsaza.model.PlayStatus;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;

final class StatusReceiver extends BroadcastReceiver {

    final PlayControlFragment fragment;

    StatusReceiver(PlayControlFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String what = intent.getAction();
        // While the bottom panel is busy every broadcast is dropped, including bar-hide requests.
        // The skipped updates are not replayed later.
        if (!BottomPlayerFragment.panelBusy) {
            // Action strings are compared exactly, including their inner and trailing spaces.
            // "volume update" without the trailing space would match no branch.
            if (what.equals("play controller volume bar hide")) {
                fragment.hideMoreBar();
            } else {
                final PlayStatus playStatus = PlayControlFragment.getPlayStatus();
                if (playStatus == null) {
                    Log.e("vfrag", "deviceInfoExt==>null ");
                } else {
                    // Every action except bar-hide gets a full updateUI first. Actions that match
                    // no branch below still get this refresh.
                    fragment.updateUI();

                    if (what.equals("alias   update")) {
                        fragment.updateTitleVisibility();
                    } else if (what.equals("all status   update")) {
                        fragment.updateUI();
                    } else if (what.equals("volume update ")) {
                        fragment.updateVolumeProgress(playStatus);
                    } else if (what.equals("tracksource update ")) {
                        fragment.updateSourceIcon(playStatus);
                    } else if (what.equals("total time update ")) {
                        fragment.updateProgress(playStatus);
                    } else if (what.equals("tick time update ")) {
                        fragment.updateProgress(playStatus);
                    } else if (what.equals("play status update")) {
                        fragment.updatePlayState(playStatus.getState());
                    } else if (what.equals("play mode update ")) {
                        fragment.updateLoopMode(playStatus);
                    } else if (what.equals("album info update ")) {
                        // An album-info change updates both the track text and the favorite icon.
                        // A cover change is handled separately by loadCover.
                        fragment.updateTrackInfo(playStatus);
                        fragment.updateFavoriteIcon(playStatus);
                    } else if (what.equals("album cover update ")) {
                        fragment.loadCover(playStatus);
                    }
                }
            }
        }
    }
}
