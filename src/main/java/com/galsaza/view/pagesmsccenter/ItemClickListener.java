/*
 * Jumps to a tapped row of the current queue, then closes the screen a second later.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.Timer;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final CurrPlayListActivity activity;

    ItemClickListener(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps whose position is beyond songList, for example when the list has been
        // emptied.
        if (activity.songList.size() > position) {
            // Rows whose sourceType contains "SPOTIFY" are not sent to the queue, and the screen
            // stays open.
            if (!activity.songList.get(position).sourceType.contains("SPOTIFY")) {
                // Passes the row's sourceType and its 0-based list position to
                // DlnaQueueHelper.addToQueue.
                DlnaQueueHelper.addToQueue(activity.songList.get(position).sourceType, position);
                WAApplication.instance.showProgress(activity, true,
                        activity.getString(R.string.pleasewait));
                Timer timer = new Timer();
                FinishTask task = new FinishTask(activity);
                // After 1000 ms, FinishTask hides the dialog and posts finish(), so the user
                // returns to the previous screen.
                timer.schedule(task, 1000);
            }
        }
    }
}
