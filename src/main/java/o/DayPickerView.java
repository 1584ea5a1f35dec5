/*
 * Shows a horizontal, single-selection strip of days, with the selected index kept in
 * currentPosition. setDays installs the list, a horizontal LinearLayoutManager and a new adapter.
 * A tap on a row goes back through onClick, which records the position, tells the listener and
 * rebinds every row so that only the selected row gets selection colors. Binding dims disabled
 * days and marks them not clickable. Colors come from the contrast-mode helper unless its
 * appearance is Default. scrollToSelected does nothing until setDays has created the layout
 * manager.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.reckitt.eventapp.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

import internal.ServiceLocator;

public class DayPickerView extends RecyclerView {
    private List<DayInfo> days;
    OnDayPickedListener listener;
    /**
     * -1 means nothing is selected: adapter positions start at 0, so no row matches it in
     * onBindViewHolder until a tap sets it.
     */
    public int currentPosition = -1;
    /**
     * Null until setDays runs, which is why scrollToSelected checks it before scrolling.
     */
    private LinearLayoutManager linearLayoutManager;


    public DayPickerView(Context context) {
        super(context);
        init(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors call this, so every way of creating the view gets a white background
     * and 100 ms change and move animations.
     */
    private void init(Context context){
        setBackgroundColor(context.getResources().getColor(android.R.color.white));
        getItemAnimator().setChangeDuration(100);
        getItemAnimator().setMoveDuration(100);
    }

    public void setListener(OnDayPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Each call replaces both the layout manager and the adapter. The adapter keeps no list of its
     * own and reads this field on every count and bind.
     */
    public void setDays(List<DayInfo> days){
        this.days = days;
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        // The method reference becomes the click listener set on every inflated row, so all taps
        // come back to onClick.
        setAdapter(new DayAdapter(this::onClick));
    }

    private void onClick(View v) {
        // Taps on a view that has no adapter position return NO_POSITION and are ignored, so
        // currentPosition never becomes -1 again from here.
        int position = getChildAdapterPosition(v);
        if (position == NO_POSITION) {
            return;
        }
        currentPosition = position;
        if (listener != null) {
            listener.onDayPicked(position);
        }
        // Every row is rebound so the previously selected row drops its highlight; refreshing only
        // the tapped row would leave two rows highlighted.
        getAdapter().notifyDataSetChanged();
    }

    public final void scrollToSelected(){
        if(linearLayoutManager != null){
            // Centres the selected item. For example, with a measured width of 1080 and a
            // dimension of 120, half is 60, so the offset is 540 - 60 = 480 and the item spans 480
            // to 600, centred on 540.
            int itemHalfSize = getResources().getDimensionPixelSize(2131165284) / 2;
            linearLayoutManager.scrollToPositionWithOffset(currentPosition, getMeasuredWidth() / 2 - itemHalfSize);
        }
    }

    /**
     * Receives the adapter position of the tapped row, not a date value.
     */
    public interface OnDayPickedListener {
        void onDayPicked(int day);
    }


    public final class DayAdapter extends RecyclerView.Adapter {
        private View.OnClickListener clickListener;
        private final ContrastModeHelper colorHelper = ServiceLocator.getContrastModeHelper();

        public DayAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty, so the adapter can be set before any days exist.
            return days == null ? 0 : days.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches rows itself. The
            // click listener is set once here and stays on the view when it is reused.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(2131624361, parent, false);
            view.setOnClickListener(clickListener);
            return new DayViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DayViewHolder mHolder = (DayViewHolder) holder;
            DayInfo day = days.get(position);

            mHolder.itemView.setContentDescription(day.getAccessibilityText());
            mHolder.day.setText(String.valueOf(day.getDate()));
            mHolder.dayOfWeek.setText(day.getDayOfWeek());
            boolean isEnabled = day.isEnabled();
            boolean isSelected = currentPosition == position;
            // All four views are styled the same way. Any of them may be null if the layout lacks
            // that id, so null views are skipped.
            for (View v : new View[]{mHolder.day, mHolder.dayOfWeek, mHolder.selection, mHolder.container}) {
                if (v == null) {
                    continue;
                }

                // Outside the default appearance, contrast mode colors replace the theme colors
                if (v instanceof TextView) {
                    int color;
                    if (isSelected) {
                        // In contrast mode, selected and unselected text share Foreground1, so
                        // only the background marks the selection. In Default mode, selected text
                        // uses a theme color and unselected text is black.
                        color = colorHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? colorHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE) : ColorResolver.resolveColor(getContext(), 2131099792);
                    } else {
                        color = colorHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? colorHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE) : Color.BLACK;
                    }
                    ((TextView) v).setTextColor(color);
                } else {
                    int color;
                    if (isSelected) {
                        // Non-text views get background colors: Background1 when selected and
                        // Background3 otherwise in contrast mode, or a resource color and
                        // transparent in Default mode.
                        color = colorHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? colorHelper.resolveColor(ContrastModeColor.Background1, Color.BLACK) : ColorResolver.resolveColor(getContext(), 2131099793);
                    } else {
                        color = colorHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? colorHelper.resolveColor(ContrastModeColor.Background3, Color.BLACK) : ColorResolver.resolveColor(getContext(), android.R.color.transparent);
                    }
                    v.setBackgroundColor(color);
                }

                // Alpha is set on every bind so that a recycled view never keeps the dimming of
                // the day it showed before.
                v.setAlpha(isEnabled ? 1 : 0.38f);
            }

            // Reset on each bind, so a reused row that showed a disabled day becomes clickable
            // again when it shows an enabled one.
            holder.itemView.setClickable(day.isEnabled());
        }


        /**
         * Looks the child views up once for each inflated row so that binding does not search the
         * tree again.
         */
        public final class DayViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout container;
            private TextView day;
            private TextView dayOfWeek;
            private View selection;

            public DayViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.dayLayoutContainer);
                day = itemView.findViewById(R.id.day);
                dayOfWeek = itemView.findViewById(R.id.dayOfWeek);
                selection = itemView.findViewById(R.id.selection);
            }
        }
    }
}
