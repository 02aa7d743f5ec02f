/*
 * Posted by FolderListFragment.update so the plain folder list is rebuilt on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class RefreshFolderRunnable
    implements Runnable
{

    public final void run()
    {
        owner.loadFolderList();
    }

    RefreshFolderRunnable(FolderListFragment folderlistfragment)
    {
        owner = folderlistfragment;
    }

    final FolderListFragment owner;
}
