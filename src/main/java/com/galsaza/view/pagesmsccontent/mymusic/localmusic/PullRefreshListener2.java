/*
 * Pull-to-refresh handler for the local music screen. A pull-down only calls refreshCompleted on
 * the layout passed in. A pull-up calls loadmoreCompleted on the owner's layout in every tab
 * branch, so the indicator simply stops and no further data is requested.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;

final class PullRefreshListener2 implements com.pulltolist.pulltorefresh.f {
  final LocalMusicFragment owner;

  PullRefreshListener2(final LocalMusicFragment owner) {
    this.owner = owner;
  }

  // Evento de refrescar
  @Override
  public final void a(final PullToRefreshLayout pullToRefreshLayout) {
    pullToRefreshLayout.refreshCompleted();
  }

  // Evento cuando se hace el gesto de cargar mas
  @Override
  public final void b(final PullToRefreshLayout pullToRefreshLayout) {
    if (this.owner.tabIndex == 0) {
      this.owner.refreshLayout.loadmoreCompleted();
    } else if (this.owner.tabIndex == 1) {
      this.owner.refreshLayout.loadmoreCompleted();
    } else if (this.owner.tabIndex == 2) {
      this.owner.refreshLayout.loadmoreCompleted();
    } else {
      this.owner.refreshLayout.loadmoreCompleted();
    }
  }

}
