package com.lanbetix.glyddriver.banner

import android.view.View

/**
 * Finishes the banner activity when its close button is clicked.
 */
internal class CloseClickListener(private val activity: BannerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
