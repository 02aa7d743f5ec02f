/*
 * Create-folder callback for the dialog that BackClickListener opens in edit mode. A non-empty
 * name not already stored is added to the folder store and to the edit list, and the dialog
 * closes; otherwise a folder-exists message shows and the dialog stays open.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.PlaylistEditAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.QueueItem;
import com.galsaza.view.dlg.RenameCallback;

final class MkdirDialogListener
    implements RenameCallback
{

    public final void onRename(Dialog dialog, String s)
    {
        if (s.length() > 0 && !owner.owner.dirStore.hasFolder(s))
        {
            owner.owner.dirStore.addFolder(s);
            owner.owner.items.add(new QueueItem(s, 0));
            ((PlaylistEditAdapter)owner.owner.listView.getAdapter()).notifyDataSetChanged();
            dialog.dismiss();
            FolderListFragment fragment = owner.owner;
            boolean flag;
            if (owner.owner.items.size() > 0)
            {
                flag = false;
            } else
            {
                flag = true;
            }
            if (flag)
            {
                fragment.emptyLabel.setVisibility(0);
                return;
            } else
            {
                fragment.emptyLabel.setVisibility(8);
                return;
            }
        } else
        {
            WAApplication.instance.showMessage(owner.owner.getActivity(), owner.owner.getString(R.string.my_music_existsdir));
            return;
        }
    }

    MkdirDialogListener(BackClickListener backclicklistener)
    {
        owner = backclicklistener;
    }

    final BackClickListener owner;
}
