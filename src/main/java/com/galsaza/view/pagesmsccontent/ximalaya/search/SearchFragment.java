/*
 * Searches Ximalaya albums by keyword and pages through the results. The search button trims the
 * input and starts a fresh search, which resets the page, clears the list and calls load; pulling
 * up calls load again. Only one request runs at a time, guarded by loading, and every path through
 * load ends the refresh indicator. A tapped album opens its AnchorDetailFragment.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ximalaya.ItemSelectListener;
import com.galsaza.adapter.ximalaya.XimalayaClassifyAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.store.ximalaya.AlbumCallback;
import com.galsaza.store.ximalaya.AlbumLoader;
import com.galsaza.store.ximalaya.XimalayaItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.ximalayaanchor.AnchorDetailFragment;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Ximalaya search: the albums matching the typed keyword, 50 a page (pull up for the next); a
 * tapped album opens its track page.
 */
public final class SearchFragment extends MusicPagerFragment {

	private EditText input;
	private XimalayaClassifyAdapter adapter;
	/**
	 * Owned here and handed to the adapter, so changes made to it show after notifyDataSetChanged.
	 */
	private final List<XimalayaItem> albums = new ArrayList<>();
	/**
	 * Empty until the first search, and load refuses to run while it is empty.
	 */
	private String keyword = "";
	private int page = 1;
	/**
	 * True when the last page returned any albums; it decides whether the next pull asks for a new
	 * page.
	 */
	private boolean hasMore = false;
	private boolean loading = false;

	@Override
	protected int getLayoutId() {
		return R.layout.frag_xmly_search;
	}

	@Override
	public void initViews() {
		((TextView) rootView.findViewById(R.id.vtitle)).setText(R.string.title_ximalaya_search);
		rootView.findViewById(R.id.vmore).setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.emtpy_textview)).setText(R.string.xmly_search_empty);
		input = (EditText) rootView.findViewById(R.id.vsearch_input);
		initCommonViews(rootView);
		adapter = new XimalayaClassifyAdapter(getActivity());
		adapter.setTabIndex(1);
		adapter.setItems(albums);
		adapter.setImageLoader(new ImageLoader2(getActivity()));
		listView.setAdapter(adapter);
	}

	@Override
	public void bindListeners() {
		rootView.findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		rootView.findViewById(R.id.vsearch_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				search(input.getText().toString().trim());
			}
		});
		adapter.setSelectListener(new ItemSelectListener() {
			@Override
			public void onItemSelected(int tabIndex, XimalayaItem item) {
				AnchorDetailFragment page = new AnchorDetailFragment();
				page.setAlbum(item);
				FragmentNavigator.showFragment(getActivity(), R.id.vfrag, page, true);
			}
		});
		refreshLayout.setOnRefreshListener(new f() {
			@Override
			public void a(PullToRefreshLayout layout) {
				layout.refreshCompleted();
			}

			@Override
			public void b(PullToRefreshLayout layout) {
				// Example: page 2 came back empty, so hasMore is false and this pull requests page
				// 2 again.
				if (hasMore) {
					page++;
				}
				load();
			}
		});
	}

	private void search(String text) {
		// Input that trims to "" starts nothing and keeps the current results.
		if (text.length() == 0) {
			return;
		}
		keyword = text;
		page = 1;
		albums.clear();
		// The list is emptied on screen at once, before the new results arrive.
		adapter.notifyDataSetChanged();
		load();
	}

	private void load() {
		// The refresh is completed even when nothing loads, so the pulled layout never stays open.
		if (loading || keyword.length() == 0) {
			completeRefresh();
			return;
		}
		loading = true;
		// Hidden while the request runs; each callback decides it again from albums.
		setEmptyVisible(false);
		WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
		AlbumLoader.searchAlbums(keyword, page, new AlbumCallback() {
			@Override
			public void onSuccess(List<XimalayaItem> items) {
				done();
				// An empty page stops the paging but keeps the albums already shown.
				hasMore = items.size() > 0;
				albums.addAll(items);
				adapter.notifyDataSetChanged();
				setEmptyVisible(albums.isEmpty());
			}

			@Override
			public void onFailure(Throwable error) {
				done();
				// A failed page keeps the albums already listed and shows the empty view only when
				// there are none.
				hasMore = false;
				setEmptyVisible(albums.isEmpty());
			}
		});
	}

	private void done() {
		// Shared by both callbacks, so the flag, the refresh state and the dialog are always reset
		// together.
		loading = false;
		completeRefresh();
		WAApplication.instance.showProgress(getActivity(), false, null);
	}
}
