/*
 * The id and contact strings start empty, while firstName, lastName, created, gender and
 * dateOfBirth start null and facebookUid starts at 0, so readers must check those fields for null.
 */
package com.galsaza.model3;

import java.io.Serializable;

/**
 * The signed-in TIDAL user, as the speaker reports it (UserLoginCheck) and as TidalSettings keeps
 * it. msg is the speaker's status: "not login", "action timeout", or "Auto_Define" when signed in.
 * picture holds the avatar image URL.
 */
public final class TrackInfo implements Serializable {
	public String msg = "";
	public String userId = "";
	public String sessionId = "";
	public String username = "";
	public String firstName;
	public String lastName;
	public String email = "";
	public String created;
	public String picture = "";
	public boolean newsletter;
	public String gender;
	public String dateOfBirth;
	public long facebookUid;
}
