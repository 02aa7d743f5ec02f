/*
 * SearchHistoryDao stores searches as TrackInfo2 rows, with title as the keyword, url as the
 * search page and duration as the search time, and the tests read them back page by page.
 */
package com.galsaza.store;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.galsaza.app.JobTest;
import com.galsaza.model.TrackInfo2;

/** The search history kept in tb_search_history: one row per keyword and search page, newest first. */
public class SearchHistoryDaoTest extends JobTest {

    final SearchHistoryDao dao = new SearchHistoryDao();

    void save(String keyword, String type, long time) {
        TrackInfo2 t = new TrackInfo2();
        t.title = keyword;
        t.url = type;
        t.duration = time;
        dao.saveSearch(t);
    }

    List<String> keywords(String type) {
        List<String> out = new ArrayList<String>();
        for (TrackInfo2 t : dao.getSearchHistory(type)) {
            out.add(t.title);
        }
        return out;
    }

    @Test
    public void repeatedSearchKeepsOneRowAndComesFirst() {
        save("adele", "ttpod_search", 1000);
        save("muse", "ttpod_search", 2000);
        // Saving adele again on ttpod_search replaces its row, so the row keeps time 3000 and
        // moves ahead of muse at 2000.
        save("adele", "ttpod_search", 3000);
        // adele at time 500 on music_search leaves the ttpod_search row untouched.
        save("adele", "music_search", 500);
        assertEquals(java.util.Arrays.asList("adele", "muse"), keywords("ttpod_search"));
        assertEquals(3000, dao.getSearchHistory("ttpod_search").get(0).duration);
        assertEquals(java.util.Arrays.asList("adele"), keywords("music_search"));
    }

    @Test
    public void clearingOnePageKeepsTheOthers() {
        save("adele", "ttpod_search", 1000);
        save("muse", "music_search", 2000);
        // Only the rows of ttpod_search are deleted.
        dao.deleteSearchByType("ttpod_search");
        assertEquals(0, keywords("ttpod_search").size());
        assertEquals(java.util.Arrays.asList("muse"), keywords("music_search"));
    }
}
