/*
 * Declares no methods; any class can implement it purely as a type tag.
 */
package com.galsaza.iheart;

public interface ProfileMarker {
}
