/*
 * Opens FragGlobalActivity from the play-control fragment with a slide-in animation.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.Intent;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

final class OpenGlobalActivityListener implements View.OnClickListener {

    final PlayControlFragment fragment;

    OpenGlobalActivityListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A detached fragment has no activity to start from or animate, so the click is ignored.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), FragGlobalActivity.class);
            intent.putExtra(FragGlobalActivity.EXTRA_FRAGMENT_TYPE, 1);
            // Starting through the fragment with request code 0 sends the result back to the
            // fragment, not only to its host activity.
            fragment.startActivityForResult(intent, 0);
            // Must follow the start call to replace the default transition. The 0 exit animation
            // means the outgoing screen does not animate.
            fragment.getActivity().overridePendingTransition(R.anim.push_left_in, 0);
        }
    }
}
