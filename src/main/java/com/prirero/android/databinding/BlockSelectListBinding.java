/*
 * Wraps the block_select_list layout, whose root is a LinearLayout, and keeps direct references to
 * its recycler view and title so callers don't repeat lookups. Either inflate overload inflates
 * the layout and passes its root to bind. bind can also take a view inflated elsewhere. It
 * resolves both children and builds the instance through the private constructor. A missing child
 * ends in a NullPointerException that names its resource id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/**
 * A view binding class for the block_select_list view.
 */
public final class BlockSelectListBinding {
    /**
     * The recycler view listing the selectable blocks.
     */
    public final RecyclerView selectableBlockListRecyclerView;

    /**
     * The root view that houses everything.
     */
    private final LinearLayout rootView;

    /**
     * The title of the select list.
     */
    public final TextView selectableBlockListTitle;

    /**
     * Private, so instances come only from bind, which passes views it has already found and cast;
     * every field is therefore non-null.
     */
    private BlockSelectListBinding(LinearLayout rootView,
            RecyclerView selectableBlockListRecyclerView, TextView selectableBlockListTitle) {
        this.rootView = rootView;
        this.selectableBlockListRecyclerView = selectableBlockListRecyclerView;
        this.selectableBlockListTitle = selectableBlockListTitle;
    }

    /**
     * Gets the root view.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while still returning the layout root, which bind expects. Attaching is done by
        // hand afterwards. attachToParent true needs a non-null parent, or addView throws.
        View view = inflater.inflate(R.layout.block_select_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Besides the missing-id case, a found view of another type, or a root that isn't a
     * LinearLayout, makes a cast throw ClassCastException.
     */
    @NonNull
    public static BlockSelectListBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            RecyclerView selectableBlockListRecyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView,
                    R.id.selectableBlockListRecyclerView);
            if (selectableBlockListRecyclerView == null) {
                id = R.id.selectableBlockListRecyclerView;
                break missingId;
            }

            TextView selectableBlockListTitle = (TextView) ViewFinder.findChildViewById(rootView,
                    R.id.selectableBlockListTitle);
            if (selectableBlockListTitle == null) {
                id = R.id.selectableBlockListTitle;
                break missingId;
            }

            return new BlockSelectListBinding((LinearLayout) rootView, selectableBlockListRecyclerView,
                    selectableBlockListTitle);
        }
        // This point is reached only through a break, so id is always assigned. The children are
        // checked in field order: if both are missing, the recycler view's id is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
