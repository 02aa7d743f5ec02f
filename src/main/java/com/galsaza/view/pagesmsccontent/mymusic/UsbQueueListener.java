/*
 * Song tap handler for the USB page: queues the tapped index on the "USBDiskQueue" queue, then has
 * the page redraw its list.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.SearchItemCallback2;
import com.galsaza.upnp.DlnaQueueHelper;

final class UsbQueueListener
    implements SearchItemCallback2
{

    public final void onItemSelected(int index)
    {
        DlnaQueueHelper.addToQueue("USBDiskQueue", index);
        owner.refreshTrackList();
    }

    UsbQueueListener(UsbFolderFragment usbfolderfragment)
    {
        owner = usbfolderfragment;
    }

    final UsbFolderFragment owner;
}
