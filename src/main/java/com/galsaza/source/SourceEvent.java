/*
 * Serializable notification that carries a SourceEventType and an optional payload, which
 * same-package code such as SourceManager assigns directly after construction.
 */
package com.galsaza.source;

import java.io.Serializable;

public final class SourceEvent implements Serializable {
    Object payload;
    
    SourceEventType type;
    
    public SourceEvent(SourceEventType type) {
        this.type = type;
    }
    
    public final Object getPayload() {
        return payload;
    }
    
    public final SourceEventType getType() {
        return type;
    }
}
