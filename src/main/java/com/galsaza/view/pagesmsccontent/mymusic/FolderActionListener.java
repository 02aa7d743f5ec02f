/*
 * Rename and delete callbacks for the edit list that showEditableFolderList installs. Delete
 * updates the shared list, the adapter and the folder store together; rename opens the alias
 * dialog and hands the result to RenameDialogListener with the old name and the list entry.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.PlaylistEditAdapter;
import com.galsaza.adapter.PlaylistEditCallback;
import com.galsaza.model.QueueItem;

import java.util.List;

final class FolderActionListener
    implements PlaylistEditCallback
{

    public final void onItemDelete(int i, List<QueueItem> list)
    {
        QueueItem queueitem = list.get(i);
        // The row is removed first so the adapter redraws at once; the albums filed under the
        // folder are deleted before the folder itself.
        list.remove(i);
        adapter.notifyDataSetChanged();
        owner.dirStore.deleteAlbumsInFolder(queueitem.title);
        owner.dirStore.deleteFolder(queueitem.title);
        boolean flag;
        if (list.size() > 0)
        {
            flag = false;
        } else
        {
            flag = true;
        }
        // With the last folder gone, for example size 1 before and 0 after, the empty label
        // becomes VISIBLE (0); otherwise GONE (8).
        if (flag)
        {
            owner.emptyLabel.setVisibility(0);
            return;
        } else
        {
            owner.emptyLabel.setVisibility(8);
            return;
        }
    }

    public final void onItemEdit(int i, List<QueueItem> list)
    {
        QueueItem queueitem = list.get(i);
        String s = list.get(i).title;
        owner.dialog.showTitle(owner.getString(R.string.my_music_updir));
        // An empty current name gets the placeholder hint instead of a prefilled input.
        if (s.length() > 0)
        {
            owner.dialog.setInputText(s);
        } else
        {
            owner.dialog.setHint(owner.getString(R.string.my_music_mkdir_holder));
        }
        owner.dialog.listener = new RenameDialogListener(this, s, queueitem, list);
        owner.dialog.show();
    }

    FolderActionListener(FolderListFragment folderlistfragment, PlaylistEditAdapter playlisteditadapter)
    {
        owner = folderlistfragment;
        adapter = playlisteditadapter;
    }

    final PlaylistEditAdapter adapter;
    final FolderListFragment owner;
}
