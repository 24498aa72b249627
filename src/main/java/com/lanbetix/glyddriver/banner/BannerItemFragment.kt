/*
 * Shows one banner page: a Glide-loaded image with its title text. newInstance stores the URL and
 * name in the fragment arguments, and onCreateView reads them back. The image listener reports the
 * end of each load through the activity's shared BannerViewModel, which is why viewModel must be
 * set before Glide starts.
 */
package com.lanbetix.glyddriver.banner

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.lanbetix.glyddriver.binding.LogoTitleBinding
import myglyd.mahindra.driver.R

class BannerItemFragment : Fragment() {
    private lateinit var binding: LogoTitleBinding
    private lateinit var viewModel: BannerViewModel

    companion object {
        private val FILE_URL_KEY = "file_url"
        private val NAME_KEY = "name"
        fun getFileUrlKey() = FILE_URL_KEY
        fun getNameKey() = NAME_KEY

        /**
         * Use this rather than the constructor, because onCreateView only reads its values from
         * these argument keys.
         */
        fun newInstance(fileUrl: String, nameString: String): BannerItemFragment {
            val bannerItemFragment = BannerItemFragment()
            val fragmentArgs = Bundle()
            fragmentArgs.putString(getFileUrlKey(), fileUrl)
            fragmentArgs.putString(getNameKey(), nameString)
            bannerItemFragment.arguments = fragmentArgs
            return bannerItemFragment
        }

        fun getViewModel(fragment: BannerItemFragment) = fragment.viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.banner_item, container, false)
        val url = arguments?.getString(FILE_URL_KEY)
        val heading = arguments?.getString(NAME_KEY)
        Log.e("---------", "key=" + url)
        activity?.run {
            // Uses the host activity as the scope, so this is the same BannerViewModel that
            // BannerActivity observes.
            viewModel = ViewModelProviders.of(this).get(BannerViewModel::class.java)
            // The placeholder drawable stays visible until the load ends, and the listener fires
            // on both success and failure.
            Glide.with(this).load(url).listener(GlideImageListener(this@BannerItemFragment)).centerCrop().placeholder(R.drawable.button_primary_bg)
                    .into(binding.logoImage)
            binding.titleText.text = heading

        } ?: run { throw Exception("Invalid Activity") }
        return binding.root
    }
}
