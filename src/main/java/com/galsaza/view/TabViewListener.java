package com.galsaza.view;

/** Listener registered for VerticalSeekBar's progress changes; the widget keeps it and calls no method on it. */
public interface TabViewListener {
}
