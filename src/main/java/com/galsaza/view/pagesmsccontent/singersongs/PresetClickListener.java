/*
 * Sends every click to the owner's showPresetDialog; the clicked view is ignored, so it can be
 * bound to any button.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.view.View;

/**
 * The header's preset button: offers the listed songs for a preset key.
 */
final class PresetClickListener implements View.OnClickListener {
  final SingerSongsFragment owner;

  PresetClickListener(SingerSongsFragment fragment){
    this.owner = fragment;
  }

  @Override
  public void onClick(View v){
    this.owner.showPresetDialog();
  }
}
