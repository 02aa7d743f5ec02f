/*
 * Bound to the choose button. Each tap builds a new XmlySetsPopup for the fragment's activity and
 * shows it as a drop-down on the tapped view, with offsets 0 and 10.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import android.view.View;

import com.galsaza.view.dlg.XmlySetsPopup;

final class ShowMenuClickListener
  implements View.OnClickListener
{
  final AnchorDetailFragment fragment;

  ShowMenuClickListener(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    XmlySetsPopup popup = new XmlySetsPopup(this.fragment.getActivity());
    popup.showAsDropDown(view, 0, 10);
  }
}
