/*
 * Handles taps on the folder list in its three modes. The folder name is read from whichever
 * adapter is installed, plain or edit. In add mode the selected track is filed into the tapped
 * folder unless it is already there, and the page closes either way; outside add and edit mode the
 * folder opens as a songs page.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.MenuMusicAdapter;
import com.galsaza.adapter.PlaylistEditAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicItem;
import com.galsaza.model.QueueItem;
import com.galsaza.source.SourceManager;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class FolderItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        ListAdapter listadapter = owner.listView.getAdapter();
        String folderName;
        // The plain list holds MusicItem with a name, the edit list QueueItem with a title; any
        // other adapter leaves the name null.
        if (listadapter instanceof MenuMusicAdapter)
        {
            folderName = ((MusicItem)((MenuMusicAdapter)listadapter).getItems().get(i)).name;
        } else
        if (listadapter instanceof PlaylistEditAdapter)
        {
            folderName = ((QueueItem)((PlaylistEditAdapter)listadapter).getItems().get(i)).title;
        } else
        {
            folderName = null;
        }
        if (owner.addMode)
        {
            // With no selected track, an add-mode tap does nothing and the page stays open.
            if (owner.selectedTrack != null)
            {
                if (!owner.songStore.existsInFolder(owner.selectedTrack, folderName))
                {
                    owner.songStore.insertIntoFolder(owner.selectedTrack, folderName);
                    WAApplication.instance.showMessage(owner.getActivity(), owner.getString(R.string.my_music_addsong));
                    // Tells the bars page to reload so folder counts include the new song, then
                    // returns to the page that opened this one.
                    SourceManager.getInstance().notifyLocMusicBars();
                    owner.getActivity().getSupportFragmentManager().popBackStack();
                    return;
                } else
                {
                    WAApplication.instance.showMessage(owner.getActivity(), owner.getString(R.string.my_music_existssong));
                    owner.getActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
            }
        } else
        if (!owner.editMode && folderName != null && folderName != null)
        {
            RecentlyPlayedDetailFragment fragment = new RecentlyPlayedDetailFragment();
            // A detached fragment has no activity to host the new page, so the tap is dropped.
            if (owner.getActivity() != null)
            {
                // The folder name serves as title and queue name of the songs page.
                fragment.setDetailTitle(folderName);
                fragment.setQueueName(folderName);
                FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
                return;
            }
        }
    }

    FolderItemClickListener(FolderListFragment folderlistfragment)
    {
        owner = folderlistfragment;
    }

    final FolderListFragment owner;
}
