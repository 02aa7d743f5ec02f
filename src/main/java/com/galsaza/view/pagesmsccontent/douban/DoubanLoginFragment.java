/*
 * A sign-in form: initViews fills the name and password fields from DoubanCredentials.
 * LoginConfirmListener sends the typed values to loginService with loginResultCallback, whose
 * success path replaces this form with a DoubanFragment. The views, handler and service are
 * package-private so that those listener and callback classes can read them directly. The inflated
 * view is kept in contentView and reused when the fragment's view is created again.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.douban.DoubanCredentials;
import com.galsaza.store.douban.DoubanLoginService;
import com.galsaza.upnp.BrowseTaskListener;
import com.galsaza.utils.InputMethodLeakFixer;
import com.galsaza.view.pagesmsccontent.BaseFragment;

public final class DoubanLoginFragment extends BaseFragment {
	
	private String[] savedCredentials;
    private Button backButton = null;
    private Button confirmButton = null;
    private TextView titleView = null;
    EditText nameEdit = null;
    EditText passwordEdit = null;
    private TextView registerView = null;
    DoubanLoginService loginService = null;
    Handler handler = new Handler();
    private Resources resources = null;
     
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Reusing contentView keeps the typed text across recreation. A reused view must first be
    	// removed from its old parent, because a view that already has a parent cannot be added to
    	// a new container.
    	if( contentView == null ) {
    		contentView =  inflater.inflate(R.layout.frag_douban_login, null);
    	}else if( contentView.getParent() != null ) {
    		((ViewGroup)contentView.getParent()).removeView(contentView);
    	}
    	initViews();
   		bindListeners();
   		
        return contentView;
   }
      
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	// Installed on the root view before the superclass call; TouchConsumeListener claims every
    	// touch on the form.
    	view.setOnTouchListener(new TouchConsumeListener(this));
    	super.onViewCreated(view, savedInstanceState);
    }     
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
   	super.onCreate(savedInstanceState);

	   loginService = new DoubanLoginService();
   }
   
   @Override
   public void onResume() {
   	super.onResume();
   }
   
   @Override
   public void onPause() {
   	super.onPause();
   }
   
   @Override
	public void onDestroy() {
		super.onDestroy();
		InputMethodLeakFixer.clearInputMethodViews(getActivity());
	}

	@Override
	public void clearState() {
	}
      
	/**
	 * A field initializer, so it exists before any confirm click can reach LoginConfirmListener.
	 */
	BrowseTaskListener loginResultCallback = new LoginResultCallback(this);

	@Override
	public void initViews() {
		resources = WAApplication.instance.getResources();
		
		backButton = (Button) contentView.findViewById(R.id.vback);
		confirmButton = (Button) contentView.findViewById(R.id.vdouban_login_confirm);
		nameEdit = (EditText) contentView.findViewById(R.id.vdouban_login_edit_name);
		passwordEdit = (EditText) contentView.findViewById(R.id.vdouban_login_edit_pwd);
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		registerView = (TextView) contentView.findViewById(R.id.vdouban_login_register);
		titleView.setText(getString(R.string.title_douban).toUpperCase()
				+ " FM " + getString(R.string.douban_login_confirm).toUpperCase());
		// Reparses the layout's own text as HTML so that markup in that string is rendered.
		registerView.setText(Html.fromHtml(registerView.getText().toString()));
		
		// The array is read at indexes 0 and 1, so it must hold at least two entries; a null entry
		// leaves that field as it was inflated.
		savedCredentials = DoubanCredentials.loadCredentials();
		if (savedCredentials[0] != null) {
			nameEdit.setText(savedCredentials[0]);
		}
		if (savedCredentials[1] != null) {
			passwordEdit.setText(savedCredentials[1]);
		}
	}
	
	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new LoginBackListener(this));
		registerView.setOnClickListener(new RegisterClickListener(this));
		confirmButton.setOnClickListener(new LoginConfirmListener(this));
	}
}
