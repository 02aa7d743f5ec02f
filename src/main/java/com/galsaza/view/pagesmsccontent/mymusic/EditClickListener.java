/*
 * Toggles the folder page between its plain list and its edit list, swapping the adapter, the back
 * button's icon and the edit or done label, then flipping editMode.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.AiDu.R;

final class EditClickListener
    implements android.view.View.OnClickListener
{

    EditClickListener(FolderListFragment folderlistfragment)
    {
        owner = folderlistfragment;
    }

    public final void onClick(View view)
    {
        // The branch reads editMode before it is flipped at the end, so true here means the page
        // is leaving edit mode.
        if (owner.editMode)
        {
            owner.loadFolderList();
            owner.backButton.setBackgroundResource(0);
            owner.moreButton.setText(R.string.my_music_edit);
            owner.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        } else
        {
            FolderListFragment.showEditableFolderList(owner);
            owner.backButton.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add);
            owner.moreButton.setText(R.string.my_music_done);
        }
        FolderListFragment folderlistfragment = owner;
        boolean flag1;
        if (!owner.editMode)
        {
            flag1 = true;
        } else
        {
            flag1 = false;
        }
        // Flipped last so both branches above see the old value; BackClickListener and
        // FolderItemClickListener read it to choose what a click does.
        folderlistfragment.editMode = flag1;
    }

    final FolderListFragment owner;
}
