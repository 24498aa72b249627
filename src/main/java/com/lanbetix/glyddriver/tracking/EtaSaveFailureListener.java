/*
 * Logs a failed Firestore ETA write as a warning with its exception; nothing is retried.
 */
package com.lanbetix.glyddriver.tracking;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

final class EtaSaveFailureListener implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        Log.w("FIREBASE_STORE", "Error adding document", e);
    }
}
