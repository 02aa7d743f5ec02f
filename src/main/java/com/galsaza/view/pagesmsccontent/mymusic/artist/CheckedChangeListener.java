/*
 * Passes the id of the newly checked radio button to the owner's onTabChanged.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.widget.RadioGroup;

// 查找栏选中改变监听
final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final LocalMusicFragment owner;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
    	owner.onTabChanged(checkedId);
    }

    CheckedChangeListener(LocalMusicFragment fragmentlocalmusic) {
        super();
        owner = fragmentlocalmusic;
    }
}
