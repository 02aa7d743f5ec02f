/*
 * Shows the switch-user message, then replaces the Pandora menu with a new login fragment in
 * vfrag. Navigation is skipped when the fragment is no longer attached to an activity.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class SwitchLoginClickListener implements View.OnClickListener {
	final PandoraMenuFragment owner;
	
	SwitchLoginClickListener(PandoraMenuFragment owner) {
        this.owner = owner;
    }
	
    @Override
    public final void onClick(View v) {
        WAApplication.instance.showMessage(owner.getActivity(), owner.getString(R.string.switch_third_login_user));
        PandoraLoginFragment localFragment = new PandoraLoginFragment();
        if(owner.getActivity() != null){
	    	FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, localFragment);
	    }
    }
}
