package com.galsaza.view;

/** Listener registered for TabViewPager's single taps; the widget keeps it and calls no method on it. */
public interface TabStateListener {
}
