/*
 * Handles the name typed into the alias editor dialog. A duplicate keeps the dialog open and shows
 * a message. Otherwise a non-blank name is appended to the list, made the only checked item,
 * scrolled to and reported as the selection.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Dialog;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.dlg.RenameCallback;

final class AliasDialogListener implements RenameCallback {

    final AliasSettingActivity activity;

    AliasDialogListener(AliasSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRename(Dialog dlg, String newName) {

        // The duplicate check runs before dismissal, so the user can correct the name in the same
        // dialog.
        if ( activity.aliasAdapter.getAliases().contains(newName) ) {
            WAApplication.instance.showMessage(activity, activity.getString(R.string.dev_alias_exist));
            return;
        }

        dlg.dismiss();
        // A blank or whitespace-only name just closes the dialog with no change.
        if(newName.trim().length()>0){
            // Index 0 is the add-entry row, so the loop starts at 1 when it unchecks every other
            // alias.
            for(int i=1;i<activity.aliasAdapter.getAliases().size();i++){
                activity.aliasAdapter.getCheckedMap().put(activity.aliasAdapter.getAliases().get(i), false);
            }
            activity.aliasAdapter.getAliases().add(newName);
            activity.aliasAdapter.getCheckedMap().put(newName, true);
            activity.aliasAdapter.notifyDataSetChanged();
            activity.aliasList.setSelection(activity.aliasAdapter.getCount()-1);
            if(activity.aliasCallback!=null){
                activity.aliasCallback.onSelected(newName);;
            }
        }

    }

}
