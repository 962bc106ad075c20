package com.talvotra.cart.model;

/**
 * A delivery timeslot as the server sends it.
 */
public class TimeslotModel {

    private String timeslot_id, timeslot;

    public String getTimeslot_id() {
        return timeslot_id;
    }

    public String getTimeslot() {
        return timeslot;
    }
}
