/*
 * Bound to the title bar's more button. Each tap creates a new SearchFragment and shows it in the
 * vfrag container of the fragment's activity through FragmentNavigator.showFragment.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya.search.SearchFragment;

final class OpenTrackPageClickListener
  implements View.OnClickListener
{
  final AnchorDetailFragment fragment;

  OpenTrackPageClickListener(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    SearchFragment searchFragment = new SearchFragment();
    FragmentNavigator.showFragment(this.fragment.getActivity(), R.id.vfrag, searchFragment, true);
  }
}
