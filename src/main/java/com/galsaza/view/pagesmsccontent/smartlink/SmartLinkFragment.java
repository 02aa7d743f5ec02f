/*
 * Setup step that runs the smart-link search and waits for the device to report in. onCreate
 * registers the fragment as an Observer of a_2.a(). onCreateView replaces the static manager and
 * starts SmartLinkStarter on a background thread, which arms the one-second CountdownTask. The
 * first matching event in update stops the search and opens the device status page through
 * uiHandler. A timeout leads to the retry step instead.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.androidwiimusdk.library.smartlinkver2.e;
import com.views.view.progress.ProgressWheel;
import com.galsaza.AiDu.R;
import com.galsaza.easylink.EasyLinkStopThread;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.LinkStepFragment;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.c;
import org.teleal.cling.android.d;

/**
 * 智能配置流程
 */
public final class SmartLinkFragment extends LinkStepFragment implements Observer {
    /**
     * Static, so a manager left by an earlier instance is still reachable; it is released with a()
     * before a new one is made.
     */
    public static e smartLinkManager = null;
    private View rootView = null;
    private ProgressWheel progressWheel = null;
    ProgressBar progressBar = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; CountdownTask and update
     * post their view work through it.
     */
    Handler uiHandler = new Handler();
    /**
     * Set when a device is accepted, so later events are ignored; SmartLinkStarter clears it on
     * each start.
     */
    AtomicBoolean connecting = new AtomicBoolean(false);
    Timer timer = null;
    /**
     * Wall-clock start of the current search in milliseconds, written by SmartLinkStarter and read
     * by CountdownTask.
     */
    long startTime = 0;
    final Runnable configRunnable = new SmartLinkStarter(this);
    private Handler navigateHandler = new NavigateHandler(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.frag_link_config_aidu, null);
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        progressWheel = (ProgressWheel) rootView
                .findViewById(R.id.dev_search_progressbar);
        progressWheel.setVisibility(View.GONE);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_ezlink);

        ((Button) rootView.findViewById(R.id.veasy_link_prev)).setText(getString(R.string.easy_link_back));
        ((Button) rootView.findViewById(R.id.veasy_link_next)).setText(getString(R.string.easy_link_next));
        // 去掉next按钮
        final View nextView = rootView.findViewById(R.id.veasy_link_next);
        if (nextView != null) {
            nextView.setVisibility(View.INVISIBLE);
        }

        rootView.findViewById(R.id.vtxt_title).setVisibility(View.VISIBLE);

        if (smartLinkManager != null) {
            smartLinkManager.a();
            smartLinkManager = null;
        }

        smartLinkManager = new e(getActivity());
        progressWheel.setTextColor(Color.BLACK);
        progressWheel.setBarColor(Color.RED);
        progressWheel.setRimColor(Color.LTGRAY);

        setupNavigation(rootView);

        // The search starts on a new thread, and smartLinkManager must already be set because
        // SmartLinkStarter uses it.
        new Thread(configRunnable).start();

        return rootView;
    }

    @Override
    public final synchronized void update(Observable observable, Object obj) {
        if (!(obj instanceof c)) {
            return;
        }

        c event = (c) obj;
        // update is synchronized, so the check and the set of connecting cannot interleave between
        // two events.
        if (event.a() == d.a && !connecting.get()) {
            connecting.set(true);
            stopSmartLink();
            Map<String, String> deviceInfo = event.b();
            String deviceUuid = deviceInfo.get("UUID");
            String ip = deviceInfo.get("IP");
            // The stop command goes to the IP the device reported. A map with UUID and IP entries
            // passes both values on to the status page.
            EasyLinkStopThread.sendStopCommand(ip);
            ConfigRunnable configRunnable = new ConfigRunnable(this, ip, deviceUuid);
            uiHandler.post(configRunnable);
        }
    }

    /**
     * Shared by the success path in update and the timeout in CountdownTask. It stops observing,
     * cancels the timer and calls d, b and c on the manager, which stays assigned.
     */
    final void stopSmartLink() {
        org.teleal.cling.android.a_2.a().deleteObserver(this);
        if (timer != null) {
            timer.cancel();
        }

        if (smartLinkManager != null) {
            smartLinkManager.d();
            smartLinkManager.b();
            smartLinkManager.c();
        }
    }

    @Override
    public final void onPrevClicked() {
        super.onPrevClicked();
        // Back cancels the countdown and releases the manager before returning to the password
        // step.
        if (timer != null) {
            timer.cancel();
        }
        if (smartLinkManager != null) {
            smartLinkManager.a();
            smartLinkManager = null;
        }
        ((LinkDeviceAddActivity) getActivity())
                .showStepWithBackStack(LinkStep.LINK_INPUT_PWD);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.teleal.cling.android.a_2.a().addObserver(this);
    }

    @Override
    public final void onDestroy() {
        org.teleal.cling.android.a_2.a().deleteObserver(this);
        org.teleal.cling.android.a_2.a().deleteObserver(this);
        if (smartLinkManager != null) {
            smartLinkManager.a();
            smartLinkManager = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
