/*
 * Handles back on the Pandora login page. It shows the account fragment when no user is logged in,
 * or the Pandora menu when one is, in the vfrag container. Both branches skip navigation when the
 * fragment is no longer attached to an activity.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.store.pandora.PandoraPrefs;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class PandoraBackClickListener implements View.OnClickListener {
	final PandoraLoginFragment owner;
	
	PandoraBackClickListener(PandoraLoginFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        if (!PandoraPrefs.isLoggedIn()) {
            PandoraAccountFragment fragment = new PandoraAccountFragment();
            if(owner.getActivity() != null){
            	FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment);
            }
        } else {
            PandoraMenuFragment fragment = new PandoraMenuFragment();
            if(owner.getActivity() != null){
            	FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment);
            }
        }
    }
}
