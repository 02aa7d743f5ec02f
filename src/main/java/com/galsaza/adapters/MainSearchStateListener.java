/*
 * Marker interface with no methods, kept by SearchMainAdapter through setListener.
 */
package com.galsaza.adapters;

public  interface MainSearchStateListener{
}
