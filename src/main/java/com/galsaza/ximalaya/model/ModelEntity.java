/*
 * Serves as an empty serializable base type for the entities that PagedResult holds.
 */
package com.galsaza.ximalaya.model;

import java.io.Serializable;

public class ModelEntity implements Serializable
{
}
