/*
 * Shows a paged carousel of slides from the nav document's source loader and keeps the selected
 * page when the fragment is recreated. onCreate restores the saved page index. onCreateView then
 * either reuses cached slides or shows a loading state and collects the loader's flow. Each
 * non-null emission is cached, passed to HideSearchResultsAction, and delivered through LiveData
 * to displaySlides. displaySlides fills the pager adapter and selects the stored page.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import o.CarouselNavView

class CarouselNavFragment : NavFragment<NavDoc, CarouselNavView>() {

    /**
     * Page index saved under "pager_position". It starts at zero on a fresh start and is reapplied
     * every time slides are displayed.
     */
    protected var mPagerPosition: Int = 0
    /**
     * Cached slides. When this is non-null, a recreated view reuses them instead of loading again.
     */
    protected var mData: List<Map<String, Any>>? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("pager_position", mPagerPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            mPagerPosition = savedInstanceState.getInt("pager_position")
        }
    }

    override fun onStart() {
        super.onStart()
        this.view!!.tag = WITH_PAGER_TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_carousel_nav_view)

        navView = CarouselNavView(this, navDoc, rootView)

        if (mData == null) {
            navView!!.showLoading()

            // Collection runs only while the view lifecycle is at least started, and observation
            // ends with the view. Errors go to FlowErrorHandler after both onEach steps. If
            // sourceLoader is null, nothing loads and the loading state stays.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                navDoc!!.sourceLoader?.load<List<Map<String, Any>>>(isHome)
                    ?.filterNotNull()
                    ?.onEach { mData = it }
                    ?.onEach(HideSearchResultsAction(this@CarouselNavFragment)::invoke)
                    ?.catch { FlowErrorHandler()(it) }
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) { data -> displaySlides(data) }
            }
        } else {
            displaySlides(mData!!)
        }

        return navView!!.rootView()
    }

    override fun onReloadTriggered() {
        // Does nothing when the nav document has no source loader.
        navDoc!!.sourceLoader?.reload()
    }

    protected fun displaySlides(slidesData: List<Map<String, Any>>) {
        mData = slidesData

        val carouselView = navView!!
        val pagerPosition = mPagerPosition
        val adapter = carouselView.pagerAdapter
        // Replacing all items before selecting the page makes the index refer to the new list. For
        // example, index 2 restored after rotation reselects the third slide.
        adapter.items = slidesData
        adapter.notifyDataSetChanged()
        carouselView.selectPage(pagerPosition)
    }

    fun setPosition(position: Int) {

        // Only stores the index. The pager moves on the next displaySlides, and the value is
        // written out in onSaveInstanceState.
        mPagerPosition = position

    }

    companion object {
        const val WITH_PAGER_TAG = "with_pager"
    }
}
