/*
 * Pullable grid for the content fragment that answers false to both canPullDown and canPullUp, so
 * neither pull gesture can start.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Context;

import com.pullableview.PullableGridView;

//GridView 上下拉都取消
class NoPullGrid extends PullableGridView {
    final IHeartRadioContentFragment parent;
    NoPullGrid(IHeartRadioContentFragment parent, Context context) {
        super(context);
        this.parent=parent;
    }

    @Override
    public boolean canPullDown() {
        return false;
    }

    /**
     * Returns false regardless of scroll position, so reaching the bottom never begins a pull-up.
     */
    @Override
    public boolean canPullUp() {
        return false;
    }
}
