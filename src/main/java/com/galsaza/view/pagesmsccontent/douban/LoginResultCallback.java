/*
 * Handles login answers for DoubanLoginFragment and does nothing once the fragment has lost its
 * activity. The trimmed o field picks one of six messages for "1" to "6". Only "1" stores a and l
 * through DoubanCredentials, clears the handler's pending posts (the 60-second timeout among them)
 * and posts ShowDoubanFragmentRunnable. onError closes the dialog, clears the handler and shows
 * the same message as status "2".
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.douban.DoubanCredentials;
import com.galsaza.upnp.BrowseTaskListener;

final class LoginResultCallback implements BrowseTaskListener {
	final DoubanLoginFragment fragment;
	
	LoginResultCallback(final DoubanLoginFragment f) {
		fragment = f;
	}
	
	@Override
	public void onResult(org.teleal.cling.support.c.a.a.d.b result) {
		if (fragment.getActivity() != null) {
			WAApplication.instance.showProgress(fragment.getActivity(), false, null);
			org.teleal.cling.support.c.a.a.d.b mUser = (org.teleal.cling.support.c.a.a.d.b)result;
			// Stays 0 when no status matches, for example "7" or an empty status, and in that case
			// no message is shown.
			int strId = 0;
			// o is trimmed here; a null status is treated as empty and matches no case below.
			String status = mUser.o == null ? "" : mUser.o.trim();
			if(status.equals("1")) {
				strId = R.string.douban_login_1;
				// success
			}else if(status.equals("2")) {
				strId = R.string.douban_login_2;
			}else if(status.equals("3")) {
				strId = R.string.douban_login_3;
			}else if(status.equals("4")) {
				strId = R.string.douban_login_4;
			}else if(status.equals("5")) {
				strId = R.string.douban_login_5;
			}else if(status.equals("6")) {
				strId = R.string.douban_login_6;
			}
			
			if (strId != 0)
				WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(strId));
			
			// Rechecked from o rather than from strId; it gives the same answer as the "1" branch
			// above.
			boolean isLogin = mUser.o != null && mUser.o.trim().equals("1");
			if(isLogin) {
					DoubanCredentials.saveCredentials(mUser.a, mUser.l);
					
		        	if (fragment.handler != null)
		        		fragment.handler.removeCallbacksAndMessages(null);
		        	fragment.handler.post(new ShowDoubanFragmentRunnable(this, mUser));
			}
		}
	}

	@Override
	public void onError() {
		if (fragment.getActivity() != null) {
			WAApplication.instance.showProgress(fragment.getActivity(), false, null);
			if (fragment.handler != null)
				fragment.handler.removeCallbacksAndMessages(null);
			WAApplication.instance.showMessage(fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.douban_login_2));
		}		
	}
};
