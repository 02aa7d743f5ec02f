/*
 * Back button handler for the bars page; each click goes through navigateBack, which shows pager
 * page 0 or finishes the activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class BarsBackClickListener
    implements android.view.View.OnClickListener
{

    BarsBackClickListener(MusicBarsFragment musicbarsfragment)
    {
        owner = musicbarsfragment;
    }

    public final void onClick(View view)
    {
        MusicBarsFragment.navigateBack(owner);
    }

    final MusicBarsFragment owner;
}
