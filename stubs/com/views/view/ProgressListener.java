// Stand-in: replacement of the widget library's listener types, written from this project's calls.
package com.views.view;

/** Marker type of the progress listeners the activities hold. */
public interface ProgressListener {
}
