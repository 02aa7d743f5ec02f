/*
 * Fills DoubanFragment after its user fetch, running on the fragment's handler where LoginCallback
 * posts it. If currentUser's trimmed o is "1", it shows the user's b field and picture, groups the
 * result's matching children into list rows, hands the rows to the adapter and saves a and l
 * through DoubanCredentials. Otherwise it shows the signed-out label.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.AiDu.R;
import com.galsaza.store.douban.DoubanCredentials;

import java.util.ArrayList;
import java.util.List;

final class UpdateUserRunnable implements Runnable {
	final LoginCallback callback;
	final org.teleal.cling.support.c.a.a.d.e result;
	
	UpdateUserRunnable(LoginCallback c, org.teleal.cling.support.c.a.a.d.e r) {
		callback = c;
		result = r;
	}
	
	@Override
	public void run() {
		// currentUser is set through setCurrentUser by ShowDoubanFragmentRunnable before the
		// fragment is shown.
		org.teleal.cling.support.c.a.a.d.b mUser = callback.fragment.currentUser;
		boolean isLogin = mUser.o != null && mUser.o.trim().equals("1");
		if(isLogin) {
			callback.fragment.currentUserView.setText(callback.fragment.currentUser.b);
		
			String picUrl = callback.fragment.currentUser.x;
			callback.fragment.imageLoader.displayImage(picUrl, callback.fragment.userIconView, R.drawable.icon_empty_user, null);
			List<org.teleal.cling.support.c.a.a.d.e> lstData = new ArrayList<org.teleal.cling.support.c.a.a.d.e>();
			
			// With a null result, a signed-in user still gets an empty list.
			if (result != null) {
				for(int i=0; i<result.c.size(); i++) {
					if(result.c.get(i).c.equals("Douban")) {
						final org.teleal.cling.support.c.a.a.d.b mRadio = (org.teleal.cling.support.c.a.a.d.b)result.c.get(i);
						// group the channels sharing the same r value
						int j=0;
						// Compares the new item's r with the r of each group's first member; for r
						// values "x", "y", "x" in that order, this builds two groups.
						for(j=0; j<lstData.size(); j++) {
							if(lstData.get(j).c.size() > 0) {
								String tmpStr1 = mRadio.r;
								String tmpStr2 = ((org.teleal.cling.support.c.a.a.d.b)lstData.get(j).c.get(0)).r;
								if(tmpStr1.equals(tmpStr2)) {
									lstData.get(j).c.add(mRadio);
									break;
								}
							}						
						}
						// j reaches the size only when the loop ended without a break, meaning no
						// existing group matched.
						if(j >= lstData.size()) {
							org.teleal.cling.support.c.a.a.d.e musicItem = new org.teleal.cling.support.c.a.a.d.e();
							musicItem.c.add(mRadio);
							lstData.add(musicItem);
						}
					}
				}
			}
			callback.fragment.adapter.setData(lstData);
			callback.fragment.listView.setAdapter(callback.fragment.adapter);
			callback.fragment.adapter.notifyDataSetChanged();
			//remember the login for the login form
	        DoubanCredentials.saveCredentials(mUser.a, mUser.l);
		} else {
			callback.fragment.currentUserView.setText(callback.fragment.getString(R.string.douban_login_curr_user));
		}
	}
}
