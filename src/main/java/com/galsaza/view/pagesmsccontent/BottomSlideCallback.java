/*
 * Sliding listener created with a FragPlayBottomSlideActivity, which it keeps in a final field.
 */
package com.galsaza.view.pagesmsccontent;

import com.views.view.SlidingListener;

final class BottomSlideCallback implements SlidingListener {

    final FragPlayBottomSlideActivity activity;

    BottomSlideCallback(FragPlayBottomSlideActivity activity) {
        this.activity = activity;
    }

}
