/*
 * Each constant keeps its own code list, and offers scans it linearly; e.g. offers(16) is true for
 * both sets, while offers(3) is true only for CHINA.
 */
package com.galsaza.player.config;

/**
 * The two regional source sets; each offers the source codes listed with it.
 */
public enum SourceKind {
    CHINA(10, 11, 14, 15, 3, 16),
    GLOBAL(21, 16, 17, 22, 18);

    private final int[] codes;

    SourceKind(int... codes) {
        this.codes = codes;
    }

    public boolean offers(int code) {
        for (int c : codes) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }
}
