/*
 * Builds the TuneIn home page and starts its first load. initViews inflates a fixed "my location"
 * header above a home-type SearchResultAdapter and shows the search button. bindListeners attaches
 * the search, back and row-tap listeners. onActivityCreated shows the empty view and a progress
 * dialog, then requests the home URL. Results return through homeListener, which works through
 * handler, and a delayed HideLoadingTask on the same handler covers a load that never answers;
 * showEmpty and hideEmpty let those package callbacks switch the empty view.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.tunein.SearchCallbackHolder;
import com.galsaza.store.tunein.SearchService;
import com.galsaza.store.tunein.content.SearchConfig;
import com.galsaza.store.tunein.content.SearchResultAdapter;
import com.galsaza.store.tunein.content.SearchType;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

/**
 * The TuneIn start page: a "my location" header row above the home categories, plus a button that
 * opens search.
 */
public final class TuneInMainFragment extends MusicPagerFragment
{
  Button backButton;
  TextView titleView;
  PTRListView listView;
  Button moreButton;
  SearchResultAdapter adapter;
  ImageView coverImage;
  TextView titleText;
  ImageView iconView;
  /**
   * Kept across initViews calls so that the old header can be found and removed.
   */
  View headerView = null;

  /**
   * Set in initViews and read in onActivityCreated, so initViews has to run first.
   */
  private Resources resources = null;
  /**
   * Created along with the fragment, so it posts to the looper of the thread that constructs the
   * fragment.
   */
  Handler handler = new Handler();

  /**
   * Built once per fragment and reused by every load this page starts.
   */
  final SearchCallbackHolder homeListener = new HomeSearchCallback(this);

  @Override
  protected final int getLayoutId()
  {
    return R.layout.frag_menu_netradio;
  }

  @Override
  public final void initViews()
  {
    resources = WAApplication.instance.getResources();

    listView = ((PTRListView)rootView.findViewById(R.id.vlist));
    titleView = ((TextView)rootView.findViewById(R.id.vtitle));
    backButton = ((Button)rootView.findViewById(R.id.vback));
    moreButton = ((Button)rootView.findViewById(R.id.vmore));

    // initViews can run again on the same instance. The old header is removed first, so only one
    // header is ever attached.
    if (headerView != null) {
      listView.getRefreshableView().removeHeaderView(headerView);
      headerView = null;
    }
    headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tune_browse, null);
    coverImage = ((ImageView)headerView.findViewById(R.id.bar_cover));
    titleText = ((TextView)headerView.findViewById(R.id.bar_title));
    iconView = ((ImageView)headerView.findViewById(R.id.vmore));

    headerView.setBackgroundResource(R.drawable.select_libg);
    coverImage.setImageResource(R.drawable.icon_tunein_my_station);

    titleText.setText(getString(R.string.tunein_my_location));
    iconView.setVisibility(View.GONE);
    // Adding this header means the adapter's rows begin at list position 2, as
    // HomeItemClickListener assumes.
    listView.getRefreshableView().addHeaderView(headerView);
    listView.getRefreshableView().setHeaderDividersEnabled(true);

    // A new adapter is made on every initViews, so rows from an earlier view are not carried over.
    adapter = new SearchResultAdapter(getActivity());
    adapter.setSearchType(SearchType.HOME);
    // The header is added before setAdapter, the order that older ListView versions require for
    // header views.
    listView.setAdapter(adapter);

    titleView.setText(getString(R.string.title_tune).toUpperCase());
    // Unlike the browse page, here the more button is shown and opens search.
    moreButton.setVisibility(View.VISIBLE);
    moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
    listView.setMode(com.pulltorefresh.library.view.p.BOTH);
    listView.setJustScrolling(true);
    
    
 // prepare for empty view
    View view = rootView;
    // The text is set only when both the root view and the label exist. The empty view starts
    // hidden.
    String emptyText = resources.getString(R.string.txt_label_nothing);
    if (view != null) {
      View emptyView = view.findViewById(R.id.emtpy_textview);
      if (emptyView != null) {
        TextView txEmpty = (TextView)emptyView;
        if (emptyText != null) {
          txEmpty.setText(emptyText);
        }
      }
    }
    // The empty view starts hidden here; onActivityCreated shows it again while the first load
    // runs.
    setEmptyVisible(false);
  
  }

  // lets the package's callbacks reach the inherited protected helper
  static void showEmpty(TuneInMainFragment fragment)
  {
    fragment.setEmptyVisible(true);
  }

  static void hideEmpty(TuneInMainFragment fragment)
  {
    fragment.setEmptyVisible(false);
  }

  @Override
  public final void bindListeners()
  {
    this.moreButton.setOnClickListener(new OpenSearchClickListener(this));
    bindBackClick(this.backButton);
    this.listView.setOnItemClickListener(new HomeItemClickListener(this));
  }

  /**
   * Left empty because the home load starts in onActivityCreated.
   */
  @Override
  public final void initData()
  {
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Shows the progress dialog and also posts a 25 s task that closes it, in case the load never
    // reports back.
    setEmptyVisible(true);
    WAApplication.instance.showProgress(getActivity(), true, this.resources.getString(R.string.pleasewait));
    handler.postDelayed(new HideLoadingTask(this), 25000L);

    // Results come back through homeListener, which posts onto handler.
    SearchService.loadUrl(SearchConfig.HOME, this.homeListener);
  }

}
