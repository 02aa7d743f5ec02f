/*
 * Opens a station item's link in another app: the item's genre field is parsed as the URI and sent
 * in a VIEW intent. When no installed activity can take the intent, a message is shown instead.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Intent;
import android.net.Uri;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.source.stream.StreamItem;

final class OpenLinkTask implements Runnable {
    final IHeartRadioContentFragment fragment;
    final StreamItem item;

    OpenLinkTask(IHeartRadioContentFragment fragment, StreamItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void run() {
        Uri linkUri = Uri.parse(item.genre);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(linkUri);
        // resolveActivity returns null when no activity matches, and startActivity would then
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(fragment.context.getPackageManager()) != null) {
            fragment.startActivity(intent);
        } else {
            WAApplication.instance.showMessage(null, WAApplication.instance.getResources().getString(R.string.sourcemanage_iheart_custom_015));
        }
    }
}
