package com.galsaza.view.pagesmsccontent.singersongs;

import android.widget.RadioGroup;

/**
 * The songs/albums tabs (the same handler serves the top bar and the list header): shows the
 * cached songs or albums of the chosen tab, loading them when none are held, and keeps the other
 * tab bar in step.
 */
final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final SingerSongsFragment owner;

  TabCheckedListener(SingerSongsFragment fragment){
    this.owner = fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId){
    int tab = group.indexOfChild(group.findViewById(checkedId));
    if (tab < 0 || tab == this.owner.currentTab){
      return;
    }
    this.owner.currentTab = tab;
    RadioGroup other = group == this.owner.songInfoGroup ? this.owner.tabHeaderGroup : this.owner.songInfoGroup;
    other.check(other.getChildAt(tab).getId());
    if (tab == 0){
      this.owner.showSongs(0, this.owner.singers);
    }
    else if (this.owner.albums == null || this.owner.albums.isEmpty()){
      this.owner.loadAlbums();
    }
    else{
      this.owner.showSongs(1, this.owner.albums);
    }
  }
}
