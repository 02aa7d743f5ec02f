/*
 * Relays alias-list events back to the rename screen. A selection is stored in the activity's
 * selectedAlias, which the save button reads later. A reset shows an alias-already-exists message.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.AliasSelectionListener;

final class AliasAdapterListener implements AliasSelectionListener {

    final AliasSettingActivity activity;

    AliasAdapterListener(AliasSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(String alias) {
        activity.selectedAlias = alias;
    }

    @Override
    public final void onReset() {
        WAApplication.instance.showMessage(activity, activity.getString(R.string.alias_has_existed));
    }

}
