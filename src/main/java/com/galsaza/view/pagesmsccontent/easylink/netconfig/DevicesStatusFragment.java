/*
 * Shows an animated waiting screen while StatusPollTask waits for the device to reappear on the
 * network. onCreate starts a Timer that runs the task at once and then every 2000 ms, passing the
 * creation time for its timeout. The task reads ip and deviceId on each run, so values set later
 * take effect from the next run.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsaza.AiDu.R;

import java.util.Timer;

public final class DevicesStatusFragment extends BaseLinkFragment
{
    String ip;
    String deviceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(rootView==null)
            rootView = inflater.inflate(R.layout.frag_link_config_network, null);
        else
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent!=null)
                parent.removeView(rootView);
        }
        waitingImage=(ImageView)rootView.findViewById(R.id.connect_wating);
        View previousButton = rootView.findViewById(R.id.veasy_link_prev);
        // Both navigation buttons and the title are hidden, so only the poll decides when this
        // step ends.
        previousButton.setVisibility(View.GONE);
        View nextButton = rootView.findViewById(R.id.veasy_link_next);
        nextButton.setVisibility(View.GONE);
        rootView.findViewById(R.id.vtxt_title).setVisibility(View.GONE);
        if(waitingImage!=null){
			// The waiting image's background must be an AnimationDrawable; setOneShot(false) makes
			// it loop.
			AnimationDrawable animationDrawable = (AnimationDrawable)waitingImage.getBackground();
			animationDrawable.setOneShot(false);
	        animationDrawable.start();
		}
        return rootView;
    }

    private View rootView=null;
    private ImageView waitingImage=null;

    public void setIp(String ip){
        this.ip = ip;
    }
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        final long startTime = System.currentTimeMillis();
        final Timer timer = new Timer();
        final int PERIOD = 2000;
        timer.scheduleAtFixedRate(new StatusPollTask(this, startTime, timer), 0, PERIOD);
    }
}
