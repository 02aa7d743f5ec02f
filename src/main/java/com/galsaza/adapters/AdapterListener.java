/*
 * Marker interface with no methods, which BaseListAdapter holds as its listener.
 */
package com.galsaza.adapters;

public  interface AdapterListener
{
}
