/*
 * Shows the Pandora login page. onCreate makes the login client, and onCreateView inflates or
 * reuses the layout, then runs initViews and bindListeners. initViews fills the form from
 * PandoraPrefs: the logged-in user's name, password and proxy when someone is logged in, otherwise
 * the saved credentials. The handler, client, loginCallback and input fields are package-visible
 * so the listener classes can read the form and start the login.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.pandora.PandoraLoginCallback;
import com.galsaza.store.pandora.PandoraLoginClient;
import com.galsaza.store.pandora.PandoraPrefs;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

public final class PandoraLoginFragment extends MusicPagerFragment {
    final int iconDown = R.drawable.icon_pandora_down;
    final int iconRight = R.drawable.icon_pandora_right;
    /**
     * Handler() binds to the looper of the thread that creates the fragment.
     * PandoraLoginClickListener posts the login timeout on it.
     */
    Handler handler = new Handler();
    private Resources resources = null;

    EditText agentInput;
    EditText portInput;
    LinearLayout agentHideLayout;
    
    PTRScrollView scrollView;
    EditText nameInput;
    EditText pwdInput;
    TextView openView;
    
    Button loginButton;
    PandoraLoginClient client;
    /**
     * Passed to client.login by PandoraLoginClickListener to receive the login result.
     */
    PandoraLoginCallback loginCallback = new LoginResultListener(this);
    
    TextView titleView;
    Button backButton;

    void setOpenIcon(int object) {
        Drawable d = getResources().getDrawable(object);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // from the drawable's minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        openView.setCompoundDrawables(d, null, null, null);
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        scrollView = (PTRScrollView)rootView.findViewById(R.id.vscroller);
        nameInput = (EditText)rootView.findViewById(R.id.vpandora_name);
        pwdInput = (EditText)rootView.findViewById(R.id.vpandora_pwd);
        openView = (TextView)rootView.findViewById(R.id.vpandora_open);
        agentInput = (EditText)rootView.findViewById(R.id.vpandora_agent);
        portInput = (EditText)rootView.findViewById(R.id.vpandora_port);
        agentHideLayout = (LinearLayout)rootView.findViewById(R.id.vpandora_agent_hide);
        loginButton = (Button)rootView.findViewById(R.id.vpandora_login);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        backButton = (Button)rootView.findViewById(R.id.vback);
        
        titleView.setText(getString(R.string.title_pandora).toUpperCase());
        
        // Restricts the port field to digits.
        portInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        scrollView.setMode(com.pulltorefresh.library.view.p.BOTH);
        scrollView.setJustScrolling(true);
        // Lets the scroll content stretch to fill the viewport when it is shorter than the screen.
        scrollView.getRefreshableView().setFillViewport(true);
        setOpenIcon(R.drawable.icon_pandora_right);
        
        // The logged-in path returns early. getAgentInfo must return at least two entries, host
        // then port, or the indexing throws.
        if (PandoraPrefs.isLoggedIn()) {
        	pwdInput.setText(PandoraPrefs.password);
        	nameInput.setText(PandoraPrefs.userName);
        	String[] agents = PandoraPrefs.getAgentInfo();
        	agentInput.setText(agents[0]);
        	portInput.setText(agents[1]);
        	return;
        }

        // An empty default leaves the proxy fields blank unless a third saved credential exists
        // and parseAgent returns at least two values. With fewer than two saved credentials,
        // nothing is filled in.
        String[] agents = new String[0];
        String[] credentials = PandoraPrefs.getSavedCredentials();
        if (credentials.length >= 2) {
        	nameInput.setText(credentials[0]);
        	pwdInput.setText(credentials[1]);
        	if (credentials.length > 2) {
        		agents = PandoraPrefs.parseAgent(credentials[2]);
        	}
        }
        if (agents.length >= 2) {
        	agentInput.setText(agents[0]);
        	portInput.setText(agents[1]);
        }
    }

    @Override
    public final void bindListeners() {
        backButton.setOnClickListener(new PandoraBackClickListener(this));
        loginButton.setOnClickListener(new PandoraLoginClickListener(this));
        openView.setOnClickListener(new PandoraOpenClickListener(this));
    }

    @Override
    public final void initData() {}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		client = new PandoraLoginClient();
	}
    
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Same reuse rule as other fragments: a kept view is detached from its old parent before
    	// being returned again.
    	if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_pandora_login, null);
        } else if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            parent.removeView(rootView);
        }
        
        // initViews must run first, because bindListeners attaches to the views it looks up.
        initViews();
        bindListeners();
        return rootView;
    }
    
    @Override
    public final void onPause() {
        super.onPause();
    }
}
