/*
 * Screen for one node of the TuneIn directory, shown in one of two modes chosen by displayMode
 * before it is displayed. In the default "show links" mode, initData asks SearchService to load
 * itemUrl. SectionSearchCallback then posts a SectionListTask that fills the adapter with the
 * node's children. In "show sections" mode, the sections list the caller supplied is shown without
 * a fetch. Row taps go through ItemClickListener, while section-row picks go through
 * SectionPickListener and then PlayLinkCallback for playback. Callbacks reach the views by posting
 * to the fragment's handler, and itemText and itemUrl are kept across recreation through the saved
 * instance state.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.tunein.SearchCallbackHolder;
import com.galsaza.store.tunein.SearchService;
import com.galsaza.store.tunein.content.SearchResultAdapter;
import com.galsaza.store.tunein.content.SearchResultItem;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.util.List;
import java.util.Observable;

public final class TuneInBrowseFragment extends MusicPagerFragment
{
  Button backButton;
  TextView titleView;
  Button moreButton;
  PTRListView listView;
  SearchResultAdapter adapter;
  String itemText;
  String itemUrl;
  /**
   * Only the exact string "show sections" switches mode. Any other value, including this default,
   * fetches itemUrl.
   */
  String displayMode = "show links";
  /**
   * Read only in section mode. If it is null there, the adapter is left unchanged.
   */
  List<SearchResultItem> sections = null;
  /**
   * Set in onCreate. initData returns early until then.
   */
  private boolean created = false;

  private Resources resources = null;
  /**
   * Created along with the fragment, so posted tasks run on the thread that constructed it.
   */
  Handler handler = new Handler();

  /**
   * Written by SectionPickListener and read by PlayLinkCallback.
   */
  SearchResultItem selectedItem = null;

  /**
   * A single callback instance serves every load this fragment starts.
   */
  final SearchCallbackHolder adapterListener = new SectionSearchCallback(this);

  @Override
  protected final int getLayoutId()
  {
    return R.layout.frag_menu_netradio;
  }

  @Override
  public final void initViews() {
    resources = WAApplication.instance.getResources();

    listView = ((PTRListView)this.rootView.findViewById(R.id.vlist));
    titleView = ((TextView)this.rootView.findViewById(R.id.vtitle));
    backButton = ((Button)this.rootView.findViewById(R.id.vback));
    moreButton = ((Button)this.rootView.findViewById(R.id.vmore));
    adapter = new SearchResultAdapter(getActivity());
    listView.setAdapter(adapter);

    titleView.setText(getString(R.string.title_tune).toUpperCase());
    moreButton.setVisibility(View.GONE);
    listView.setMode(com.pulltorefresh.library.view.p.BOTH);
    listView.setJustScrolling(true);
    
 // prepare for empty view
    View view = rootView;
    // The empty label is set only when the root view, the emtpy_textview child and the string all
    // exist.
    String emptyText = WAApplication.instance.getResources().getString(R.string.txt_label_nothing);
    if (view != null) {
      View emptyView = view.findViewById(R.id.emtpy_textview);
      if (emptyView != null) {
        TextView txEmpty = (TextView)emptyView;
        if (emptyText != null) {
          txEmpty.setText(emptyText);
        }
      }
    }
    // The empty view starts hidden until a load reports no children.
    setEmptyVisible(false);    
  }

  // lets the package's callbacks reach the inherited protected helpers
  static void showEmpty(TuneInBrowseFragment fragment) {
    fragment.setEmptyVisible(true);
  }

  static void hideEmpty(TuneInBrowseFragment fragment) {
    fragment.setEmptyVisible(false);
  }

  @Override
  public final void bindListeners()
  {
    this.moreButton.setOnClickListener(new MoreClickListener(this));
    this.backButton.setOnClickListener(new PopBackClickListener(this));

    listView.setOnItemClickListener(new ItemClickListener(this));

    // Section rows report picks through the adapter's pick listener, separately from the list's
    // item clicks.
    adapter.setPickListener(new SectionPickListener(this));
  }

  @Override
  public final void initData()
  {
    if (!this.created) {
      return;
    }

    // itemText must be non-null here. After recreation it comes from the saved state.
    String str = this.itemText;

    // If every char encodes to one byte in the default charset, titles over 15 chars are cut to 10
    // plus "...", so a 20-char ASCII title becomes 13 chars. If any char needs more bytes, titles
    // over 5 chars are cut to 5 plus "...", so a 6-char title becomes 8.
    if (str.length() == str.getBytes().length) {
      if (str.length() > 15) {
        str = str.substring(0, 10) + "...";
      }
    } else if ((str.length() < str.getBytes().length) && (str.length() > 5)) {
      str = str.substring(0, 5) + "...";
    }
    titleView.setText(str.toUpperCase());

    if (this.displayMode.equals("show sections"))
    {
      if (this.sections != null)
        adapter.setItems(this.sections);
    }
    else {
      // The empty view is hidden before the fetch, and SectionListTask shows it again if no
      // children arrive.
      setEmptyVisible(false);

      SearchService.loadUrl(this.itemUrl, this.adapterListener);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // created is set before the saved strings are restored, so initData will run its body.
    this.created = true;
    if (savedInstanceState != null) {
      this.itemText = savedInstanceState.getString("itemtext");
      this.itemUrl = savedInstanceState.getString("itemurl");
    }
  }

  @Override
  public final void onPause() {
    super.onPause();

    // Image loading stops while the screen is paused.
    this.adapter.getImageLoader().stop();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // These keys must match the ones read in onCreate. displayMode and sections are not saved, so
    // a recreated fragment reverts to "show links" and fetches itemUrl.
    outState.putString("itemtext", this.itemText);
    outState.putString("itemurl", this.itemUrl);
  }

  /**
   * The list is stored by reference. ItemClickListener passes in a fresh copy.
   */
  public final void setSections(List<SearchResultItem> sections) {
    this.sections = sections;
  }

  public final void setItemText(String itemText) { this.itemText = itemText; }


  public final void setItemUrl(String itemUrl) {
    this.itemUrl = itemUrl;
  }

  public final void setDisplayMode(String displayMode) {
    this.displayMode = displayMode;
  }

  @Override
  public final void update(Observable observable, Object data)
  {
    super.update(observable, data);

    // Only a TYPE_FRAGMENT_HIDE SourceEvent triggers a refresh. RefreshTask then posts
    // ApplyListTask, which re-sets the adapter's items.
    if ((data instanceof SourceEvent)) {
      SourceEvent e = (SourceEvent)data;
      
      if (e.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
        handler.post(new RefreshTask(this));
      }
    }
  }

}
