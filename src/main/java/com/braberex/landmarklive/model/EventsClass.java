/*
 * Holds an integer id paired with an event name, set and read through plain accessors that store
 * values unchanged with no checks.
 */
package com.braberex.landmarklive.model;

public class EventsClass {

    private int id;
    private String eventname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }
}
