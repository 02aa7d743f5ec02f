/*
 * Empty interface; InstanceClientHandler only checks an instance of it for null.
 */
package com.galsaza.iheart;

public interface ClientMarker {
}
