/*
 * Filters a MusicSearchFragment's results by the text in its search dialog and pushes the matches
 * into the adapter. It ends any load-more, builds the matching list and replaces musicResults with
 * it. It then toggles the empty hint and gives the adapter the list returned by fillSortLetters.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.text.TextUtils;
import android.view.View;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

final class ArtistsFilterRunnable implements Runnable
{
    final MusicSearchFragment artists;
    final ArtistAdapter adapter;

    ArtistsFilterRunnable(MusicSearchFragment paramMusicSearchFragment, ArtistAdapter paramSongListAdapter)
    {
        this.artists = paramMusicSearchFragment;
        this.adapter = paramSongListAdapter;
    }

    @Override
    public final void run()
    {
        this.artists.refreshLayout.loadmoreCompleted();
        // With empty input or no results the list stays empty, so musicResults is cleared and the
        // hint is shown.
        List localArrayList = new ArrayList();
        String str1 = this.artists.searchDialog.getInput();
        // Keeps only the results whose title contains the search text, ignoring case
        if ((!TextUtils.isEmpty(str1)) && (this.artists.musicResults.size() > 0))
        {
            for (AlbumInfo localAlbumInfo : this.artists.musicResults)
            {
                // Both sides are lower-cased before indexOf, so input "Lo" keeps the title "Hello"
                // (match at index 3). Entries with a null or empty title are dropped.
                if ((!TextUtils.isEmpty(localAlbumInfo.title)) && (localAlbumInfo.title.toLowerCase().indexOf(str1.toLowerCase()) != -1))
                    localArrayList.add(localAlbumInfo);
            }
        }
        // musicResults is replaced by the matches, so a later run filters only what this run kept.
        this.artists.musicResults = localArrayList;
        // INVISIBLE hides the hint but keeps its space in the layout.
        if (localArrayList.size() <= 0)
            this.artists.emptyHintView.setVisibility(View.VISIBLE);
        else
            this.artists.emptyHintView.setVisibility(View.INVISIBLE);
        this.adapter.setTabIndex(this.artists.selectedTab);
        List localList = this.artists.fillSortLetters(localArrayList);
        this.adapter.setData(localList);
        this.adapter.setScrolling(false);
        this.adapter.notifyDataSetChanged();
    }
}
