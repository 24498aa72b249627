package com.lanbetix.glyddriver.banner

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Tells the banner screen that one banner image load has ended, whether it succeeded or failed. It
 * posts the same value into the fragment's shared BannerViewModel, so the activity's observer
 * reacts the same way either way.
 */
class GlideImageListener internal constructor(private val fragment: BannerItemFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        BannerItemFragment.getViewModel(fragment).responseLiveData.value = "ImageLoaded"
        // Returning false leaves Glide to apply its own default handling to the target.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        BannerItemFragment.getViewModel(fragment).responseLiveData.value = "ImageLoaded"
        return false
    }
}
