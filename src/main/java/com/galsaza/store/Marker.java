/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.galsaza.store;

public interface Marker {}
