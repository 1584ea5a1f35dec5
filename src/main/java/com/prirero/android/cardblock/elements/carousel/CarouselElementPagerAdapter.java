/*
 * Pages a fixed list of CardBlockCreator objects in a ViewPager. Each page's view is built and
 * themed by its creator when the page is instantiated, added to the pager, and removed on destroy.
 * Page width comes from cardWeight and the pager height from cardHeight, so both must be set
 * before pages are instantiated.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.CardBlockCreator;

import java.util.ArrayList;

import util.DimensionConverter;

public class CarouselElementPagerAdapter extends PagerAdapter {

	private ArrayList<CardBlockCreator> cardBlockCreators = new ArrayList<>();
	private double cardWeight;
	private int cardHeight;

	/**
	 * The creators are copied into this adapter's own list, so later changes to the caller's list
	 * do not change the page count.
	 */
	public CarouselElementPagerAdapter(ArrayList<CardBlockCreator> cardBlockCreators) {
		this.cardBlockCreators.clear();
		this.cardBlockCreators.addAll(cardBlockCreators);
	}

	public void setCardWeight(double cardWeight) {
		this.cardWeight = cardWeight;
	}

	public void setCardHeight(int cardHeight) {
		this.cardHeight = cardHeight;
	}

	@Override
	public int getCount() {
		return cardBlockCreators.size();
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {

		CardBlockCreator blockCreator = cardBlockCreators.get(position);
		// The creator builds its view first, then the view is read from its holder and themed.
		blockCreator.setupBlockView();

		ViewGroup container = blockCreator.viewHolder.getBlockView();
		blockCreator.themeBlockView();

		viewGroup.addView(container);

		// A cardHeight of 0, the unset value, leaves the pager wrapping its content, and any other
		// value is converted to pixels. The pager's layout params are replaced each time a page is
		// instantiated.
		if (cardHeight != 0) {
			viewGroup.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					DimensionConverter.toPixels(cardHeight)));
		} else {
			viewGroup.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		return container;
	}

	@Override
	public float getPageWidth(int position) {
		// Every page gets the same width fraction, whatever its position.
		return (float) cardWeight;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity comparison matches
		// them.
		return view == object;
	}
}
