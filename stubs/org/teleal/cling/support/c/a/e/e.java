// Stand-in: replacement of the UPnP library's XML escaping (the same as source.check.e), written from this project's calls.
package org.teleal.cling.support.c.a.e;

public class e extends org.teleal.cling.support.source.check.e {
}
