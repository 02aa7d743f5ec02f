/*
 * Empty marker interface; the no-op click listeners store an instance of it as their owner.
 */
package com.galsaza.view;

public abstract interface ClickOwner
{
}
