/*
 * Broadcast receiver bound to the FragPlayBottomSlideActivity passed to its constructor, which it
 * keeps in a final field.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PlayerStateReceiver extends BroadcastReceiver {

    final FragPlayBottomSlideActivity activity;

    PlayerStateReceiver(FragPlayBottomSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }

}
