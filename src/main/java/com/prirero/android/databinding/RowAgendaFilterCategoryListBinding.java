/*
 * Binds the row_agenda_filter_category_list layout: a LinearLayout root with a single options
 * LinearLayout found by id. Both inflate overloads go through bind, which requires options to be
 * present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class RowAgendaFilterCategoryListBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by the options id rather than taken from the root. The layout must therefore give
     * a view that id, and that view must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout options;

    private RowAgendaFilterCategoryListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout options) {
        this.rootView = rootView;
        this.options = options;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. The inflater still receives parent so
     * that it can size the root's layout params.
     */
    @NonNull
    public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_filter_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterCategoryListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.options;
            LinearLayout options = ViewFinder.findViewById(rootView, R.id.options);
            if (options == null) {
                break missingId;
            }

            return new RowAgendaFilterCategoryListBinding((LinearLayout) rootView, options);
        }
        // Builds the failure message from the last id set before the break, which here can only be
        // options.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
