/*
 * Builds the Tidal home page: a header, six menu rows and a footer holding the user's avatar, name
 * and logout view. onCreateView inflates or reuses the layout, then runs initViews and
 * bindListeners. onActivityCreated then shows a progress dialog, arms a 20-second timeout on
 * handler17 and requests user info through TidalLoginCallback. The package's helper classes read
 * this fragment's package-private views, resources and handler17, and post their UI work to
 * handler17. loadHomeData fills static fields of TidalMyMusicFragment, which onDestroyView clears.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TrackInfo;
import com.galsaza.tidal.LoginCallback;
import com.galsaza.tidal.TidalApi;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.tidal2.TidalMainAdapter;
import com.galsaza.view.pagesmsccontent.tidal.artist.TidalMyMusicFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalHomeFragment extends TidalBaseFragment implements Observer {
	
	/**
	 * Static, so every instance of this fragment shares these callbacks, and they write to static
	 * fields of TidalMyMusicFragment.
	 */
	public static TrackListCallback playlistsCallback = new PlaylistsCallback(); 
	public static TrackListCallback albumsCallback = new AlbumsCallback(); 
	
	Button backButton = null;
	Button moreButton = null;
	private TextView titleView = null;
	ImageLoader2 dataAdapterHolder = null;
	ImageView avatarView = null;
	TextView usernameView = null, logoutView = null;
	/**
	 * Created with the fragment, so it posts to the Looper of the thread that constructs it. All
	 * helper runnables and both 20-second timeouts go through it.
	 */
	Handler handler17 = new Handler();
	TidalMainAdapter menuAdapter = null;
	List<ArtistItem> menuItems = new ArrayList<ArtistItem>();
	/**
	 * Assigned from the application in initViews. Helper classes read strings from it, so it must
	 * be set before any of them runs.
	 */
	Resources resources = null;
	
	public TidalHomeFragment() {
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// resources is already set here, because onCreateView, which calls initViews, runs before
		// onActivityCreated.
		String message = resources.getString(R.string.pleasewait);
		WAApplication.instance.showProgress(getActivity(), true,
				message);
		handler17.postDelayed(new HomeLoadTimeoutRunnable(this), 20000L);
		TidalApi.getInstance().fetchUserInfo("Tidal", new TidalLoginCallback(this));
	}
	
	@Override
	public void initViews() {
		resources = WAApplication.instance.getResources();
		
		backButton = (Button) contentView.findViewById(R.id.vback);
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		moreButton = (Button) contentView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
		
		// toUpperCase() without arguments uses the default locale.
		titleView.setText(resources.getString(R.string.sourcemanage_tidal_001).toUpperCase());
		
		initCommonViews(contentView);
		// Show the "empty" text in the page's empty view, if the layout has one
		View emptyParent = contentView;
		String emptyMessage = resources.getString(R.string.txt_msg_search_empty);
		if (emptyParent != null) {
			View emptyView = emptyParent.findViewById(R.id.emtpy_textview);
			if (emptyView != null) {
				TextView emptyTextView = (TextView) emptyView;
				if (emptyMessage != null) {
					emptyTextView.setText(emptyMessage);
				}
			}
		}
		// Starts hidden; ReloadHomeRunnable shows it when user info cannot be loaded.
		setEmptyVisible(false);
		
		// The image loader is handed to the menu adapter, and LoginResultRunnable also uses it for
		// the avatar.
		dataAdapterHolder = new ImageLoader2(getActivity());
		menuAdapter = new TidalMainAdapter(getActivity());
		menuAdapter.setImageLoader(dataAdapterHolder);
		
		// Row order here sets the click positions 0 to 5, and each name must equal the string
		// MenuItemClickListener compares against.
		ArtistItem item = new ArtistItem();
		item.name = resources.getString(R.string.sourcemanage_tidal_002);
		item.iconResId = R.drawable.sourcemanage_tidalhome_002;
		// Clears first, so each call to initViews leaves exactly six items in menuItems.
		menuItems.clear();
		menuItems.add(item);
		
		item = new ArtistItem();
		item.name = resources.getString(R.string.sourcemanage_tidal_003);
		item.iconResId = R.drawable.sourcemanage_tidalhome_003;
		menuItems.add(item);
		
		item = new ArtistItem();
		item.name = resources.getString(R.string.sourcemanage_tidal_004);
		item.iconResId = R.drawable.sourcemanage_tidalhome_004;
		menuItems.add(item);
		
		item = new ArtistItem();
		item.name = resources.getString(R.string.sourcemanage_tidal_005);
		item.iconResId = R.drawable.sourcemanage_tidalhome_005;
		menuItems.add(item);
		
		item = new ArtistItem();
		item.name = resources.getString(R.string.sourcemanage_tidal_006);
		item.iconResId = R.drawable.sourcemanage_tidalhome_006;
		menuItems.add(item);
		
		item = new ArtistItem();
		item.name = resources.getString(R.string.sourcemanage_tidal_009);
		item.iconResId = R.drawable.sourcemanage_tidalhome_007;
		menuItems.add(item);
		
		// A reused contentView keeps its footer and the fields set here, so the footer is inflated
		// and added only once per fragment.
		if (avatarView == null) {
			View v  = LayoutInflater.from(getActivity()).inflate(R.layout.item_tidal_user_info, null);
			avatarView = (ImageView) v.findViewById(R.id.vicon);
			usernameView = (TextView) v.findViewById(R.id.vusername);
			logoutView = (TextView) v.findViewById(R.id.vlogout);
			listView.addFooterView(v);
		}
	}
	
	/**
	 * Reads the user saved by LoginResultRunnable and starts two requests, each with a limit of
	 * 40. The results land in favoriteTracks and recentTracks through the static callbacks. A user
	 * must be saved first, because its userId and sessionId are read directly.
	 */
	public static void loadHomeData() {
		TidalSettings.getInstance();
		TrackInfo user = TidalSettings.loadUser();
	
		TidalApi2.fetchUserItems(user.userId, "playlists", user.sessionId, "320x214", 40, playlistsCallback);
		TidalApi2.fetchFavorites(user.userId, "albums", user.sessionId, "160x160", 40, albumsCallback);
	}
	
	@Override
	public void bindListeners() {
		// Needs the views assigned in initViews. clickListener is a field initializer, so it
		// already exists here.
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		logoutView.setOnClickListener(clickListener);
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnItemClickListener(new MenuItemClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept for reuse. A view can have only one parent, so it is detached
		// from its old one before being returned again.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.frag_tidal_home, null);
		}else {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		}
		initViews();
		bindListeners();
		return contentView;
	}
	
	@Override
	public void onDestroyView() {
		// Drops the static lists filled by loadHomeData's callbacks when the home page's view goes
		// away.
		TidalMyMusicFragment.favoriteTracks = null;
		TidalMyMusicFragment.recentTracks = null;
		super.onDestroyView();
	}
	
	@Override
	public void initData() {
		
	}
	
	/**
	 * Shared by back, more and logout; HeaderClickListener tells them apart by identity.
	 */
	Button.OnClickListener clickListener = new HeaderClickListener(this);
	
	/**
	 * Passed to TidalApi.requestAction when the logout view is clicked.
	 */
	LoginCallback tidalCallback = new TidalSessionCallback(this);

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
	}
}
