// Stand-in: replacement of the UPnP library's list of source records, written from this project's calls.
package org.teleal.cling.support.c.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class e {
    public List<a_2> c = new ArrayList<a_2>();
}
