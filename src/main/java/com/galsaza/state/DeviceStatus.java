/*
 * An immutable snapshot of a device's capabilities, set once in the constructor; for example,
 * supportMask 0x5 marks input sources 0 and 2 as supported.
 */
package com.galsaza.state;

/**
 * A device's capability bits as SourceUtils reads them: flags (bit 0x80000 the device switches
 * input sources, bit 0x400000 it has a shutdown timer) and supportMask (bit n set when input
 * source n is supported). streams is kept beside them.
 */
public final class DeviceStatus {
    public final int supportMask;
    public final int streams;
    public final int flags;

    public DeviceStatus(int supportMask, int streams, int flags) {
        this.supportMask = supportMask;
        this.streams = streams;
        this.flags = flags;
    }
}
