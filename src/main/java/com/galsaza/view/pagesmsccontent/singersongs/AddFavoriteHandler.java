/*
 * Each run calls updatePlayState on the SingerSongsFragment passed in at construction.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

/**
 * Shows again which listed song is playing, after the list changed.
 */
final class AddFavoriteHandler implements Runnable {
  final SingerSongsFragment owner;

  AddFavoriteHandler(SingerSongsFragment fragment){
    this.owner = fragment;
  }

  @Override
  public void run(){
    this.owner.updatePlayState();
  }
}
