/*
 * Runnable that reports an empty artist search. It shows the sourcemanage_iheart_search_006
 * message over the fragment's activity. Then, if the shared result adapter exists, it switches the
 * adapter to view type 1 and rebinds it to resultsTwo.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapters.SearchMainAdapter;

final class ArtistListEmptyTask implements Runnable {
    final TabTwoSearchCallback loadCallback;

    @Override
    public final void run() {
        // Any exception thrown while showing the message or rebinding is caught and dropped, so
        // whatever steps remain are skipped.
        try {
            WAApplication.instance.showMessage(loadCallback.fragment.getActivity(),
                    loadCallback.fragment.resources.getString(R.string.sourcemanage_iheart_search_006));
            SearchMainAdapter adapter = loadCallback.fragment.getResultAdapter();
            if (adapter != null) {
                adapter.setViewType(1);
                adapter.setItems(loadCallback.fragment.resultsTwo);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    ArtistListEmptyTask(TabTwoSearchCallback artistlistloadcallback) {
        loadCallback = artistlistloadcallback;
    }
}
