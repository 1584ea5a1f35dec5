package app;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.NullNode;
import com.reckitt.eventapp.R;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.AgendaNavDoc;

import o.RootLayout;

public final class AgendaNavDocView extends BaseNavDocView<AgendaNavDoc, AgendaNavFragment> {

    public ViewHolder holder;

    /**
     * Builds the holder before bind(), since bind() reads holder.agendaLayout and
     * holder.flCalendar.
     */
    public AgendaNavDocView(AgendaNavFragment fragment, AgendaNavDoc doc, View view) {
        super(fragment, doc, view);
        holder = new ViewHolder(view);

        bind();
    }

    @Override
    protected final void bind() {
        super.bind();
        initViews();
        Themer.setBackgroundColor(this.holder.agendaLayout, NullNode.instance, ContrastModeColor.Background4);
        // The 4dp corner radius is converted to pixels for the current screen density.
        ViewMapper.setCornerRadius(this.holder.flCalendar, DisplayUtils.dpToPx(4f));
    }


    @Override
    public final void onDestroyView() {
        // The listener and pager adapter are cleared before the references are dropped. After
        // this, holder is null and getViewHolder() returns null.
        super.onDestroyView();
        this.holder.appliedFiltersChip.setOnClickListener(null);
        this.holder.sessionsPager.setAdapter(null);
        this.holder.sessionsPager = null;
        this.holder.flCalendar = null;
        this.holder.noDataImage = null;
        this.holder.noDataDescription = null;
        this.holder.appliedFiltersChip = null;
        this.holder = null;

    }

    @Override
    public final BaseNavDocView.ViewHolder getViewHolder() {
        return this.holder;
    }

    public static final class ViewHolder extends BaseNavDocView.ViewHolder {
        public RootLayout agendaLayout;
        public RefreshLayout swipeRefreshLayout;
        public ViewPager sessionsPager;
        public CalendarFrameLayout flCalendar;
        public ImageView noDataImage;
        public TextView noDataDescription;
        public ChipView appliedFiltersChip;


        public ViewHolder(View itemView) {
            super(itemView);
            // The layout must contain each id with the cast type, or a ClassCastException follows.
            // appliedFiltersChip must exist, because it is tinted with the theme colour straight
            // away.
            agendaLayout = (RootLayout) itemView.findViewById(R.id.agendaCL);
            swipeRefreshLayout = (RefreshLayout) itemView.findViewById(R.id.swipeRefreshLayout);
            sessionsPager = (ViewPager) itemView.findViewById(R.id.sessions_pager);
            flCalendar = (CalendarFrameLayout) itemView.findViewById(R.id.flCalendar);
            noDataImage = (ImageView) itemView.findViewById(R.id.noDataImage);
            noDataDescription = (TextView) itemView.findViewById(R.id.noDataDescription);
            appliedFiltersChip = (ChipView) itemView.findViewById(R.id.appliedFiltersChip);
            appliedFiltersChip.setChipBackgroundColor(ColorStateList.valueOf(Themer.getThemeColor().intValue()));
        }
    }
}
