package com.lanbetix.glyddriver.banner

import android.view.View

/**
 * Finishes the banner activity when the skip button is tapped.
 */
internal class FinishClickListener(private val activity: BannerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
