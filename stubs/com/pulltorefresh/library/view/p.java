// Stand-in: replacement of the pull-to-refresh widget library, written from this project's calls.
package com.pulltorefresh.library.view;

/** Which ends of a PullToRefreshBase can be pulled. */
public enum p {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

    boolean start() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean end() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
