package com.lanbetix.glyddriver.common

import com.google.gson.y
import com.lanbetix.glyddriver.SSMSApplication
import com.lanbetix.glyddriver.daos.model.AnalyticsEvent
import h.b_2
import h.d_2
import h.u

/**
 * did is not sent in the request; it is only used to build the dial string.
 */
class MaskingResponseCallback(
    private val listener: CallMasker.CallMaskingListener,
    private val did: String?,
    private val code: String?
) :
    d_2<y> {
    override fun a(call: b_2<y>?, response: u<y>?) {
        if (null != response && response.d()) {
            // Dial string: the DID, two pauses, then the masking code terminated by '#'
            val maskingInfo = "$did,,$code#"
            // For did 12345 and code 4821, the listener receives "12345,,4821#".
            listener.onSuccess(maskingInfo)
        } else {
            listener.onResponseError()
        }
        // This runs after the listener has been notified, on both branches, whenever a() is
        // non-null.
        if(null != response?.a()) {
            val analyticsEvent = AnalyticsEvent("CALL_MASKING_API_RESPONSE")
            analyticsEvent.response = response.a().toString()
            SSMSApplication.getInstance().getAnalyticsDao().insert(analyticsEvent)
        }
    }

    /**
     * Nothing is logged to analytics on this path.
     */
    override fun a(call: b_2<y>?, t: Throwable?) {
        listener.onFailure()
    }
}
