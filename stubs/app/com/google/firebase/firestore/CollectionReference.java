package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the Firestore stand-in: a collection whose added documents are kept in memory.
 */
public class CollectionReference {

    private final List<DocumentReference> documents = new ArrayList<>();

    public synchronized Task<DocumentReference> add(Map<String, Object> data) {
        // Ids count up from 1, unlike Firestore's random ones; tasks complete at once.
        DocumentReference document = new DocumentReference(String.valueOf(documents.size() + 1), new HashMap<>(data));
        documents.add(document);
        return Tasks.forResult(document);
    }

    public synchronized List<DocumentReference> getDocuments() {
        return new ArrayList<>(documents);
    }
}
