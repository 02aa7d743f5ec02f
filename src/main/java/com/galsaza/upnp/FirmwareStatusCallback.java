/*
 * Writes firmware-related data into the owner's deviceConfig, reaching that owner through the
 * TransportInfoCallback that created it.
 */
package com.galsaza.upnp;

import com.galsaza.model.DeviceInfo;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class FirmwareStatusCallback implements ResultCallback {
	
  final TransportInfoCallback parent;

  FirmwareStatusCallback(TransportInfoCallback parent) {
	  this.parent = parent;
  }

  public final void onFailure (Throwable paramThrowable)
  {
	  
	  // Failure records an update status of 0.
	  this.parent.owner.deviceConfig.playStatus.setUpdateStatus(
			  Integer.parseInt("0"));
	  
  }

  public final void onSuccess (Map productInfo)
  {
	    String key = "Status";
			    
	    // Without a Status key, deviceConfig.info stays unchanged; with one, the value's string
	    // form goes through DeviceInfo.parse and replaces info entirely.
	    if (productInfo.containsKey(key))
	    {
	      DeviceInfo tmp_info = DeviceInfo.parse(productInfo.get(key).toString());
	      parent.owner.deviceConfig.info = tmp_info;
	    }
	    
  }
}
