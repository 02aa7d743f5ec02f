/*
 * Sends every click, whatever view it comes from, to the owner's togglePlayback, which holds all
 * the play logic.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.view.View;

/**
 * The header's play button: plays, pauses or starts the listed songs.
 */
final class PlayClickListener implements View.OnClickListener {
  final SingerSongsFragment owner;

  PlayClickListener(SingerSongsFragment fragment){
    this.owner = fragment;
  }

  @Override
  public void onClick(View v){
    this.owner.togglePlayback();
  }
}
