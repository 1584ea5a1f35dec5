/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) property inspector's item picker, under the name
 * o/LineEndTypePicker extends: a titled row of items, each shown by its drawable; tapping one selects it and
 * hands its value to onItemPicked.
 */
package com.pspdfkit.internal.views.inspector.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public abstract class a extends LinearLayout {
    public static class b<T> {
        public final Drawable drawable;
        public final T value;

        public b(Drawable drawable, T value) {
            this.drawable = drawable;
            this.value = value;
        }
    }

    protected a(Context context, String title, List<? extends b<?>> items, Object selectedItem) {
        super(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
        for (b<?> item : items) {
            ImageView itemView = new ImageView(context);
            itemView.setImageDrawable(item.drawable);
            itemView.setSelected(item.value.equals(selectedItem));
            itemView.setOnClickListener(view -> {
                for (int i = 1; i < getChildCount(); i++) getChildAt(i).setSelected(getChildAt(i) == view);
                onItemPicked(item.value);
            });
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public abstract void onItemPicked(Object item);
}
