/*
 * Ties superclass b, built from a Service and an int, to a ResultCallback for
 * RenderingControlCommands.setChannel.
 */
package com.galsaza.upnp.control;

import com.galsaza.upnp.callback.ErrorNotifier;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.d.a.b;

final class SetChannelCallback
  extends b
{
  final ResultCallback listener;
  
  SetChannelCallback(Service paramService, int paramInt, ResultCallback paramResultCallback)
  {
    super(paramService, paramInt);
    this.listener = paramResultCallback;
  }
  
  @Override
  public final void a(d paramServiceAction)
  {
    // The map is forwarded unchanged, and dropped if the listener is null.
    Map localMap = paramServiceAction.b();
    if (this.listener != null) {
      this.listener.onSuccess(localMap);
    }
  }
  
  /**
   * This override receives only a message, so null fills the response argument of
   * ErrorNotifier.notifyFailure.
   */
  @Override
  public final void a(String paramString)
  {
    ErrorNotifier.notifyFailure(null, paramString, this.listener);
  }
}
