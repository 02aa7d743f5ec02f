// Stand-in: plain stand-in of the speaker setup (smart-link) SDK, written from this project's calls.
package com.androidwiimusdk.library.smartlinkver2.a.a;

/** The speaker family that the setup is for. */
public enum e {
    MAINMUZO
}
