/*
 * IHRPlayInfo subtype that parseLoginResult returns with only msg set.
 */
package com.galsaza.iheart;

import com.galsaza.model.iheart.IHRPlayInfo;

final public class LoginResult extends IHRPlayInfo {
	public LoginResult() {  
		super();
	}
}
