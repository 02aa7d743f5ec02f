/*
 * Guide step for WPS that loops a frame animation and links back to the password step or forward
 * to device configuration.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;
import com.galsaza.view.pagesmsccontent.easylink.netconfig.LinkStepFragment;

/**
 * WPS配置引导页面, 播放WPS动画.
 */
public final class WpsGifFragment extends LinkStepFragment {
    private View rootView = null;
    /**
     * Set in onCreateView, which runs before onResume uses it.
     */
    private ImageView gifView = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is removed from its old parent before being returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_wpsgif_doss, null);
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        ((Button) rootView.findViewById(R.id.veasy_link_prev)).setText(getString(R.string.easy_link_back));
        ((Button) rootView.findViewById(R.id.veasy_link_next)).setText(getString(R.string.easy_link_next));

        gifView = (ImageView) rootView.findViewById(R.id.img_WPS_gifpic);
        setupNavigation(rootView);

        return rootView;
    }

    @Override
    public final void onPrevClicked() {
        // Back goes to the password step no matter how this page was reached.
        super.onPrevClicked();
        ((LinkDeviceAddActivity) getActivity())
                .showStepWithBackStack(LinkStep.LINK_INPUT_PWD);
    }

    @Override
    public final void onNextClicked() {
        // Next continues to the device config step, the same step the password screen advances to.
        super.onNextClicked();
        ((LinkDeviceAddActivity) getActivity())
                .showStepWithBackStack(LinkStep.LINK_STEP_DEVICE_CONFIG);
    }

    @Override
    public final void onResume() {
        super.onResume();

        gifView.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) gifView.getBackground();
        // The background must be an AnimationDrawable. setOneShot(false) makes it repeat, and it
        // is restarted each time the page resumes.
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }
}
