package com.galsaza.view;

/** Listener registered for TabPagerStripView's tab clicks; the widget keeps it and calls no method on it. */
public interface TabClickListener {
}
