// Stand-in: replacement of the UPnP library's alarm under its second name (the same type as alarm.model.a_2),
// written from this project's calls.
package org.teleal.cling.support.d.a.a;

public class a_2 extends org.teleal.cling.support.alarm.model.a_2 {
}
