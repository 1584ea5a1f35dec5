/*
 * Drives the sessions screen. It binds a day pager and its title indicator, themes them, hands
 * search text and filters to the pager adapter, and switches between the pages and a nothing-found
 * block. The constructor builds SessionsViews from the root view and then renders. setupPager()
 * reads the public adapter field, which nothing in this class assigns, so adapter must be set
 * before setupPager() is called. Page selections set the indicator's accessibility description
 * from the adapter's page titles. showList() and resetViews() are the two display states, and
 * resetViews() fills the placeholder through updateNoData().
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.reckitt.eventapp.R;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.android.utils.RenderValues;

public final class SessionsNavController extends FilterableNavView<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {
    private static String TAG = "SessionsFragmentView";
    public SessionsViewPagerAdapter adapter;
    private SessionsNavDoc doc;
    public SessionsViews views;

    /**
     * Attaches the adapter to both the pager and the indicator, and turns off the pager's own
     * saved state. The page listener is registered on the indicator, which makes onPageSelected
     * run for this controller.
     */
    public final void setupPager() {
        this.views.pager.setAdapter(this.adapter);
        this.views.pager.setSaveEnabled(false);
        this.views.indicator.setViewPager(this.views.pager);
        this.views.indicator.setTitlePadding(5.0f);
        this.views.indicator.setTextColor(Color.BLACK);
        if (this.views.indicator != null) {
            this.views.indicator.setOnPageChangeListener(this);
        }
    }

    @Override
    public final void render() {
        super.render();
        // Reads the navigation theme for this document. Jackson's path() gives a missing node
        // instead of null, so a key absent from the theme does not throw here.
        JsonNode theme = ThemeHelper.getInstance().getCurrentTheme().getNav(this.doc);
        applyTheme();
        Themer.applyView("tool_bar", this.views.indicator, theme, null);
        // Hides the indicator's footer line by using colour 0 and no indicator style. The selected
        // title colour falls back to -1, which is opaque white as an ARGB int.
        this.views.indicator.setFooterColor(0);
        this.views.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
        this.views.indicator.setSelectedColor(ThemeHelper.getInstance().colorOrDefault(theme.path("navigation_bar").path("title").path("font_color").asText(), -1));
    }

    @Override
    public final void reload() {
        super.reload();
    }

    /**
     * Re-attaches the indicator to the pager after a search. Unlike setupPager(), it does not
     * register the page listener again.
     */
    public final void onSearch() {
        this.views.indicator.setViewPager(this.views.pager);
    }

    /**
     * Logs the query, then leaves all matching to the adapter.
     */
    public final void search(String query) {
        StringBuilder sb = new StringBuilder("Searching for: ");
        sb.append(query);
        AppLogger.log(TAG, sb.toString());
        this.adapter.search(query);
    }

    @Override
    public final void applyFilters(FiltersDocument filtersDocument) {
        StringBuilder sb = new StringBuilder("Filtering : ");
        sb.append(filtersDocument);
        AppLogger.log(TAG, sb.toString());
        this.adapter.filter(filtersDocument);
    }

    /**
     * Starts from translated default texts. Each one is replaced by the placeholder's own text
     * only when the placeholder and that field are both non-null. For example, a placeholder with
     * only a title gets its custom title plus the translated description and button caption.
     */
    public final void updateNoData() {
        String title = translate("list_nav.nocontents.title");
        String description = translate("list_nav.nocontents.subtitle");
        String buttonCaption = translate("list_nav.nocontents.button");
        NoDataPlaceholder nothingFoundPlaceholder = this.doc.getNothingFoundPlaceholder();
        if (nothingFoundPlaceholder != null && nothingFoundPlaceholder.getTitle() != null) {
            title = nothingFoundPlaceholder.getTitle();
        }
        this.views.noDataTitle.setText(title);
        if (nothingFoundPlaceholder != null && nothingFoundPlaceholder.getDescription() != null) {
            description = nothingFoundPlaceholder.getDescription();
        }
        this.views.noDataDescription.setText(description);
        if (nothingFoundPlaceholder != null && nothingFoundPlaceholder.getButtonCaption() != null) {
            buttonCaption = nothingFoundPlaceholder.getButtonCaption();
        }
        this.views.noDataButton.setText(buttonCaption);
        // A click listener is attached only when there are events to run; otherwise the button
        // keeps any listener set earlier.
        if (nothingFoundPlaceholder != null && !nothingFoundPlaceholder.getNavEventSpecs().isEmpty()) {
            this.views.noDataButton.setOnClickListener(new NavEventClickListener(this, nothingFoundPlaceholder));
        }
        this.views.noDataTitle.setVisibility(View.VISIBLE);
        this.views.noDataDescription.setVisibility(View.VISIBLE);
        NoDataPlaceholder currentPlaceholder = this.doc.getNothingFoundPlaceholder();
        // INVISIBLE hides the button but keeps its layout space, whereas showList() uses GONE. The
        // placeholder is read again from the document here.
        if (currentPlaceholder == null || currentPlaceholder.getNavEventSpecs().isEmpty()) {
            this.views.noDataButton.setVisibility(View.INVISIBLE);
        } else {
            this.views.noDataButton.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the loaded day pages: the pager, without the progress bar and the nothing-found texts. */
    public final void showList() {
        this.views.progressBar.setVisibility(View.GONE);
        this.views.noDataTitle.setVisibility(View.GONE);
        this.views.noDataDescription.setVisibility(View.GONE);
        this.views.noDataButton.setVisibility(View.GONE);
        this.views.pager.setVisibility(View.VISIBLE);
    }

    /** With nothing loaded: the nothing-found texts instead of the pager. */
    public final void resetViews() {
        this.views.progressBar.setVisibility(View.GONE);
        this.views.pager.setVisibility(View.GONE);
        updateNoData();
    }

    /**
     * Runs the placeholder's navigation events through the fragment with a fresh RenderValues. The
     * placeholder passed in must be non-null.
     */
    final void renderPlaceholder(NoDataPlaceholder noDataPlaceholder) {
        getFragment().executeEvents(noDataPlaceholder.getNavEventSpecs(), new RenderValues());
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        updatePageDescription(position);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Only acts on positions inside the adapter's page list. For example, position 3 with two
     * pages leaves the description as it was.
     */
    public final void updatePageDescription(int position) {
        if (this.adapter.getSessionPages().size() > position) {
            this.views.indicator.setContentDescription(this.adapter.getSessionPages().get(position).title);
        }
    }

    @Override
    public final BaseNavView.ViewHolder getViewHolder() {
        return this.views;
    }

    public SessionsNavController(SessionsNavFragment sessionsNavFragment, SessionsNavDoc sessionsNavDoc, View view) {
        super(sessionsNavFragment, sessionsNavDoc, view);
        this.doc = sessionsNavDoc;
        this.views = new SessionsViews(view);
        // render() runs last because it reads views, which must be assigned first.
        render();
    }

    /**
     * Looks each widget up by id once. progressBar, which showList() and resetViews() use, comes
     * from the base holder.
     */
    public final class SessionsViews extends BaseNavView.ViewHolder {
        public final ViewPager pager;
        public final TitlePageIndicator indicator;
        public final TextView noDataTitle;
        public final TextView noDataDescription;
        public final Button noDataButton;

        public SessionsViews(View view) {
            super(view);
            this.pager = (ViewPager) view.findViewById(R.id.sessions_pager);
            this.indicator = (TitlePageIndicator) view.findViewById(R.id.indicator);
            this.noDataTitle = (TextView) view.findViewById(R.id.no_data_title);
            this.noDataDescription = (TextView) view.findViewById(R.id.no_data_description);
            this.noDataButton = (Button) view.findViewById(R.id.no_data_button);
        }
    }
}
