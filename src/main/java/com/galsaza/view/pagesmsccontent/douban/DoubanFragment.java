/*
 * A list screen that shows a wait dialog once its activity exists and asks DoubanUserService for a
 * user. The answer reaches LoginCallback, which posts UpdateUserRunnable on this fragment's
 * handler to fill the adapter. Package-private fields (handler, adapter, imageLoader, currentUser
 * and the views) are shared with the listener and runnable classes in this package, which read and
 * write them directly. onCreateView runs initViews before bindListeners because the listeners
 * attach to views and to the adapter that initViews creates.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.douban.DoubanAdapter;
import com.galsaza.store.douban.DoubanUserService;
import com.galsaza.store.douban.FavoritesResponseHandler;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import java.util.Observable;

public final class DoubanFragment extends MusicPagerFragment {
	
	View rootView; 
    Button backButton;
    PTRListView listView;
    DoubanAdapter adapter;
    ImageLoader2 imageLoader;
	
	TextView titleView = null;
	/**
	 * Set from outside through setCurrentUser before the fragment is shown; UpdateUserRunnable
	 * reads it to choose between the signed-in and the signed-out display.
	 */
	org.teleal.cling.support.c.a.a.d.b currentUser = null;
	
	String userId = null;

	private LinearLayout signInLayout = null;
	
	ImageView userIconView = null;
	TextView currentUserView = null;
	
	/**
	 * Bound to the looper of the thread that builds the fragment; LoginCallback drops all of its
	 * pending posts, the 25-second hide timer among them.
	 */
	Handler handler = new Handler();
	
	String userName = "";
	String userDesc = "";

	public final void setCurrentUser(org.teleal.cling.support.c.a.a.d.b user) {
		this.currentUser = user;
	}
	
	@Override
	public void clearState() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.frag_menu_netradio, null);
        initViews();
        bindListeners();
        return rootView;
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   // Built here, before onCreateView, because initViews hands this same loader to the adapter.
	   imageLoader = new ImageLoader2(getActivity());
	   imageLoader.setImageSize(200, 200);   
   }
   
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
	   super.onActivityCreated(savedInstanceState);
	   
	   WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
	   //hide the loading dialog if no answer arrives within 25 seconds
	   handler.postDelayed(new HideLoadingRunnable(this), 25000);
	   		
	   // loginCallback is a field initializer, so it already exists when this call runs.
	   new DoubanUserService().fetchUser(loginCallback);
   }
   
   @Override
   public void onPause() {
   	super.onPause();
   	imageLoader.stop();
       adapter.getImageLoader().stop();
   }
   
   @Override
   public void update(Observable observable, Object data) {
	   super.update(observable, data); 	   
	   // Only a fragment-hide event refreshes the list: RefreshRunnable is posted, and it in turn
	   // posts NotifyDataRunnable.
	   if (data instanceof SourceEvent && SourceEventType.TYPE_FRAGMENT_HIDE == ((SourceEvent)data).getType() && handler != null)
	   	handler.post(new RefreshRunnable(this));
   }
      
	@Override
	public void initViews() {
		signInLayout = (LinearLayout)rootView.findViewById(R.id.vlayoutSignIn);
		backButton = (Button)rootView.findViewById(R.id.vback);
		titleView = (TextView)rootView.findViewById(R.id.vtitle);     

		userIconView = (ImageView)rootView.findViewById(R.id.vUserIcon);
		currentUserView = (TextView)rootView.findViewById(R.id.vtv_curr_user);
		
		listView = (PTRListView)rootView.findViewById(R.id.vlist);
		titleView.setText(this.getString(R.string.title_douban).toUpperCase());
		signInLayout.setVisibility(View.VISIBLE);
		listView.getRefreshableView().setScrollingCacheEnabled(false);
		adapter = new DoubanAdapter(getActivity());
		adapter.setImageLoader(imageLoader);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		signInLayout.setOnClickListener(new LoginClickListener(this));
		adapter.itemListener = new ItemClickListener(this);
		adapter.userListener = new UserSelectListener(this);
	}
	
    final FavoritesResponseHandler loginCallback = new LoginCallback(this);
	
}
