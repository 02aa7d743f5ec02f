/*
 * Applies the user info result on the home fragment's handler, branching on info.msg. For
 * "Auto_Define" it saves the user, shows the name and avatar, and binds the menu list. For "not
 * login" it pushes a new TidalListFragment.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.AiDu.R;
import com.galsaza.model3.TrackInfo;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class LoginResultRunnable implements Runnable {

    LoginResultRunnable(TidalLoginCallback callback, TrackInfo trackInfo) {
        this.callback = callback;
        this.info = trackInfo;
    }

    public final TidalLoginCallback callback;
    public final TrackInfo info;

    @Override
    public void run() {
        if (info.msg.equals("Auto_Define")) {
            TidalSettings.getInstance();
            // loadHomeData later reads this saved user back through TidalSettings.loadUser.
            TidalSettings.saveUser(info);
            if (info != null) {
                callback.fragment.usernameView.setText(info.username);
                String url = info.picture;
                callback.fragment.dataAdapterHolder
                        .displayImage(url, callback.fragment.avatarView, R.drawable.sourcemanage_tidalhome_001, null);
            }

            // initViews builds menuItems and menuAdapter, but in the shown code this branch is
            // where they are bound to listView.
            callback.fragment.menuAdapter.setItems(callback.fragment.menuItems);
            callback.fragment.listView.setAdapter(callback.fragment.menuAdapter);
        } else if (info.msg.equals("not login")) {
            TidalListFragment frag = new TidalListFragment();
            FragmentNavigator.showFragment(callback.fragment.getActivity(), R.id.vfrag, frag, true);
        } else if (info.msg.equals("action timeout")) {

        }
    }
}
