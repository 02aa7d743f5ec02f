// Stand-in: replacement of the UPnP library's Pandora station/account record (e: the account, blank while signing in),
// written from this project's calls.
package org.teleal.cling.support.c.a.a.d;

public class c extends a_2 {
}
