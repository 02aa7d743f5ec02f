// Stand-in: replacement of the UPnP library's source-name constants (the same constants as source.check.a_2),
// written from this project's calls.
package org.teleal.cling.support.c.a.e;

public class a_2 extends org.teleal.cling.support.source.check.a_2 {
}
