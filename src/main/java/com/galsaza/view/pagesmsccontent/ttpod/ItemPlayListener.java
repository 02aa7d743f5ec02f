/*
 * Starts playback from a tapped list row. A fresh a_2 object gets the channel name in b and fixed
 * values in c, d and j, and is passed to DlnaQueueHelper.replaceQueue with the adapter's current
 * songs and the tapped position. The fragment's showLoadingThenDismiss is then called.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.OnSelectListener;
import com.galsaza.upnp.DlnaQueueHelper;

final class ItemPlayListener implements OnSelectListener {

    final TtpodContentFragment fragment;

    ItemPlayListener(TtpodContentFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onSelected(int pPos) {
        org.teleal.cling.support.c.a.a.d.a_2 mData = new org.teleal.cling.support.c.a.a.d.a_2();
        mData.b = fragment.channel.name;
        mData.c = org.teleal.cling.support.c.a.e.a_2.c;
        mData.d = "";
        mData.j = false;
        DlnaQueueHelper.replaceQueue(mData, fragment.adapter.getSongs(), pPos);
        fragment.showLoadingThenDismiss();
    }
}
