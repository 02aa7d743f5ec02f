/*
 * Holds the lone SourceManager, created when this class is initialized.
 */
package com.galsaza.source;

final class SourceManagerHolder {
    public static SourceManager instance = new SourceManager((byte) 0);
}
