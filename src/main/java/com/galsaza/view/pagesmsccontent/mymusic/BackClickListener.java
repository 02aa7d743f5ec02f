package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.source.SourceManager;

final class BackClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // In edit mode this button shows the add icon and opens the new-folder dialog. Otherwise
        // it tells the my music bars to reload and pops the back stack.
        if (owner.editMode)
        {
            owner.dialog.showTitle(owner.resources.getString(R.string.my_music_mkdir));
            owner.dialog.setHint(owner.resources.getString(R.string.my_music_mkdir_holder));
            owner.dialog.setInputText("");
            // Replaces any listener the dialog held from an earlier rename.
            owner.dialog.listener = new MkdirDialogListener(this);
            owner.dialog.show();
            return;
        } else
        {
            SourceManager.getInstance().notifyLocMusicBars();
            owner.getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
    }

    BackClickListener(FolderListFragment folderlistfragment)
    {
        owner = folderlistfragment;
    }

    final FolderListFragment owner;
}
