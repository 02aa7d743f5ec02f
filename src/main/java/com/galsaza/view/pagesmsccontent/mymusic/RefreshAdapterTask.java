/*
 * Posted through the USB page's handler to redraw its list; it skips the redraw while initViews
 * has not yet created the adapter.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class RefreshAdapterTask
    implements Runnable
{

    RefreshAdapterTask(UsbFolderFragment usbfolderfragment)
    {
        owner = usbfolderfragment;
    }

    public final void run()
    {
        if (owner.adapter != null)
        {
            owner.adapter.notifyDataSetChanged();
        }
    }

    final UsbFolderFragment owner;
}
