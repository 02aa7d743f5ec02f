/*
 * Full-width popup with a search box and a list of past searches for one keyword, read from
 * SearchHistoryDao. The list, its adapter and the clear-history footer are shared with the
 * package's listeners and handler, which replace the adapter, delete rows and add or remove the
 * footer. footerShown records whether the footer is attached, so it is never added twice.
 * Submitting, picking an entry or pressing back all end in dismiss, which reloads stored history
 * before closing.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.HistoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.TrackInfo2;
import com.galsaza.store.SearchHistoryDao;
import com.galsaza.view.SearchView;

import java.util.List;

public final class SearchHistoryPopup extends PopupWindow {
    Context context;
    SearchHistoryDao history;
    /**
     * Public so that other code can post what-1 suggestion or what-2 reload messages to
     * SearchHistoryHandler.
     */
    public Handler handler;
    ListView historyList;
    HistoryAdapter adapter;
    /**
     * True while clearView is attached as the list footer; every path that adds or removes the
     * footer updates this flag.
     */
    boolean footerShown;
    TextView clearView;
    private Resources resources;
    private View root;
    private Button backButton;
    private String keyword;
    SearchSelectListener listener;
    SearchView searchView;

    /**
     * Refills the current adapter in place from storage before closing, so the next opening shows
     * saved searches even if suggestions were on screen; the footer follows the list size.
     */
    public final void dismiss() {
        List<TrackInfo2> list = this.history.getSearchHistory(this.keyword);
        this.adapter.getItems().clear();
        this.adapter.getItems().addAll(list);
        this.adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            this.historyList.removeFooterView(this.clearView);
            this.footerShown = false;
        } else if (!this.footerShown) {
            this.historyList.addFooterView(this.clearView);
            this.footerShown = true;
        }
        super.dismiss();
    }

    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Shows the popup over the anchor's window with no offset, raises the keyboard and clears any
     * input left from before.
     */
    public final void show(View anchor) {
        super.showAtLocation(anchor, 17, 0, 0);
        this.searchView.showSoftKeyboard();
        this.searchView.setInputText("");
    }

    public final void setListener(SearchSelectListener listener) {
        this.listener = listener;
    }

    public final String getInput() {
        return this.searchView == null ? "" : this.searchView.getInputText();
    }

    public SearchHistoryPopup(Context context, String keyword) {
        super(context);
        this.root = null;
        this.historyList = null;
        this.backButton = null;
        this.footerShown = false;
        this.resources = null;
        this.keyword = null;
        this.adapter = null;
        this.history = new SearchHistoryDao();
        // SearchHistoryHandler uses Handler's no-argument constructor, so it runs messages on the
        // looper of the thread that builds this popup.
        this.handler = new SearchHistoryHandler(this);
        this.keyword = keyword;
        this.context = context;
        this.root = LayoutInflater.from(context).inflate(R.layout.frag_menu_search_history, null);
        setContentView(this.root);
        setWidth(-1);
        setHeight(-2);
        setOutsideTouchable(true);
        // Focusable so the embedded search view can take keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        this.resources = WAApplication.instance.getResources();
        this.historyList = (ListView) this.root.findViewById(R.id.listhistory);
        this.backButton = (Button) this.root.findViewById(R.id.vback);
        this.searchView = (SearchView) this.root.findViewById(R.id.vsearch_view);
        this.searchView.setParentContext(this);
        this.backButton.setBackgroundResource(0);
        this.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        this.searchView.setVisibility(View.VISIBLE);
        // The clear footer is a plain TextView built in code; the item click listener recognizes
        // it by identity.
        this.clearView = new TextView(this.context);
        this.clearView.setText(R.string.music_search_clear);
        this.clearView.setPadding(15, 15, 15, 15);
        this.clearView.setGravity(17);
        this.clearView.setTextColor(-1);
        this.clearView.setBackgroundResource(R.drawable.select_libg);
        this.clearView.setTextSize(0, (float) this.context.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
        List<TrackInfo2> list = this.history.getSearchHistory(this.keyword);
        this.adapter = new HistoryAdapter(this.context, list, false);
        this.historyList.setAdapter(this.adapter);
        // Example: three saved searches attach the footer and set footerShown; with none, the list
        // has no footer.
        if (list.size() > 0) {
            this.historyList.addFooterView(this.clearView);
            this.footerShown = true;
        }
        if (list.size() == 0 && this.footerShown) {
            this.historyList.removeFooterView(this.clearView);
            this.footerShown = false;
        }
        // Row delete actions go through SearchHistoryRemoveListener, which also drops the footer
        // when the last row is removed.
        this.adapter.setItemListener(new SearchHistoryRemoveListener(this));
        this.backButton.setOnClickListener(new SearchBackClickListener(this));
        this.historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        this.searchView.setSearchListener(new SearchSubmitListener(this));
    }
}
