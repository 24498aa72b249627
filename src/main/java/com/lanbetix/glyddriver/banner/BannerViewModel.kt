package com.lanbetix.glyddriver.banner

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Shared at activity scope between BannerActivity and its item fragments, carrying image-load
 * results from the fragments to the activity.
 */
class BannerViewModel(application: Application) : AndroidViewModel(application) {
    private val appContext: Context = getApplication<Application>().applicationContext

    /**
     * Set by GlideImageListener when a banner image load ends.
     * It is observed by the BannerActivity in its ResponseObserver
     */
    val responseLiveData: MutableLiveData<String> = MutableLiveData<String>()
}
