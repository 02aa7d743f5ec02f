/*
 * Empty serializable base extended by PlaylistInfo and StationInfo.
 */
package com.galsaza.model.station;

import java.io.Serializable;

public class BaseStationInfo implements Serializable 
{
}
