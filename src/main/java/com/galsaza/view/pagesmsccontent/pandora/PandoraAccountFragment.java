/*
 * Inflates frag_pandora_account and finds its back and login buttons. Back goes to the shared back
 * handler, and login opens a new PandoraLoginFragment in the vfrag container.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

/** The Pandora page while no account is signed in: says so and offers the login form. */
public final class PandoraAccountFragment extends MusicPagerFragment {
    Button backButton;
    Button loginButton;

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_pandora_account;
    }

    @Override
    public final void initViews() {
        // The buttons are found here and used in bindListeners, so the views must be set up before
        // listeners are bound.
        backButton = (Button) rootView.findViewById(R.id.vback);
        loginButton = (Button) rootView.findViewById(R.id.vpandora_login);
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(getString(R.string.title_pandora).toUpperCase());
    }

    @Override
    public final void bindListeners() {
        bindBackClick(backButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After detach getActivity is null, and a click then does nothing.
                if (getActivity() != null) {
                    FragmentNavigator.showFragment(getActivity(), R.id.vfrag, new PandoraLoginFragment());
                }
            }
        });
    }
}
