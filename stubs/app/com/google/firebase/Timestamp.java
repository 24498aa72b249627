package com.google.firebase;

import java.util.Date;

/**
 * Stand-in for Firestore's Timestamp: the moment a document field records.
 */
public class Timestamp {

    /**
     * Unlike Firestore's Timestamp, offers no accessors.
     */
    private final Date date;

    public Timestamp(Date date) {
        this.date = date;
    }
}
