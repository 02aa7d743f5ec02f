/*
 * Load callback for the TuneIn home page. Loaded results are posted to the home fragment's handler
 * as a HomeDataTask, so list updates run there.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.store.tunein.SearchCallbackHolder;
import com.galsaza.store.tunein.content.SearchResultItem;

final class HomeSearchCallback
  implements SearchCallbackHolder
{
  final TuneInMainFragment owner;

  HomeSearchCallback(TuneInMainFragment paramTuneInHomeFragment)
  {
    this.owner = paramTuneInHomeFragment;
  }

  @Override
  public final void onLoadStart()
  {
        // The home page could not be loaded: closes the progress dialog.
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
  }

  @Override
  public final void onItemsLoaded(SearchResultItem item) {
    // With a null handler the loaded result is dropped and the list keeps its old rows.
    if (this.owner.handler == null)
    {
      return;
    }

    this.owner.handler.post(new HomeDataTask(this, item));
  }
}
