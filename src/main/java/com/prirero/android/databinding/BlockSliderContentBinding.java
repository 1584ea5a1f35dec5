package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.reckitt.eventapp.R;
import com.viewpagerindicator.CirclePageIndicator;

import o.AutoScrollViewPager;
import o.ViewFinder;

/**
 * A view binding class for the block_slider_content view.
 */
public final class BlockSliderContentBinding {
    /**
     * The indicator element indicating the location of the current slide
     */
    public final CirclePageIndicator blockPageIndicator;

    /**
     * The pager containing the slides.
     */
    public final AutoScrollViewPager blockPager;

    /**
     * The root that houses the slider
     */
    private final View rootView;

    private BlockSliderContentBinding(View rootView, CirclePageIndicator blockPageIndicator,
            AutoScrollViewPager blockPager) {
        this.rootView = rootView;
        this.blockPageIndicator = blockPageIndicator;
        this.blockPager = blockPager;
    }

    /**
     * Gets the root view.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates a view and adds it as a child of the given parent.
     */
    @NonNull
    public static BlockSliderContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with "parent" as the message, before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the layout's views straight
        // into parent.
        inflater.inflate(R.layout.block_slider_content, parent);
        // The parent is bound rather than a new child, so getRoot returns parent and both lookups
        // search its children.
        return bind(parent);
    }

    @NonNull
    public static BlockSliderContentBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            CirclePageIndicator blockPageIndicator = (CirclePageIndicator) ViewFinder.findChildViewById(rootView,
                    R.id.block_page_indicator);
            if (blockPageIndicator == null) {
                id = R.id.block_page_indicator;
                break missingId;
            }

            AutoScrollViewPager blockPager = (AutoScrollViewPager) ViewFinder.findChildViewById(rootView, R.id.block_pager);
            if (blockPager == null) {
                id = R.id.block_pager;
                break missingId;
            }

            // The root is kept as a plain View without a cast, so any parent type can hold the
            // slider.
            return new BlockSliderContentBinding(rootView, blockPageIndicator,
                    blockPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
