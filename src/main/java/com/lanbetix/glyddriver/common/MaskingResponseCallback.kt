package com.lanbetix.glyddriver.common

import com.google.gson.JsonObject
import com.lanbetix.glyddriver.SSMSApplication
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * did is not sent in the request; it is only used to build the dial string.
 */
class MaskingResponseCallback(
    private val listener: CallMasker.CallMaskingListener,
    private val did: String?,
    private val code: String?
) :
    Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (null != response && response.isSuccessful()) {
            // Dial string: the DID, two pauses, then the masking code terminated by '#'
            val maskingInfo = "$did,,$code#"
            // For did 12345 and code 4821, the listener receives "12345,,4821#".
            listener.onSuccess(maskingInfo)
        } else {
            listener.onResponseError()
        }
        // This runs after the listener has been notified, on both branches, whenever body() is
        // non-null.
        if(null != response?.body()) {
            val analyticsEvent = AnalyticsEvent("CALL_MASKING_API_RESPONSE")
            analyticsEvent.response = response.body().toString()
            SSMSApplication.getDatabase().eventDao().insertEvent(analyticsEvent)
        }
    }

    /**
     * Nothing is logged to analytics on this path.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
        listener.onFailure()
    }
}
