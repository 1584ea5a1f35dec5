/*
 * Binds the row_autocomplete_mention layout: a RelativeLayout root with a CircleImageView avatar
 * and a name text. inflate builds the tree and passes it to bind. bind finds the avatar and then
 * the name, and throws naming the first one that is missing.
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

import o.CircleImageView;
import o.ViewFinder;

public final class RowAutocompleteMentionBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CircleImageView, so the layout's view with this id must be of that type.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    private RowAutocompleteMentionBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivAvatar, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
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
    public static RowAutocompleteMentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to parent after inflation, so parent must then
     * be non-null.
     */
    @NonNull
    public static RowAutocompleteMentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_autocomplete_mention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAutocompleteMentionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivAvatar;
            CircleImageView ivAvatar = ViewFinder.findViewById(rootView, R.id.ivAvatar);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewFinder.findViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            // Both children were found, so the root is cast and wrapped; a root that is not a
            // RelativeLayout throws ClassCastException.
            return new RowAutocompleteMentionBinding((RelativeLayout) rootView, ivAvatar, tvName);
        }
        // Reached only after a break. id is ivAvatar if the avatar lookup failed, and tvName
        // otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
