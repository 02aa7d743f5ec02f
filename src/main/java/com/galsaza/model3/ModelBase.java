/*
 * Serializable base type with a name that starts as "".
 */
package com.galsaza.model3;

import java.io.Serializable;

public class ModelBase implements Serializable {
	public String name = "";
}
