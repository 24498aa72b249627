package com.google.firebase.firestore;

import java.util.Map;

/**
 * Part of the Firestore stand-in: one stored document.
 */
public class DocumentReference {

    private final String id;
    private final Map<String, Object> data;

    DocumentReference(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /**
     * Firestore's references carry no data; snapshots do.
     */
    public Map<String, Object> getData() {
        return data;
    }
}
