/*
 * Declares a listener with no methods, which RadioSearchAdapter stores through setListener.
 */
package com.galsaza.adapters2;

public abstract interface RadioSearchListener
{
}
