// Stand-in: replacement of the UPnP control-point library (an evented state variable's value), written from this project's
// calls.
package org.teleal.cling.model.f;

public class a_2 {
    private final String value;

    public a_2(String value) {
        this.value = value;
    }

    /** The value's text. */
    public Object a() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
