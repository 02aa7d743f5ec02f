/*
 * Routes taps on the alias list. The first row opens the alias editor dialog for a new name, and
 * any other row is passed to the adapter's selectItem.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;
import android.widget.AdapterView;

final class AliasItemClickListener implements AdapterView.OnItemClickListener {

    final AliasSettingActivity activity;

    AliasItemClickListener(AliasSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position==0){
            // The isShowing check keeps a repeated tap from clearing and reopening a dialog that
            // is already on screen.
            if(!activity.inputDialog.isShowing()){
                activity.inputDialog.clearInput();
                activity.inputDialog.show();
            }
        }else{
            activity.aliasAdapter.selectItem(position);
        }
    }

}
