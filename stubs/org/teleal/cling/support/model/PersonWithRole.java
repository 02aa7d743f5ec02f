// Stand-in: replacement of the UPnP library's DIDL person (name and role, e.g. "Performer"), written from this project's calls.
package org.teleal.cling.support.model;

public class PersonWithRole {
    private final String name;
    /**
     * No getters, unlike Cling's getRole().
     */
    private final String role;

    public PersonWithRole(String name, String role) {
        this.name = name;
        this.role = role;
    }
}
