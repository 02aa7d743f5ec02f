/*
 * Wraps a failed action's operation and message in an IllegalStateException and passes it to a
 * ResultCallback, dropping it when the callback is null.
 */
package com.galsaza.upnp.callback;

import org.teleal.cling.model.c.l;

public abstract class ErrorNotifier {

	/**
	 * 触发Error回调
	 * @param operation
	 * @param defaultMsg
	 * @param callback
	 */
	public static void notifyFailure(l  operation,
	        String defaultMsg, ResultCallback callback) {
	    // Null parts become empty, so a null operation with message timeout yields none-func
	    // failure ---->,timeout.
	    String op = ((null == operation) ? "" : (operation.toString()));
	    String dmsg = (null == defaultMsg ? "" : defaultMsg);
	    IllegalStateException  e = new IllegalStateException("none-func failure ---->" + op + ","
	            + dmsg);
	    if (null != callback) {
	        callback.onFailure(e);
	    }
	}
	
}
