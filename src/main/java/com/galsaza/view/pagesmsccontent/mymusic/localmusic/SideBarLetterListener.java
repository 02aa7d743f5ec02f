/*
 * When the side bar's touched letter changes, asks the first-page adapter for the start of that
 * letter's section and scrolls the list there.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.view.OnTouchingLetterChangedListener;

final class SideBarLetterListener implements OnTouchingLetterChangedListener {
  final LoadFirstPageRunnable parent;

  SideBarLetterListener(final LoadFirstPageRunnable parent) {
    this.parent = parent;
  }

  @Override
  public final void onTouchingLetterChanged(final String letter) {
    final int position = this.parent.adapter.getPositionForSection(letter.charAt(0));
    // -1 means there is no section for the letter, so the list keeps its current position.
    if (position != -1) {
      this.parent.owner.listView.setSelection(position);
    }
  }

}
