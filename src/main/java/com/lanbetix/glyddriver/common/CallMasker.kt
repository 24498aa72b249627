/*
 * Starts call masking for a receiver number. It reads the masking settings from AppPreferences and
 * sends a "masking.add" request through the voice Retrofit client with a fresh random code.
 * MaskingResponseCallback then reports the result to the caller's CallMaskingListener.
 */
package com.lanbetix.glyddriver.common

import android.content.Context
import com.lanbetix.glyddriver.api.RetrofitClients
import com.lanbetix.glyddriver.retrofit.service.VoiceService

class CallMasker(private val context: Context) {

    fun addCallMasking(receiver: String, listener: CallMaskingListener) {
        // When the disable flag is set, the listener gets onDisabled and no request is sent.
        if (AppPreferences.getInstance(context)
                .getBoolean("DISABLE_CALL_MASKING")
        ) {
            listener.onDisabled()
            return
        }
        val apiKey =
            AppPreferences.getInstance(context).getString("SOLUTIONS_INFINI_API_KEY")
        val did =
            AppPreferences.getInstance(context).getString("CALL_MASKING_DID")
        val mobile =
            AppPreferences.getInstance(context).getString("USER_MOBILE_NUMBER")
        val profName =
            AppPreferences.getInstance(context).getString("CALL_MASKING_PROF_NAME")
        val validity =
            AppPreferences.getInstance(context).getString("CALL_MASKING_VALIDITY")
        // Random integer from 100 to 9999 inclusive, so 3 or 4 digits; for example, 100 becomes
        // "100".
        val code = (100..9999).random().toString()

        val retrofit = RetrofitClients.getVoiceClient()
        val service = retrofit.create(VoiceService::class.java)
        val call = service.placeCall(
            apiKey,
            "masking.add",
            profName,
            receiver,
            mobile,
            code,
            validity,
            "json"
        )
        // The request runs asynchronously, so this method returns before any listener method is
        // called. The did and code go to the callback, which uses them to build the dial string.
        call.enqueue(MaskingResponseCallback(listener, did, code))
    }

    /**
     * The outcome of addCallMasking is reported through exactly one of these methods. onFailure
     * means the call threw, and onResponseError means there was no response or isSuccessful() was
     * false.
     */
    interface CallMaskingListener {
        fun onSuccess(maskingInfo: String)
        fun onFailure()
        fun onResponseError()
        fun onDisabled()
    }
}
