/*
 * Lists the Pandora sources of the logged-in user. Each onResume shows a progress dialog,
 * schedules a 25-second LoadTimeoutRunnable and sets loading. It then starts a PollThread that
 * calls PandoraService.load every three seconds. PandoraLoadListener filters each result, updates
 * loading and posts UpdateListRunnable through handler, which fills the adapter and shows the user
 * name on moreButton. Tapping a row queues that source, the adapter's account callback starts
 * playback, and moreButton opens the login page to switch user.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.pandora.PandoraAccountAdapter;
import com.galsaza.store.pandora.PandoraLoadCallback;
import com.galsaza.store.pandora.PandoraService;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.Observable;

public final class PandoraMenuFragment extends MusicPagerFragment {
	PTRListView listView;
    PandoraAccountAdapter adapter;
    /**
     * Replaced on each onResume before PollThread starts, since PollThread reads it.
     */
    PandoraService service = null;
    
    TextView titleView;
    Button backButton;
    Button moreButton;
    a_2 selectedAccount = null;
    
    /**
     * Shared with PandoraLoadListener and the runnables. Its pending callbacks are cleared when a
     * load result or error arrives.
     */
    Handler handler = new Handler();
    /**
     * PollThread's loop condition, written by PandoraLoadListener. It is reset to true in onResume
     * so a new poll can run.
     */
    boolean loading = true;
    private Resources resources = null;
    PandoraLoadCallback loadCallback = new PandoraLoadListener(this);
    
    
    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        listView = (PTRListView)rootView.findViewById(R.id.vlist);
        
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        
        titleView.setText(getString(R.string.title_pandora).toUpperCase());
        
        moreButton.setVisibility(View.VISIBLE);
        // moreButton shows the user name, so it is kept to one line at most 200 pixels wide, cut
        // with an ellipsis.
        moreButton.setPadding(10, 10, 10, 10);
        moreButton.setBackgroundDrawable(null);
        moreButton.setSingleLine(true);
        moreButton.setEllipsize(TextUtils.TruncateAt.END);
        moreButton.setMaxWidth(200);
        moreButton.setTextColor(getResources().getColor(R.color.white));
        
        adapter = new PandoraAccountAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public final void bindListeners() {
        bindBackClick(backButton);
        moreButton.setOnClickListener(new SwitchLoginClickListener(this));
        adapter.setAccountSelectCallback(new AccountSelectListener(this));
        listView.setOnItemClickListener(new PandoraItemClickListener(this));
    }

    @Override
    public final void initData() {}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the login page, the view is inflated fresh every time, so initViews also makes a
        // new adapter each time.
        rootView = inflater.inflate(R.layout.frag_menu_netradio, null);
        
        initViews();
        bindListeners();
        return rootView;
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        
        // Stops the adapter's image loader while the page is not in front.
        adapter.getImageLoader().stop();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        
        WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
        handler.postDelayed(new LoadTimeoutRunnable(this), 25000L);
        // Set before the thread starts, so the thread's first loop check passes.
        loading = true;
        service = new PandoraService();
        new PollThread(this).start();
    }
    
    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        
        // Only TYPE_FRAGMENT_HIDE events trigger a refresh, which is posted so
        // notifyDataSetChanged runs on the handler's thread.
        if (data instanceof SourceEvent && ((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
            handler.post(new RefreshAdapterRunnable(this));
        }
    }
}
