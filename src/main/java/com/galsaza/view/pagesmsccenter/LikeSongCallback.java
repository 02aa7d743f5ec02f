/*
 * Takes the result of a like or unlike sent for the playing Douban song. onFailure stores songLike
 * in the active device's DoubanAlbumInfo and posts a heart redraw to the fragment's handler; both
 * paths then end the progress.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.upnp.VoidCallback;

/**
 * The speaker recorded the like ("1") or unlike ("0") of the playing Douban song: the heart shows it. As
 * PlayQueueManager.setSongsRecord hands it on, onFailure tells of the speaker's answer and onDone of a failure.
 */
final class LikeSongCallback implements VoidCallback {
    final PlayControlFragment fragment;
    final String songLike;

    LikeSongCallback(PlayControlFragment fragment, String songLike) {
        this.fragment = fragment;
        this.songLike = songLike;
    }

    @Override
    public final void onFailure() {
        DeviceItem device = WAApplication.instance.activeDevice;
        // Only Douban albums carry songLike; other albums are left alone, though the progress
        // still ends.
        if (device != null && device.playStatus.albumInfo instanceof DoubanAlbumInfo) {
            ((DoubanAlbumInfo) device.playStatus.albumInfo).songLike = songLike;
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Read again inside the post, since the active device may change before it
                    // runs.
                    DeviceItem current = WAApplication.instance.activeDevice;
                    if (current != null) {
                        fragment.updateFavoriteIcon(current.playStatus);
                    }
                }
            });
        }
        // run is called directly, on the callback's thread, not posted.
        new CancelProgressRunnable(fragment).run();
    }

    @Override
    public final void onDone() {
        new CancelProgressRunnable(fragment).run();
    }
}
