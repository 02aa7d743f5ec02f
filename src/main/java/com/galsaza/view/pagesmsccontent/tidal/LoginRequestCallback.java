/*
 * Handles the answer to the sign-in request sent by TidalListFragment.login. A valid answer gets
 * the user name and password that login() stored on the fragment, is saved through TidalSettings,
 * and the fragment's container switches to TidalHomeFragment. All view work is posted to the
 * fragment's handler, so the network callback never touches views directly. Any other answer goes
 * to onError, which posts TidalLoginErrorRunnable.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.SessionInfo;
import com.galsaza.model3.ModelBase;
import com.galsaza.tidal.LoginCallback;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * Result of the sign-in page's UserLogin: a session (non-empty sessionId) is kept with the user
 * name and password and the TIDAL home page is shown; anything else reports the failure.
 */
final class LoginRequestCallback implements LoginCallback {

    /**
     * The sign-in page that sent the request; it supplies the credentials, the handler and the
     * container id.
     */
    final TidalListFragment fragment;

    LoginRequestCallback(TidalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginLoaded(ModelBase session) {
        // A null answer fails the instanceof test and is treated as a failure, the same as a
        // session whose id is empty.
        if (!(session instanceof SessionInfo) || ((SessionInfo) session).sessionId.length() == 0) {
            onError();
            return;
        }
        final SessionInfo info = (SessionInfo) session;
        // The credentials come from the fragment's fields, which login() fills in before sending
        // the request, so they match what the user typed.
        info.username = fragment.username;
        info.password = fragment.password;
        // Everything after this point touches views or fragments, so it is posted to the
        // fragment's handler instead of running on the callback's thread.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                WAApplication.instance.showProgress(fragment.getActivity(), false, null);
                TidalSettings.saveLocation(info);
                // The static flag is cleared after the session is saved and before the home page
                // is shown, so the home page is created with the flag already off.
                TidalBaseFragment.needLogin = false;
                FragmentNavigator.showFragment(fragment.getActivity(), fragment.getId(), new TidalHomeFragment());
            }
        });
    }

    @Override
    public void onError() {
        // The failure is posted as well, keeping all UI work on the handler's thread.
        fragment.handler.post(new TidalLoginErrorRunnable(this));
    }
}
