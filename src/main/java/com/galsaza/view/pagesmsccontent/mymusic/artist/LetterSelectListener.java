/*
 * Maps a letter touched on the side bar to a list position and scrolls the owner's list view
 * there, using the adapter held by the RefreshListRunnable that created this listener.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.view.OnTouchingLetterChangedListener;

// 字母选择监听
final class LetterSelectListener implements OnTouchingLetterChangedListener {

    final RefreshListRunnable owner;

    @Override
    public final void onTouchingLetterChanged(String s) {
        // Only the first character is used, so an empty string would throw
        // StringIndexOutOfBoundsException.
        int i = owner.adapter.getPositionForSection(s.charAt(0));
        // 若找到该字母, 则选中
        if (i != -1) {
        	owner.owner.listView.setSelection(i);
        }
    }
	
    LetterSelectListener(RefreshListRunnable refreshRunnable) {
        super();
        owner = refreshRunnable;
    }
}
