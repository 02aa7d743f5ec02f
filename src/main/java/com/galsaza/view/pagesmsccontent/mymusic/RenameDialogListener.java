/*
 * Rename callback created by FolderActionListener.onItemEdit with the old name, the list entry and
 * the list. A non-empty name not already stored is renamed in the folder store and the song store,
 * the entry's title is updated in place and the adapter redrawn; any other input just closes the
 * dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;

import com.galsaza.model.QueueItem;
import com.galsaza.view.dlg.RenameCallback;

import java.util.List;

final class RenameDialogListener
    implements RenameCallback
{

    public final void onRename(Dialog dialog, String s)
    {
        if (s.length() > 0 && !owner.owner.dirStore.hasFolder(s))
        {
            // Folder store first, then the songs filed under the old name, so both stores agree on
            // the new name.
            owner.owner.dirStore.replaceFolder(oldName, s);
            owner.owner.songStore.renameFolder(oldName, s);
            item.title = s;
            owner.adapter.notifyDataSetChanged();
            dialog.dismiss();
            FolderListFragment fragment = owner.owner;
            boolean flag;
            if (items.size() > 0)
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
            dialog.dismiss();
            return;
        }
    }

    RenameDialogListener(FolderActionListener folderactionlistener, String s, QueueItem queueitem1, List list)
    {
        owner = folderactionlistener;
        oldName = s;
        item = queueitem1;
        items = list;
    }

    final QueueItem item;
    final List items;
    final String oldName;
    final FolderActionListener owner;
}
