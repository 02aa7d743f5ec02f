// Stand-in: replacement of the image widget library, written from this project's calls.
package com.views.view;

import android.content.Context;
import android.util.AttributeSet;

import com.views.view.images.roundimage.RoundImageView;

/** A round cover image that can be turned: roatatePause() stops a turn in progress, resetRoatate() turns it upright. */
public class CircleImageView extends RoundImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void roatatePause() {
        animate().cancel();
        clearAnimation();
    }

    public void resetRoatate() {
        setRotation(0);
    }
}
