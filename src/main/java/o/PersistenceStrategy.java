/*
 * Shows fonts as a vertical RecyclerView list that also acts as a DataWriter panel for a property
 * inspector. The constructor does all the setup: a q9 adapter built from the fonts, the
 * preselected font and the listener, a vertical layout, and a zk item decoration. Controller,
 * visibility and writer calls do nothing, so the list's contents come only from the constructor
 * arguments.
 */
package o;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.q9;
import com.pspdfkit.internal.zk;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public final class PersistenceStrategy extends RecyclerView implements DataWriter {
    private final FontPickerInspectorView.OnFontSelectedListener fontListener;
    private final List<FontInfo> fonts;

    @Override
    public final void bindController(getData controller) {
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void unbindController() {
    }

    public PersistenceStrategy(Context context, List<FontInfo> fontList, FontInfo selectedFont, FontPickerInspectorView.OnFontSelectedListener listener) {
        super(context);
        this.fonts = fontList;
        this.fontListener = listener;
        // The fields are assigned before this line because the adapter receives them here, and
        // getContext() returns the context passed to super.
        setAdapter(new q9(getContext(), this, this.fonts, selectedFont, this.fontListener));
        // Orientation 1 means vertical, and false keeps the items in normal, non-reversed order.
        setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        addItemDecoration(new zk(getContext(), null));
    }

    // DataWriter also declares a log writer's calls (the first commit gives both one interface); a font
    // list writes no logs.
    @Override
    public final void start() {
    }

    @Override
    public final void write(List<LoadParams> logs) {
    }

    @Override
    public final void incrementTraceCount() {
    }

    @Override
    public final void close() {
    }

    /**
     * The maximum and suggested heights both return the measured height, which stays 0 until the
     * first measure pass.
     */
    @Override
    public final int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }
}
