/*
 * Sets up the agenda navigation screen around an inflated view: the constructor binds every child
 * view into a ViewHolder, then renders the screen by applying the theme, giving the agenda root a
 * background colour and rounding the calendar's corners. The holder is the state shared by every
 * method here, so it must exist before render() runs. onDestroyView() detaches the chip listener
 * and pager adapter, then drops the holder, after which getViewHolder() returns null.
 */
package app;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.NullNode;
import com.reckitt.eventapp.R;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.AgendaNavDoc;

import o.BaseNavView;
import o.CalendarLayout;
import com.google.android.material.chip.Chip;
import o.DeviceInfo;
import o.RootLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class AgendaNavDocView extends BaseNavView<AgendaNavDoc, AgendaNavFragment> {

    public ViewHolder holder;

    /**
     * Builds the holder before render(), since render() reads holder.agendaLayout and
     * holder.flCalendar.
     */
    public AgendaNavDocView(AgendaNavFragment fragment, AgendaNavDoc doc, View view) {
        super(fragment, doc, view);
        holder = new ViewHolder(view);

        render();
    }

    @Override
    public final void render() {
        // The base render runs first, so the theming below is applied over whatever it sets up.
        super.render();
        applyTheme();
        // NullNode.instance passes an empty JSON value, so Themer gets no per-view settings and
        // only the Background4 contrast colour decides the background.
        Themer.applyView(this.holder.agendaLayout, NullNode.instance, ContrastModeColor.Background4);
        // The 4 dp radius is turned into pixels for the current screen density before it reaches
        // the outline.
        setCornerRadius(this.holder.flCalendar, DeviceInfo.dpToPx(4f));
    }

    /** Clips the view to a rounded rectangle of the given corner radius. */
    private static void setCornerRadius(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The rectangle is rebuilt from the view's current width and height each time the
                // outline is asked for, so it follows later resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape shadows and the content would still draw
        // square corners.
        view.setClipToOutline(true);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the listener and the adapter first releases what the chip and pager still point
        // to, before the fields themselves are nulled.
        this.holder.appliedFiltersChip.setOnClickListener(null);
        this.holder.sessionsPager.setAdapter(null);
        this.holder.sessionsPager = null;
        this.holder.flCalendar = null;
        this.holder.noDataImage = null;
        this.holder.noDataDescription = null;
        this.holder.appliedFiltersChip = null;
        // From here on the view is unusable: render() or getViewHolder() callers get a null
        // holder.
        this.holder = null;

    }

    @Override
    public final BaseNavView.ViewHolder getViewHolder() {
        return this.holder;
    }

    public static final class ViewHolder extends BaseNavView.ViewHolder {
        public RootLayout agendaLayout;
        public SwipeRefreshLayout swipeRefreshLayout;
        public ViewPager sessionsPager;
        public CalendarLayout flCalendar;
        public ImageView noDataImage;
        public TextView noDataDescription;
        public Chip appliedFiltersChip;


        public ViewHolder(View itemView) {
            super(itemView);
            // Each cast throws ClassCastException if the layout holds a different widget type
            // under that id.
            agendaLayout = (RootLayout) itemView.findViewById(R.id.agendaCL);
            swipeRefreshLayout = (SwipeRefreshLayout) itemView.findViewById(R.id.swipeRefreshLayout);
            sessionsPager = (ViewPager) itemView.findViewById(R.id.sessions_pager);
            flCalendar = (CalendarLayout) itemView.findViewById(R.id.flCalendar);
            noDataImage = (ImageView) itemView.findViewById(R.id.noDataImage);
            noDataDescription = (TextView) itemView.findViewById(R.id.noDataDescription);
            appliedFiltersChip = (Chip) itemView.findViewById(R.id.appliedFiltersChip);
            // The chip's background is set to the theme's primary colour once, at bind time; a
            // missing chip id would make this line throw.
            appliedFiltersChip.setChipBackgroundColor(ColorStateList.valueOf(Themer.primaryColor().intValue()));
        }
    }
}
