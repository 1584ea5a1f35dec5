/*
 * Binds the block_selectable_item layout, a LinearLayout root holding a circular image and a text
 * view, and exposes both children as final fields. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves the children, image first, and returns a binding only when both
 * exist. Otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.CircleImageView;
import o.ViewFinder;

/**
 * A view binding class for the block_selectable_item view.
 */
public final class BlockSelectableItemBinding {
    /**
     * The imageview of the block
     */
    public final CircleImageView selectableBlockImageView;

    /**
     * The text of the block
     */
    public final TextView selectableBlockTextView;

    /**
     * The root that houses everything.
     */
    private final LinearLayout rootView;

    /**
     * Reached only from bind after both lookups succeed, so neither child field can be null.
     */
    private BlockSelectableItemBinding(LinearLayout rootView,
            CircleImageView selectableBlockImageView, TextView selectableBlockTextView) {
        this.rootView = rootView;
        this.selectableBlockImageView = selectableBlockImageView;
        this.selectableBlockTextView = selectableBlockTextView;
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
    public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the item root rather than the
        // parent. That root is what bind casts to LinearLayout. A true attachToParent then adds it
        // explicitly and requires parent to be non-null.
        View view = inflater.inflate(R.layout.block_selectable_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a LinearLayout and selectableBlockImageView must really be a
     * CircleImageView; otherwise the casts throw ClassCastException before any binding exists.
     */
    @NonNull
    public static BlockSelectableItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            CircleImageView selectableBlockImageView = (CircleImageView) ViewFinder.findChildViewById(rootView,
                    R.id.selectableBlockImageView);
            if (selectableBlockImageView == null) {
                id = R.id.selectableBlockImageView;
                break missingId;
            }

            TextView selectableBlockTextView = (TextView) ViewFinder.findChildViewById(rootView,
                    R.id.selectableBlockTextView);
            if (selectableBlockTextView == null) {
                id = R.id.selectableBlockTextView;
                break missingId;
            }

            return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView,
                    selectableBlockTextView);
        }
        // id holds whichever lookup broke out first. With neither child present, the image view's
        // id is named, because it is checked before the text view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
