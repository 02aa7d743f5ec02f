// Stand-in: replacement of the UPnP control-point library (unsigned 4-byte integer argument value), written from this project's
// calls.
package org.teleal.cling.model.types;

public class ad {
    private final long value;

    public ad(int value) {
        this((long) value);
    }

    public ad(long value) {
        if (value < 0 || value > 0xFFFFFFFFL)
            throw new NumberFormatException("Value out of range of an unsigned 4-byte integer: " + value);
        this.value = value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
