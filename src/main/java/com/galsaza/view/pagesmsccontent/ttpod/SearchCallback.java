/*
 * Receives each page of channel songs requested by loadData and merges them into the displayed
 * list. onSuccess gathers raw entries in loadedSongs and chains further page requests through
 * loadData(true) while the pages so far are small. It then converts every gathered entry to an
 * AlbumInfo, drops any whose playUri is already in displayedSongs and posts an UpdateListRunnable
 * with the combined list. onFailure resets the paging and loading state and shows displayedSongs
 * again. The fragment fields loading, hasMore, searchPage, totalPages, totalCount and
 * responseCount are shared with loadData and the refresh listener.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;
import com.galsaza.onlinemusic.PagedSongsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道歌曲分页加载回调
 */
final class SearchCallback implements PagedSongsCallback {

    final TtpodContentFragment fragment;

    SearchCallback(TtpodContentFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onFailure() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        fragment.loading = false;
        fragment.hasMore = false;
        fragment.searchPage = 1;
        if (fragment.handler != null) {
            // Drops anything still queued on the handler, such as a pending list update, before
            // displayedSongs is restored.
            fragment.handler.removeCallbacksAndMessages(null);
        }
        fragment.adapter.setSongs(fragment.displayedSongs);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }

        Boolean isShowEmptyView = true;
        try {
            if (fragment.listView != null) {
                if (fragment.adapter != null && fragment.adapter.getSongs() == null) {
                    isShowEmptyView = false;
                } else if (fragment.adapter.getSongs().size() > 0) {
                    isShowEmptyView = false;
                }
            }
        } catch (Exception e) { }

        if (fragment.emptyView != null) {
            if (isShowEmptyView) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(List<AlbumEntry> songs, int curpage, int pages) {
        // totalPages and responseCount are overwritten by every response, so loadData's end check
        // compares the latest curpage with the running totalCount.
        fragment.totalPages = pages;
        fragment.responseCount = curpage;
        // loading must be cleared before any chained request below, because loadData ignores calls
        // while it is set.
        fragment.loading = false;
        fragment.listView.onRefreshComplete();

        // For a null page, if searchPage has passed totalPages, the entries gathered so far are
        // converted and shown. Otherwise the next page is requested at once.
        if (songs == null) {
            if (fragment.searchPage > fragment.totalPages) {
                WAApplication.instance.showProgress(fragment.getActivity(), false, null);
                final List<AlbumEntry> pSongs = fragment.loadedSongs;
                final List<AlbumInfo> songs2 = new ArrayList<AlbumInfo>();
                if (pSongs != null) {
                    for (int i = 0; i < pSongs.size(); i++) {
                        AlbumEntry item = pSongs.get(i);
                        AlbumInfo f = null;
                        // Only entries with at least one track are kept, and the last track
                        // supplies trackIndex, duration and playUri. An entry with tracks [t1, t2]
                        // takes t2's values.
                        if (item.tracks != null && item.tracks.size() > 0) {
                            f = new AlbumInfo();
                            f.songId = item.songId;
                            f.title = item.title;
                            f.creator = item.artist;
                            f.artist = item.artist;
                            f.singerId = item.singerId;
                            f.album = item.album;
                            f.albumId = item.albumId;
                            f.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
                            f.count = item.count;
                            f.trackIndex = item.tracks.get(item.tracks.size() - 1).trackNumber;
                            f.duration = item.tracks.get(item.tracks.size() - 1).duration;
                            f.playUri = item.tracks.get(item.tracks.size() - 1).playUri;
                        }

                        if (f != null) {
                            songs2.add(f);
                        }
                    }
                }

                // hasMore tracks whether any entry converted, not whether more pages exist. It is
                // the flag PullRefreshListener checks before paging.
                if (songs2.size() == 0) {
                    fragment.hasMore = false;
                } else {
                    fragment.hasMore = true;
                }

                // Each converted song is compared by playUri with the songs already displayed,
                // scanning from the end. Only the first slsize entries are scanned, so two new
                // songs with the same playUri are both kept.
                List<AlbumInfo> songList = new ArrayList<AlbumInfo>(fragment.displayedSongs);
                List<AlbumInfo> songList2 = new ArrayList<AlbumInfo>();
                int slsize = songList.size();

                for (AlbumInfo info : songs2) {
                    boolean isRepeated = false;
                    for (int i = slsize - 1; i >= 0; i--) {
                        AlbumInfo curInfo = songList.get(i);
                        if (info.playUri.equals(curInfo.playUri)) {
                            isRepeated = true;
                            break;
                        }
                    }
                    if (!isRepeated) {
                        info.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
                        songList2.add(info);
                    }
                }

                songList.addAll(songList2);
                if (fragment.handler != null) {
                    fragment.handler.removeCallbacksAndMessages(null);
                    fragment.handler.post(new UpdateListRunnable(fragment, songList));
                }
            } else {
                // This path uses loadData(true), so no new progress dialog or timeout is started
                // for the skipped page.
                fragment.searchPage++;
                fragment.loadData(true);
            }
        } else {
            // totalCount counts every received entry, including ones later dropped as duplicates,
            // and is what loadData compares with responseCount.
            fragment.totalCount += songs.size();
            // Pages of 30 or fewer entries are gathered, and while pages remain and the gathered
            // total stays at or below 30, the next page is fetched before anything is shown. With
            // totalPages 4 and pages of 10, 12 and 15 entries, page 2 brings the total to 22, so
            // page 3 is fetched. Page 3 brings it to 37, so the list is shown.
            if (songs.size() <= 30) {
                if (fragment.loadedSongs != null && fragment.loadedSongs.size() > 0) {
                    if (songs != null) {
                        fragment.loadedSongs.addAll(songs);
                    }
                } else {
                    // When loadedSongs is empty, the page list itself becomes loadedSongs, so
                    // later addAll calls append to the list object the callback received.
                    fragment.loadedSongs = songs;
                }

                if (fragment.searchPage < fragment.totalPages && fragment.loadedSongs.size() <= 30) {
                    fragment.searchPage++;
                    fragment.loadData(true);
                    return;
                }
            } else {
                // A page larger than 30 is gathered the same way and shown at once, without
                // chaining.
                if (fragment.loadedSongs != null && fragment.loadedSongs.size() > 0) {
                    if (songs != null) {
                        fragment.loadedSongs.addAll(songs);
                    }
                } else {
                    fragment.loadedSongs = songs;
                }
            }

            // From here the path matches the null-page branch. All of loadedSongs, not just the
            // new page, is converted each time, and the duplicate check filters out what is
            // already displayed.
            WAApplication.instance.showProgress(fragment.getActivity(), false, null);
            final List<AlbumEntry> pSongs = fragment.loadedSongs;
            final List<AlbumInfo> songs2 = new ArrayList<AlbumInfo>();
            if (pSongs != null) {
                for (int i = 0; i < pSongs.size(); i++) {
                    AlbumEntry item = pSongs.get(i);
                    AlbumInfo f = null;
                    if (item.tracks != null && item.tracks.size() > 0) {
                        f = new AlbumInfo();
                        f.songId = item.songId;
                        f.title = item.title;
                        f.creator = item.artist;
                        f.artist = item.artist;
                        f.singerId = item.singerId;
                        f.album = item.album;
                        f.albumId = item.albumId;
                        f.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
                        f.count = item.count;
                        f.trackIndex = item.tracks.get(item.tracks.size() - 1).trackNumber;
                        f.duration = item.tracks.get(item.tracks.size() - 1).duration;
                        f.playUri = item.tracks.get(item.tracks.size() - 1).playUri;
                    }

                    if (f != null) {
                        songs2.add(f);
                    }
                }
            }

            if (songs2.size() == 0) {
                fragment.hasMore = false;
            } else {
                fragment.hasMore = true;
            }

            List<AlbumInfo> songList = new ArrayList<AlbumInfo>(fragment.displayedSongs);
            List<AlbumInfo> songList2 = new ArrayList<AlbumInfo>();
            int slsize = songList.size();

            for (AlbumInfo info : songs2) {
                boolean isRepeated = false;
                for (int i = slsize - 1; i >= 0; i--) {
                    AlbumInfo curInfo = songList.get(i);
                    if (info.playUri.equals(curInfo.playUri)) {
                        isRepeated = true;
                        break;
                    }
                }
                if (!isRepeated) {
                    info.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
                    songList2.add(info);
                }
            }

            songList.addAll(songList2);

            // Queued handler work is removed first, so only the newest list update reaches the
            // adapter.
            if (fragment.handler != null) {
                fragment.handler.removeCallbacksAndMessages(null);
                fragment.handler.post(new UpdateListRunnable(fragment, songList));
            }
        }
    }
}
