package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class AlbumRefreshListener implements com.pulltolist.pulltorefresh.f {
  final ArtistDetailsFragment owner;

  AlbumRefreshListener(final ArtistDetailsFragment owner) {
    this.owner = owner;
  }

  // Evento de refrescar
  @Override
  public final void a(final PullToRefreshLayout pullToRefreshLayout) {
    this.owner.refreshLayout.loadmoreCompleted();
  }

  // Evento cuando se hace el gesto de cargar mas
  @Override
  public final void b(final PullToRefreshLayout pullToRefreshLayout) {
    this.owner.loadArtists();
  }

}
