// Stand-in: replacement of the UPnP library's source-type predicates (the same predicates as source.check.b),
// written from this project's calls.
package org.teleal.cling.support.c.a.e;

public class b extends org.teleal.cling.support.source.check.b {
}
