/*
 * Full-screen banner carousel that closes itself on error, on request or when a close or skip
 * button is tapped. It asks a BannerManager for banners and receives the list through the
 * BannerManager.BannerView callbacks. Each list entry becomes a BannerItemFragment page in a
 * ViewPager, and a row of indicator dots tracks the selected page. The activity-scoped
 * BannerViewModel is shared with those fragments: when an image load ends, its LiveData fires and
 * ResponseObserver shows the close button.
 */
package com.lanbetix.glyddriver.banner

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import com.lanbetix.glyddriver.api.model.BannerResponseModel
import com.lanbetix.glyddriver.binding.IntroLayoutBinding
import myglyd.mahindra.driver.R

class BannerActivity : AppCompatActivity(), BannerManager.BannerView {
    override fun hideBanner() {
        finish()
    }

    override fun onBannerError() {
        finish()
    }

    private lateinit var binding: IntroLayoutBinding
    private lateinit var viewModel: BannerViewModel
    private lateinit var bannerManager: BannerManager
    private var itemCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_banner)
        // Scoped to this activity, so fragments calling ViewModelProviders.of(activity) get this
        // same instance and their image-load signal reaches the observer below.
        viewModel = ViewModelProviders.of(this).get(BannerViewModel::class.java)
        bannerManager = BannerManager(this, this)
        bannerManager.fetchBanners()
        binding.closeButton.setOnClickListener(CloseClickListener(this))
        binding.introBtnSkip.setOnClickListener(FinishClickListener(this))
        // Lifecycle-bound, so ResponseObserver only runs while this activity is started.
        viewModel.responseLiveData.observe(this, ResponseObserver(this))
    }

    /**
     * Rebuilds every dot on each call, sized 20 by 20 pixels. For example, with itemCount 3 and
     * position 1 you get unselected, selected, unselected. With itemCount 0 the range is empty and
     * the container is left cleared.
     */
    fun updateIndicators(position: Int) {
        var rootView = binding.indicatorContainer
        rootView.removeAllViews()
        for (i in 0..itemCount - 1) {
            val imageView = ImageView(this)
            val layoutParams = LinearLayout.LayoutParams(20, 20)
            layoutParams.marginStart = 10
            imageView.layoutParams = layoutParams
            val drawableResid: Int
            if (i == position) drawableResid = R.drawable.indicator_selected
            else drawableResid = R.drawable.indicator_unselected
            imageView.setBackgroundResource(drawableResid)
            rootView.addView(imageView)
        }
    }

    override fun showBanners(list: List<BannerResponseModel>?) {
        // A null or empty list changes nothing, so the activity stays open with no pages.
        if (list != null && list.size > 0) {
            itemCount = list.size
            updateIndicators(0)
            val pagerAdapter = BannerPagerAdapter(supportFragmentManager, list)
            binding.container?.adapter = pagerAdapter
            binding.container?.addOnPageChangeListener(PageChangeListener(this))
        }
    }

    private inner class BannerPagerAdapter(fm: FragmentManager, private val banners: List<BannerResponseModel>) : FragmentStatePagerAdapter(fm) {
        override fun getCount() = banners.size

        override fun getItem(position: Int): Fragment {
            // Both fields must be non-null for every banner, or paging to that item throws a
            // NullPointerException.
            val fragmentUrl = banners[position].fileUrl!!
            val fragmentTitle = banners[position].name!!
            return BannerItemFragment.newInstance(fragmentUrl, fragmentTitle)
        }
    }

    companion object {
        /**
         * Exposes the private binding to ResponseObserver.
         */
        fun getBinding(activity: BannerActivity) = activity.binding
    }
}
