/*
 * Gson model for one banner entry, with a display name and an image URL.
 */
package com.lanbetix.glyddriver.api.model

import com.google.gson.annotations.SerializedName

data class BannerResponseModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("file_url")
    var fileUrl: String? = null
)
