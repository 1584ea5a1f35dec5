/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) font list adapter of the property inspector's font
 * picker, under the name o/PersistenceStrategy gives it: one row a font, the selected one marked, and a
 * click on a row tells the listener which font was picked.
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

import o.FontInfo;

public class q9 extends RecyclerView.Adapter<q9.Row> {
    private final Context context;
    private final List<FontInfo> fonts;
    private FontInfo selected;
    private final FontPickerInspectorView.OnFontSelectedListener listener;

    public q9(Context context, RecyclerView list, List<FontInfo> fonts, FontInfo selected, FontPickerInspectorView.OnFontSelectedListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.selected = selected;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        FontInfo font = fonts.get(position);
        TextView text = (TextView) row.itemView;
        text.setText(String.valueOf(font));
        text.setTypeface(null, font == selected ? Typeface.BOLD : Typeface.NORMAL);
        text.setOnClickListener(v -> {
            selected = font;
            notifyDataSetChanged();
            listener.onFontSelected(font);
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        Row(TextView view) {
            super(view);
        }
    }
}
