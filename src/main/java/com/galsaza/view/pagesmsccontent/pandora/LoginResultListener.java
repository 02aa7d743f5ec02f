/*
 * Receives the Pandora login result for PandoraLoginFragment; both outcomes first hide the
 * progress dialog and empty the fragment's handler before acting.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.pandora.PandoraLoginCallback;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * Ends the login wait (progress and its timeout); on success the station list replaces the form,
 * on failure a message tells so.
 */
final class LoginResultListener implements PandoraLoginCallback {
    final PandoraLoginFragment owner;

    LoginResultListener(PandoraLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoginSuccess() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
        // The null token removes every pending runnable and message on owner.handler, so a timeout
        // posted there cannot fire after the answer.
        owner.handler.removeCallbacksAndMessages(null);
        // A detached fragment has no activity, and then no navigation happens.
        if (owner.getActivity() != null) {
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, new PandoraMenuFragment());
        }
    }

    @Override
    public final void onLoginFailed() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
        owner.handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showMessage(owner.getActivity(),
                WAApplication.instance.getString(R.string.dpt_pandora_login_failed));
    }
}
