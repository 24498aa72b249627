package com.lanbetix.glyddriver.banner

import androidx.viewpager.widget.ViewPager

/**
 * Updates the indicator dots whenever the pager settles on a new page.
 */
class PageChangeListener internal constructor(private val activity: BannerActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        activity.updateIndicators(position)
    }
}
