/*
 * Shows the TIDAL sign-in form and sends the typed credentials. initViews finds the views, sets
 * the upper-cased title and fills in the user name last saved through TidalSettings. bindListeners
 * hooks back to popping the back stack and login to login(). login() checks the input, stores the
 * credentials on the fragment, opens the progress dialog and calls TidalApi.login with a
 * LoginRequestCallback, which reads those fields once the answer arrives.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.SessionInfo;
import com.galsaza.tidal.TidalApi;
import com.galsaza.tidal.TidalSettings;

/**
 * The TIDAL sign-in page: user name and password go to the speaker (UserLogin, provider "Tidal");
 * a session opens the TIDAL home page. The last user name is filled in from TidalSettings.
 */
public final class TidalListFragment extends TidalBaseFragment {

    /**
     * Filled in by initViews; must be set before login() builds its messages.
     */
    Resources resources = null;
    EditText usernameEdit = null;
    EditText passwordEdit = null;
    Button loginButton = null;
    Button backButton = null;
    /**
     * Set by login() and read later by LoginRequestCallback, so they keep what was sent, not what
     * is in the fields at answer time.
     */
    String username = "";
    String password = "";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_login;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(resources.getString(R.string.sourcemanage_tidal_001).toUpperCase());
        usernameEdit = (EditText) rootView.findViewById(R.id.vusername);
        passwordEdit = (EditText) rootView.findViewById(R.id.vpassword);
        loginButton = (Button) rootView.findViewById(R.id.vlogin);
        // The saved location is cast to SessionInfo, and its username is filled in so a returning
        // user only types the password.
        SessionInfo last = (SessionInfo) TidalSettings.loadLocation();
        usernameEdit.setText(last.username);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves the sign-in page by popping the activity's fragment back stack.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    void login() {
        // Only the user name is trimmed; the password is sent exactly as typed, so surrounding
        // spaces count.
        username = usernameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString();
        // After trimming, a user name of only spaces counts as empty; either field empty shows the
        // hint and sends nothing.
        if (username.length() == 0 || password.length() == 0) {
            WAApplication.instance.showMessage(getActivity(), resources.getString(R.string.sourcemanage_tidal_login_007));
            return;
        }
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        // Sends the sign-in with country "US" and provider "Tidal"; the progress dialog opened
        // just before stays up until the callback handles the answer.
        TidalApi.getInstance().login(username, password, "US", "Tidal", new LoginRequestCallback(this));
    }
}
