/*
 * A registration form. RegisterConfirmListener checks the typed name and password and hands them
 * to registerService, a HistoryHandler, together with registerCallback. That callback reports a
 * failure or a taken name, and otherwise posts RegisterSuccessTask. Fields used by those classes
 * are package-private. Like the login form, it keeps its inflated view and detaches it from any
 * old parent before returning it again.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.douban.AddFavoriteHandler;
import com.galsaza.store.douban.HistoryHandler;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

public final class DoubanRegisterFragment extends BaseFragment {
	
    private View rootView = null;
	private Button backButton = null;
	private TextView titleView = null;
	EditText nameEdit = null;
	EditText passwordEdit = null;
	private Button confirmButton = null;
    Handler handler = new Handler();
    /**
     * Created in onCreate, which runs before any view exists, so it is set before the confirm
     * button can be clicked.
     */
    HistoryHandler registerService = null;
    private Resources resources = null;
	@Override
	public void initViews() {
		resources = WAApplication.instance.getResources();
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		confirmButton = (Button) rootView.findViewById(R.id.vpandora_regist_confirm);
		nameEdit = (EditText) rootView.findViewById(R.id.vdouban_register_edit_name);
		passwordEdit = (EditText) rootView.findViewById(R.id.vdouban_register_edit_pwd);
		// The title is the register string, a space, then the title string, both upper-cased,
		// followed by " FM".
		titleView.setText(getString(R.string.douban_register_title).toUpperCase()
				+ " " + getString(R.string.title_douban).toUpperCase() + " FM");
	}

	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new PopBackClickListener(this));
		confirmButton.setOnClickListener(new RegisterConfirmListener(this));
	}

	@Override
	public void clearState() {
	}
	  
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	if( rootView == null ) {
    		rootView =  inflater.inflate(R.layout.frag_douban_register, null);
    	}else if( rootView.getParent() != null ) {
    		((ViewGroup)rootView.getParent()).removeView(rootView);
    	}
    	initViews();
   		bindListeners();
   		
        return rootView;
   }
     
   /**
    * Built as a field initializer, so it exists before onCreate and before any click.
    */
   final AddFavoriteHandler registerCallback = new RegisterCallback(this);
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
   	super.onCreate(savedInstanceState);

	   registerService = new HistoryHandler();
   }
}
