package com.galsaza.view;

/** Listener registered for SegmentControlView's tab selection; the widget keeps it and calls no method on it. */
public interface TabMarkerListener {
}
