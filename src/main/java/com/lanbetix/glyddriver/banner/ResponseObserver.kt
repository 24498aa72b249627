package com.lanbetix.glyddriver.banner

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer

/**
 * Each time an image load ends, reveals the close button and sets the root layout to full opacity.
 * Repeated signals set the same values again, so extra calls change nothing.
 */
internal class ResponseObserver(private val activity: BannerActivity) : Observer<String?> {
    override fun onChanged(responseString: String?) {
        Log.e("--------", "responseString=" + responseString)
        BannerActivity.getBinding(activity).closeButton.visibility = (View.VISIBLE)
        BannerActivity.getBinding(activity).rootLayout.alpha = 1F
    }
}
