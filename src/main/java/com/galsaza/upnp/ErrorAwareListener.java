package com.galsaza.upnp;

/**
 * Result-or-error callback: onResult takes a c, and onError takes a Throwable.
 */
public abstract interface ErrorAwareListener
{
  public abstract void onResult (org.teleal.cling.support.c.a.a.a.c paramc);

  public abstract void onError (Throwable paramThrowable);
}
