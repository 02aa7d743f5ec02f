// Stand-in: replacement of the widget library's listener types, written from this project's calls.
package com.views.view;

/** The sliding activity's listener: a ProgressListener. */
public interface SlidingListener extends ProgressListener {
}
