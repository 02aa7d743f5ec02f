/*
 * Row click handler that initListeners attaches to the bars list; it keeps the owning fragment,
 * and its onItemClick body is empty.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

final class BarsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    BarsItemClickListener(MusicBarsFragment musicbarsfragment)
    {
        owner = musicbarsfragment;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
    }

    final MusicBarsFragment owner;
}
