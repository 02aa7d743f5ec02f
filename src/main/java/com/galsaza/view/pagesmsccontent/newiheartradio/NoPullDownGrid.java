/*
 * Pullable grid for the content fragment that refuses every pull-down gesture but keeps the
 * pull-up behaviour it inherits.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Context;

import com.pullableview.PullableGridView;

/** GridView 下拉取消 */
class NoPullDownGrid extends PullableGridView {
    final IHeartRadioContentFragment parent;
    NoPullDownGrid(IHeartRadioContentFragment parent, Context context) {
        super(context);
        this.parent=parent;
    }

    /**
     * A constant false, so a pull-down gesture never starts, whatever the scroll position.
     */
    @Override
    public boolean canPullDown() {
        return false;
    }
}
