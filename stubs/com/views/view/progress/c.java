// Stand-in: replacement of the volume popup widget library, written from this project's calls.
package com.views.view.progress;

/** Callback of VolumeProgressPopup: a = volume stepped by a volume key, b = volume set on the bar; true = handled. */
public interface c {
    boolean a(int progress);

    boolean b(int progress);
}
