/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.galsaza.iheart;

public interface SessionMarker {
}
