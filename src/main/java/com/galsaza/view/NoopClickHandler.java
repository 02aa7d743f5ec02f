/*
 * Click listener that stores a ClickOwner yet does nothing on click, so taps on its view have no
 * effect.
 */
package com.galsaza.view;

import android.view.View;

final class NoopClickHandler implements android.view.View.OnClickListener
{
    final ClickOwner owner;

    NoopClickHandler(ClickOwner clickowner)
    {
        owner = clickowner;
    }

    @Override
    public final void onClick(View view)
    {
    }
}
