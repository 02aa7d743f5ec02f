/*
 * Click listener on the TuneIn home screen. It opens a new TuneInSearchFragment in the vfrag
 * container, passing true to showFragment as the list taps do.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class OpenSearchClickListener
  implements View.OnClickListener
{
  final TuneInMainFragment owner;

  OpenSearchClickListener(TuneInMainFragment paramTuneInHomeFragment)
  {
    this.owner = paramTuneInHomeFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    TuneInSearchFragment f = new TuneInSearchFragment();
    FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
  }
}
