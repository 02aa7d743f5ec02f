package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.app.ActivityHelper;

public class LightCtrlActivity extends FragmentActivity {

	LightCtrlFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_light_ctrl);
		// ActivityHelper.getInstance runs before attach so that this activity is registered with an
		// initialised helper.
		ActivityHelper.getInstance();
		ActivityHelper.attach(this);
	}

}
