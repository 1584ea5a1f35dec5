package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import o.MediaBrowserCompat$ItemReceiver;
import o.VectorPainter$RenderVector$2;
import o.CircleImageView;

public final class CellPersonBinding {
    private final VectorPainter$RenderVector$2 rootView;
    public final CircleImageView image;
    public final TextView position;
    public final TextView subtitle;
    public final TextView title;

    public final View getRoot() {
        return getRootLayout();
    }

    private CellPersonBinding(VectorPainter$RenderVector$2 rootView, CircleImageView image,
            TextView position, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.position = position;
        this.subtitle = subtitle;
        this.title = title;
    }

    public final VectorPainter$RenderVector$2 getRootLayout() {
        return rootView;
    }

    public static CellPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellPersonBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        View view = inflater.inflate(2131624015, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        return bind(view);
    }

    public static CellPersonBinding bind(View view) {
        int id = R.id.image;
        CircleImageView image = (CircleImageView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(view,
                R.id.image);
        if (image != null) {
            TextView position = (TextView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(view,
                    R.id.position);
            if (position != null) {
                TextView subtitle = (TextView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(view,
                        R.id.subtitle);
                if (subtitle != null) {
                    TextView title = (TextView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(view,
                            R.id.title);
                    if (title != null) {
                        return new CellPersonBinding((VectorPainter$RenderVector$2) view, image, position, subtitle, title);
                    }
                    id = R.id.title;
                } else {
                    id = R.id.subtitle;
                }
            } else {
                id = R.id.position;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
