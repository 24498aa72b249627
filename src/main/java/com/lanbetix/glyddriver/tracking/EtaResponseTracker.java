/*
 * Adds one document per call to the eta_response_track Firestore collection. Each document holds
 * the source, destination, trip id, next status, ETA, duration and the device time. The write is
 * asynchronous: the caller gets nothing back, and its result is only logged by the two listeners.
 */
package com.lanbetix.glyddriver.tracking;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// Call saveEtaResponse to save data to firebase firestore
public class EtaResponseTracker {
    public static void saveEtaResponse(String src, String dest, String tripId, String status, String eta, String duration) {
        Map<String, Object> etaRecord = new HashMap<>();
        etaRecord.put("src", src);
        etaRecord.put("dst", dest);
        etaRecord.put("eta", eta);
        etaRecord.put("tripId", tripId);
        etaRecord.put("duration", duration);
        // The status argument is stored under next_status and dest under dst, so readers must use
        // these keys.
        etaRecord.put("next_status", status);
        etaRecord.put("time", new Timestamp(new Date()));

        //store data
        Task<DocumentReference> task = FirebaseFirestore.getInstance()
                .collection("eta_response_track")
                .add(etaRecord);
        task.addOnSuccessListener(new EtaSaveSuccessListener());
        task.addOnFailureListener(new EtaSaveFailureListener());
    }
}
