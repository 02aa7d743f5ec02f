/*
 * Runnable that merges newly loaded items into the shown playlist results. It acts only while the
 * fragment is on tab 4. It copies names from the loaded list onto matching entries of resultsFive
 * and rebinds the shared adapter as view type 4.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.source.base.SourceItem;
import com.galsaza.adapters.SearchMainAdapter;

import java.util.List;

final class PagedMergeTask implements Runnable {
    final AddToLibraryCallback parent;
    final List items;

    @Override
    public final void run() {
        if (parent.fragment.currentTab == 4) {
            SearchMainAdapter adapter = parent.fragment.getResultAdapter();
            if (adapter != null && items != null) {
                int i = 0;
                // For each shown item, the inner loop stops at the first loaded item with an equal
                // sourceUrl. For example, shown [u1, u2] and loaded [(u2, "Rock")] renames only
                // the u2 entry. Each match refreshes the adapter once.
                while (i < parent.fragment.resultsFive.size()) {
                    SourceItem sourceitem = (SourceItem) parent.fragment.resultsFive.get(i);
                    int j = 0;
                    // copy the loaded name onto the first shown item with the same source
                    do {
                        if (j >= items.size()) {
                            break;
                        }
                        SourceItem sourceitem1 = (SourceItem) items.get(j);
                        if (sourceitem1.sourceUrl
                                .equals(sourceitem.sourceUrl)) {
                            sourceitem.name = sourceitem1.name;
                            adapter.setViewType(4);
                            adapter.setItems(parent.fragment.resultsFive);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                        j++;
                    } while (true);
                    i++;
                }
            }
        }
    }

    PagedMergeTask(AddToLibraryCallback pagedloadcallback, List list) {
        parent = pagedloadcallback;
        items = list;
    }
}
