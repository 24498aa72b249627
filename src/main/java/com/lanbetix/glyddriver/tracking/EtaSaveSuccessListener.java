/*
 * Logs, at debug level, the generated document id of each ETA record Firestore accepts; nothing
 * else happens on success.
 */
package com.lanbetix.glyddriver.tracking;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

final class EtaSaveSuccessListener implements OnSuccessListener<DocumentReference> {

    @Override
    public void onSuccess(DocumentReference documentReference) {
        Log.d("FIREBASE_STORE", "DocumentSnapshot added with ID: " + documentReference.getId());
    }
}
