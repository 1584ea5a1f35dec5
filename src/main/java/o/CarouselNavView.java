/*
 * Shows a nav document as a swipeable carousel: a ViewPager of page fragments with a circle
 * indicator. The constructor wires the pager, the adapter and the indicator, then renders theme
 * directives onto them. Page changes come through the indicator's listener into selectPage.
 * selectPage records the position on the fragment, hides every live page's data and shows the
 * selected page. The adapter builds each page from one map in items by rendering the nav's
 * templates into fragment arguments. It tracks live fragments by position so that selectPage can
 * reach them.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.viewpagerindicator.CirclePageIndicator;

import common.ErrorReporter;
import common.TemplateRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselNavView extends BaseNavView<NavDoc, CarouselNavFragment> {
    private PagerViewHolder viewHolder;
    public PagerAdapter pagerAdapter;

    public CarouselNavView(final CarouselNavFragment carouselNavFragment, final NavDoc navDoc, final View view) {
        super(carouselNavFragment, navDoc, view);
        this.viewHolder = new PagerViewHolder(view);
        // The child fragment manager makes the page fragments belong to the host fragment.
        this.pagerAdapter = new PagerAdapter(this.getFragment().getChildFragmentManager());
        // The view hierarchy does not save pager state; selectPage records the position on the
        // fragment through setPosition.
        this.viewHolder.pager.setSaveEnabled(false);
        // With both clip settings off, pages can draw into the pager's padding and outside its
        // bounds.
        this.viewHolder.pager.setClipToPadding(false);
        this.viewHolder.pager.setAdapter(this.pagerAdapter);
        // This margin is in raw pixels; render replaces it with the converted 20dp value.
        this.viewHolder.pager.setPageMargin(15);
        this.viewHolder.pager.setClipChildren(false);
        this.viewHolder.indicator.setViewPager(this.viewHolder.pager);
        this.viewHolder.indicator.setRadius(DeviceInfo.dpToPx(5.0f));
        // The listener is set on the indicator, which has been bound to the pager, and only page
        // selection is acted on.
        this.viewHolder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(final int n) {
            }

            @Override
            public final void onPageScrolled(final int n, final float n2, final int n3) {
            }

            @Override
            public final void onPageSelected(final int n) {
                CarouselNavView.this.selectPage(n);
            }
        });
        // Rendering runs last because it styles the pager and the indicator, which must already
        // exist.
        this.render();
    }

    @Override
    public final BaseNavView.ViewHolder getViewHolder() {
        return this.viewHolder;
    }

    @Override
    public final void render() {
        super.render();
        // Directives are looked up from the current theme on each call.
        final JsonNode nav = ThemeHelper.getInstance().getCurrentTheme().getNav(this.navDoc);
        this.getNavDoc();
        Themer.applyView("view", this.rootView(), nav, null);
        this.viewHolder.pager.setPageMargin((int) DeviceInfo.dpToPx(20.0f));
        final int screenWidth = DeviceInfo.getScreenWidth(this.getFragment().getActivity());
        // The pager's image directives are sized against the full screen width read from the
        // activity.
        Themer.applyImageWidth("image_view", this.viewHolder.pager, nav, screenWidth);
        Themer.applyPageIndicator("page_control", this.viewHolder.indicator, nav);
    }

    /**
     * Makes page n current: stores n on the fragment, moves the pager, hides data on every live
     * page, then shows data on page n.
     */
    public final void selectPage(final int n) {
        this.getFragment().setPosition(n);
        this.viewHolder.pager.setCurrentItem(n);
        final PagerAdapter pagerAdapter = (PagerAdapter) this.viewHolder.pager.getAdapter();
        for (final Map.Entry<Integer, CarouselPageFragment> entry : pagerAdapter.fragments.entrySet()) {
            // A failure in hideData is reported and the loop goes on, so one bad page does not
            // stop the other pages from being hidden.
            try {
                entry.getValue().hideData();
            }
            catch (Exception ex) {
                ErrorReporter.report(ex);
            }
        }
        // Page n has no entry if getItem has not built it yet or destroyItem has removed it; in
        // that case nothing is shown.
        if (pagerAdapter.fragments != null && pagerAdapter.fragments.get(n) != null) {
            pagerAdapter.fragments.get(n).showData();
            // The last page gets the nav's tap action
            if (n + 1 == pagerAdapter.outer.pagerAdapter.getCount()) {
                // Example: with 4 items, selecting n = 3 gives 3 + 1 == 4, so only the fourth page
                // gets the tap action.
                pagerAdapter.fragments.get(n).addOnTapAction(pagerAdapter.outer.getFragment(), pagerAdapter.outer.navDoc);
            }
        }
    }

    /**
     * getCount is items.size(), so an empty items list gives a carousel with no pages.
     */
    public final class PagerAdapter extends FragmentStatePagerAdapter
    {
        public List<Map<String, Object>> items;
        /**
         * Keys are page positions. Entries are added in getItem and removed in destroyItem, so the
         * map holds only the pages the adapter currently keeps.
         */
        Map<Integer, CarouselPageFragment> fragments;
        /**
         * The same instance as CarouselNavView.this, through which the adapter reaches the nav doc
         * and the host fragment.
         */
        CarouselNavView outer;

        public PagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
            this.outer = CarouselNavView.this;
            this.items = new ArrayList<Map<String, Object>>();
            this.fragments = new HashMap<Integer, CarouselPageFragment>();
        }

        @Override
        public final Fragment getItem(final int n) {
            // Each argument is the nav doc's template of the same name, rendered against item n's
            // values.
            final Bundle arguments = new Bundle();
            final Map<String, Object> map = this.items.get(n);
            final RenderValues renderValues = new RenderValues(map);
            arguments.putString("title", TemplateRenderer.render(this.outer.navDoc.getMustacheTemplate("title"), renderValues));
            arguments.putString("caption_top", TemplateRenderer.render(this.outer.navDoc.getMustacheTemplate("caption_top"), renderValues));
            arguments.putString("caption_golden", TemplateRenderer.render(this.outer.navDoc.getMustacheTemplate("caption_golden"), renderValues));
            arguments.putString("caption_bottom", TemplateRenderer.render(this.outer.navDoc.getMustacheTemplate("caption_bottom"), renderValues));
            arguments.putString("img", TemplateRenderer.render(this.outer.navDoc.getMustacheTemplate("img"), renderValues));
            final CarouselPageFragment carouselPageFragment = new CarouselPageFragment();
            carouselPageFragment.setArguments(arguments);
            // Each page gets the current theme's nav directives when it is created.
            carouselPageFragment.setDirectives(ThemeHelper.getInstance().getCurrentTheme().getNav(this.outer.navDoc));
            // This entry lets selectPage show and hide the page; a later getItem for the same n
            // replaces the entry.
            this.fragments.put(n, carouselPageFragment);
            return carouselPageFragment;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
            // The entry is removed before the base class destroys the fragment, so selectPage can
            // no longer reach that page.
            this.fragments.remove(Integer.valueOf(n));
            super.destroyItem(viewGroup, n, o);
        }
    }

    public final class PagerViewHolder extends BaseNavView.ViewHolder
    {
        protected final ViewPager pager;
        protected final CirclePageIndicator indicator;

        public PagerViewHolder(final View view) {
            super(view);
            // The casts throw ClassCastException if the layout's views at these ids have other
            // types.
            this.pager = (ViewPager) view.findViewById(com.reckitt.eventapp.R.id.pager);
            view.findViewById(com.reckitt.eventapp.R.id.toolbar);
            view.findViewById(com.reckitt.eventapp.R.id.button_container);
            this.indicator = (CirclePageIndicator) view.findViewById(com.reckitt.eventapp.R.id.circles_indicator);
        }
    }
}
