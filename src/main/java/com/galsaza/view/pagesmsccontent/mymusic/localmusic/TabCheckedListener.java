/*
 * Forwards each radio-group selection change to LocalMusicFragment.onTabChecked, passing the id of
 * the newly checked button.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final LocalMusicFragment owner;

  TabCheckedListener(final LocalMusicFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
    this.owner.onTabChecked(checkedId);
  }
}
