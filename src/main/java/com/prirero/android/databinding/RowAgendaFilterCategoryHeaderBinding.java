/*
 * Binds the row_agenda_filter_category_header layout: a RelativeLayout root that also serves as
 * headerLayout, with one title text inside. The inflate overloads create the view and pass it to
 * bind, which needs only the title lookup to succeed.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class RowAgendaFilterCategoryHeaderBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView; the header layout is the root itself rather than a
     * child.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView title;

    private RowAgendaFilterCategoryHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.title = title;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static RowAgendaFilterCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaFilterCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.reckitt.eventapp.R.layout.row_agenda_filter_category_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterCategoryHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No lookup is done for headerLayout. The root is cast directly, so a root of another
            // type throws ClassCastException instead of the missing-id exception.
            RelativeLayout headerLayout = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = ViewFinder.findViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            return new RowAgendaFilterCategoryHeaderBinding((RelativeLayout) rootView, headerLayout,
                    title);
        }
        // Only the title lookup can break to here, so the message always names the title id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
