/*
 * Opens a playlist item's extra string as a link. It parses the string into a Uri and builds an
 * ACTION_VIEW intent. The content fragment starts the intent only when some installed activity can
 * handle it; otherwise an error message is shown.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.source.playlist.PlaylistItem;

final class OpenLinkRunnable implements Runnable{
    final IHeartRadioContentFragment parent;
    final PlaylistItem item;
    OpenLinkRunnable(IHeartRadioContentFragment parent,PlaylistItem item){
        this.parent=parent;
        this.item=item;
    }

    @Override
    public final void run() {
        final Uri uri = Uri.parse(item.extra);
        final Intent open = new Intent(Intent.ACTION_VIEW);
        open.setData(uri);
        // resolveActivity returns null when no activity matches. Starting the intent anyway would
        // throw ActivityNotFoundException, so the null case shows a message instead.
        final ComponentName info = open.resolveActivity(parent.context.getPackageManager());
        if (info != null)
            parent.startActivity(open);
        else {
            final Resources res = WAApplication.instance.getResources();
            WAApplication.instance.showMessage(null,res.getString(R.string.sourcemanage_iheart_custom_015));
        }
    }
}
