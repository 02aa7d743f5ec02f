/*
 * Shows the iHeartRadio browsing page: a titled screen with three radio tabs whose first page is a
 * two-column pull-to-refresh grid. Setup runs in this order: onCreate sets the context and
 * resources, onCreateView runs initViews to build the adapters and dialog and then bindListeners
 * to wire them, and onActivityCreated builds the grid and calls loadContent. Requests go through
 * IHeartApi2 with callback fields. Each request shows a spinner and posts a delayed Runnable that
 * hides it. The package-private fields, such as tabIndex, the lists, the adapters and handler, are
 * shared with the helper classes in this package, which read them.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.PullToRefreshLayout;
import com.pullableview.PullableGridView;
import com.galsaza.AiDu.R;
import com.galsaza.adapters.AdapterListener;
import com.galsaza.adapters.RadioDetailsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model.iheart.IHRSettings;
import com.galsaza.model.iheart.IHRTrackInfo;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.IHeartApi2;
import com.galsaza.iheart.LoginListener;
import com.galsaza.iheart.SessionMarker;
import com.galsaza.iheart.SessionStore;
import com.galsaza.iheart.StationListListener;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.view.ExpendGridView;
import com.galsaza.view.dlg.BaseDialog;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;

public final class IHeartRadioContentFragment extends FavoriteBaseFragment implements Observer {
    /**
     * Static, so every instance shares it; both loadContent and loadIHeartContent reset it to 0 at
     * the start of a load.
     */
    private static int loadingStep = 0;
    private ImageView slideMenuIcon;
    private RadioGroup tabGroup;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioButton radioThree;
    private LinearLayout tabLayout;
    private ImageLoader2 dataSource;
    /**
     * Created with a count of 2, one for each of the two requests that loadIHeartContent sends.
     */
    private CountDownLatch loadLatch;
    private int sourceType;
    /**
     * 0, 1 or 2. It chooses the branch in GridItemClickListener and in RefreshTabTask; loadContent
     * resets it to 0.
     */
    int tabIndex;
    /**
     * Shown by the page-0 grid and filled with stationList by TabUpdateTask for tab 0.
     */
    RadioDetailsAdapter stationAdapter;
    RadioDetailsAdapter liveAdapter;
    /**
     * The only adapter that gets sourceB; the station, live and artist adapters get sourceA.
     */
    RadioDetailsAdapter trackAdapter;
    RadioDetailsAdapter artistAdapter;
    BaseDialog progressDialog;
    private List<SourceItem> artistList;
    List<SourceItem> trackList;
    List<SourceItem> stationList;
    List<SourceItem> liveList;
    List<IHRTrackInfo> contentItems;
    /**
     * Every onActivityCreated call appends three titled entries, and nothing here clears the list.
     */
    private List<IHRTrackInfo> unregisteredItems = new ArrayList<IHRTrackInfo>();
    /**
     * Recreated with length 3 in every onCreateView; only index 0 is filled here.
     */
    protected View[] pageViews;
    private IHRSettings deviceInfo;
    private LinkOkDialog confirmDialog;
    Resources resources;
    Context context;
    /**
     * Given to LoginManager.loginWithToken by ConfirmDialogListener.
     */
    LoginListener playerRequest;
    AdapterListener sourceA;
    AdapterListener sourceB;
    protected FrameLayout container;
    View.OnClickListener clickListener;
    RadioGroup.OnCheckedChangeListener checkListener;
    /**
     * Receives the recommendations requested by loadContent.
     */
    StationListListener loadCallback;

    /**
     * Receives the favorites requested by loadIHeartContent.
     */
    SessionMarker playlistCallback;

    /**
     * Receives the history requested by loadIHeartContent.
     */
    SessionMarker liveCallback;
    /**
     * The helper Runnables are posted through this handler. Some callers check it for null and
     * others do not.
     */
    Handler handler;
    private Button backButton;
    private Button moreButton;
    private TextView titleText;
    private ExpendGridView trackGrid;
    private ExpendGridView liveGrid;
    private GridView gridView;
    private boolean trackSectionShown;
    private boolean liveSectionShown;
    PullToRefreshLayout refreshLayout;
    private TextView sectionTitle;
    private TextView sectionTitleAux;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Also set in onCreate, because initViews reads strings through resources before this
        // runs; the unregistered titles below read them too.
        resources = WAApplication.instance.getResources();
        IHRTrackInfo item = new IHRTrackInfo();
        item.title = resources.getString(R.string.sourcemanage_iheartunregistered_002);
        unregisteredItems.add(item);
        item = new IHRTrackInfo();
        item.title = resources.getString(R.string.sourcemanage_iheartunregistered_003);
        unregisteredItems.add(item);
        item = new IHRTrackInfo();
        item.title = resources.getString(R.string.sourcemanage_iheartunregistered_004);
        unregisteredItems.add(item);
        // onCreateView resets pageViews, so after the view is recreated this check passes again
        // and a new grid and refresh layout are built.
        if (pageViews[0] == null) {
            View[] viewArr = pageViews;
            refreshLayout = new PullToRefreshLayout(context);
            View headerView = LayoutInflater.from(context).inflate(R.layout.refresh_head, null);
            PullableGridView newGridView = new PullableGridView(context);
            View moreView = LayoutInflater.from(context).inflate(R.layout.load_more, null);
            // Two columns with 10 px spacing in both directions.
            newGridView.setNumColumns(2);
            newGridView.setVerticalSpacing(10);
            newGridView.setHorizontalSpacing(10);
            // The children are added in the order header, grid, load-more footer.
            refreshLayout.addView(headerView);
            refreshLayout.addView(newGridView);
            refreshLayout.addView(moreView);
            refreshLayout.setOnRefreshListener(new PullRefreshListener2(this));
            gridView = newGridView;
            // stationAdapter is attached here, which is why GridItemClickListener treats tab-0
            // positions as indexes into stationAdapter.
            gridView.setAdapter(stationAdapter);
            gridView.setOnItemClickListener(new GridItemClickListener(this));
            viewArr[0] = refreshLayout;
        }
        // The container is cleared first so it holds only page 0; a view already added once would
        // otherwise be added twice.
        container.removeAllViews();
        // -1 is MATCH_PARENT for both width and height.
        container.addView(pageViews[0], new FrameLayout.LayoutParams(-1, -1));
        loadContent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // context and resources must be set here, because onCreateView calls initViews, which
        // reads strings through resources before onActivityCreated runs.
        super.onCreate(savedInstanceState);
        context = getActivity();
        resources = WAApplication.instance.getResources();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and then reused. A view can have only one parent, so the
        // reused view is detached from its old parent before it is returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_niheartradio_private_maincontent, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        pageViews = new View[3];
        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public final void initViews() {
        SessionStore.getInstance();
        // deviceInfo supplies the region and locale that loadContent sends. It is read only here,
        // unlike loadIHeartContent, which reads the profile on every call.
        deviceInfo = SessionStore.loadProfile();
        container = (FrameLayout) rootView.findViewById(R.id.container);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.vradio_group);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        radioOne.setText(resources.getString(R.string.sourcemanage_iheart_registered_001));
        radioTwo.setText(resources.getString(R.string.sourcemanage_iheart_registered_002));
        radioThree.setText(resources.getString(R.string.sourcemanage_iheart_registered_003));
        slideMenuIcon = (ImageView) rootView.findViewById(R.id.viv_slidemenu);
        titleText.setText(resources.getString(R.string.title_iheart).toUpperCase());
        View v = rootView;
        String txt = resources.getString(R.string.txt_msg_search_empty);
        // The empty-view text is set only when both the view and the string exist; otherwise the
        // layout's own text stays.
        if (v != null) {
            View empty = v.findViewById(R.id.emtpy_textview);
            if (empty != null) {
                TextView emptyText = (TextView) empty;
                if (txt != null) {
                    emptyText.setText(txt);
                }
            }
        }
        // Stays hidden until a tab update finds an empty list.
        setEmptyVisible(false);
        stationAdapter = new RadioDetailsAdapter(getActivity());
        liveAdapter = new RadioDetailsAdapter(getActivity());
        trackAdapter = new RadioDetailsAdapter(getActivity());
        artistAdapter = new RadioDetailsAdapter(getActivity());
        // One image loader is shared by all four adapters.
        dataSource = new ImageLoader2(getActivity());
        stationAdapter.setImageLoader(dataSource);
        liveAdapter.setImageLoader(dataSource);
        trackAdapter.setImageLoader(dataSource);
        artistAdapter.setImageLoader(dataSource);
        stationAdapter.setListener(sourceA);
        liveAdapter.setListener(sourceA);
        trackAdapter.setListener(sourceB);
        artistAdapter.setListener(sourceA);
        // The dialog's listener is set in bindListeners, so bindListeners must run after
        // initViews.
        confirmDialog = new LinkOkDialog(getActivity());
        confirmDialog.setMessage(resources.getString(R.string.sourcemanage_iheart_custom_012));
        confirmDialog.setButtonTexts(resources.getString(R.string.global_cancel), resources.getString(R.string.global_confirm));
    }

    @Override
    public final void bindListeners() {
        // Binds whatever trackList and artistList hold at this point; TabUpdateTask's tab-1 branch
        // only notifies these adapters and never calls setItems.
        trackAdapter.setItems(trackList);
        artistAdapter.setItems(artistList);
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        slideMenuIcon.setOnClickListener(clickListener);
        tabGroup.setOnCheckedChangeListener(checkListener);
        confirmDialog.listener = new ConfirmDialogListener(this);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void update(Observable observable, Object data) {
        // The base class handles the event first; a fragment-hide event then queues a refresh of
        // the current tab.
        super.update(observable, data);
        if (data instanceof SourceEvent
                && ((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
            // Posted rather than run inline, so the refresh runs after the current message has
            // been handled.
            handler.post(new RefreshTabTask(this));
        }
    }

    @Override
    public final void addToFavorites() {
        // Runs only while the fragment is active; the option at selectedIndex supplies the
        // station.
        if (isActive()) {
            AlbumInfo info = optionsDialog.options.get(optionsDialog.selectedIndex);
            if (info != null) {
                // picUrl is sent as the station type and description as the station argument.
                String searchType = info.picUrl;
                // LRRM and DL entries are saved with the LR type
                if (searchType.equalsIgnoreCase("LRRM")) {
                    searchType = "LR";
                } else if (searchType.equalsIgnoreCase("DL")) {
                    searchType = "LR";
                }
                IHeartApi2.addFavoriteStation(searchType, info.description, new CollectResultCallback(this));
                optionsDialog.dismiss();
            }
        }
    }

    @Override
    public final void removeFavorite() {
        if (isActive()) {
            AlbumInfo info = optionsDialog.options.get(optionsDialog.selectedIndex);
            // Unlike addToFavorites, the type is sent as stored, so an entry with type LRRM is
            // removed as LRRM.
            IHeartApi2.removeFavoriteStation(info.picUrl, info.description, new CollectEmptyCallback(this));
            optionsDialog.dismiss();
        }
    }

    /* Lets the helper tasks in this package toggle the empty view. */
    protected final void showEmptyView(boolean show) {
        setEmptyVisible(show);
    }

    final void showTimedLoading() {
        // The host activity must be a MusicContentPagersActivity, or this cast throws.
        BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) getActivity(), true);
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new DismissLoadingAfterDelay(this), 3000);
    }

    /**
     * Shows the two sections and their titles, marks both as shown, then requests favorites and
     * history in parallel under one spinner that is hidden after 15 s.
     */
    protected final void loadIHeartContent() {
        sectionTitleAux.setVisibility(View.VISIBLE);
        liveGrid.setVisibility(View.VISIBLE);
        liveSectionShown = true;
        sectionTitle.setVisibility(View.VISIBLE);
        trackGrid.setVisibility(View.VISIBLE);
        trackSectionShown = true;
        loadingStep = 0;
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new DismissLoadingAfterTimeout(this), 15000);
        loadLatch = new CountDownLatch(2);
        SessionStore.getInstance();
        // Region and locale are read from the stored profile again before each request, so each
        // request uses the current values.
        String country = SessionStore.loadProfile().region;
        SessionStore.getInstance();
        String locale = SessionStore.loadProfile().locale;
        IHeartApi2.loadFavorites(country, locale, playlistCallback);
        SessionStore.getInstance();
        country = SessionStore.loadProfile().region;
        SessionStore.getInstance();
        locale = SessionStore.loadProfile().locale;
        IHeartApi2.loadHistory(country, locale, liveCallback);
    }

    /**
     * Returns to tab 0 and requests recommendations with sourceType and the profile captured in
     * initViews. A spinner is shown and hidden after 25 s. It is called from onActivityCreated and
     * from the load-more pull.
     */
    final void loadContent() {
        loadingStep = 0;
        tabIndex = 0;
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new DismissLoadingAfterLoad(this), 25000);
        // The empty view is hidden while loading; a later tab update shows it again if the list is
        // empty.
        setEmptyVisible(false);
        IHeartApi2.loadRecommendations(sourceType, deviceInfo.region, deviceInfo.locale, loadCallback);
    }
}
