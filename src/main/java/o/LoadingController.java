/*
 * Binds a loading screen's views to the active theme and lets the owning fragment show or hide the
 * linear and circular progress indicators. The constructor looks up each view once through Views,
 * then fetches the nav-specific JSON styling for the given NavDoc and hands each view to Themer
 * with a style key. The fragment and views are public, so callers can reach the cancel button and
 * title directly. The show and hide methods can be called in any order, and each one only sets
 * visibility.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.reckitt.eventapp.R;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

import internal.ServiceLocator;

import java.text.NumberFormat;

public class LoadingController {
    public final LoadingFragment fragment;
    private final NavDoc navDoc;
    public final Views views;

    /**
     * Holds the child views found by id in the given group; findViewById yields null for an id the
     * layout lacks, so the progress-bar methods check for null, but the circle bar must exist
     * because the constructor writes to it at once.
     */
    public final class Views {
        protected final ProgressBar circleBar;
        protected final ViewGroup container;
        public final MaterialButton cancelButton;
        final TextView progressText;
        protected final ProgressBar progressBar;
        public final TextView title;

        public Views(ViewGroup viewGroup) {
            ProgressBar circleBar = (ProgressBar) viewGroup.findViewById(R.id.definite_circle_bar);
            this.circleBar = circleBar;
            this.container = viewGroup;
            // Starts the circle at zero before any progress is reported.
            circleBar.setProgress(0);
            this.title = (TextView) viewGroup.findViewById(R.id.loading_title);
            this.progressText = (TextView) viewGroup.findViewById(R.id.progress_text);
            this.cancelButton = (MaterialButton) viewGroup.findViewById(R.id.cancel_button);
            this.progressBar = (ProgressBar) viewGroup.findViewById(R.id.loading_progressBar);
        }
    }

    public LoadingController(LoadingFragment loadingFragment, NavDoc navDoc, ViewGroup viewGroup) {
        ServiceLocator.getTrHelper().translate("downloading_nav.downloaded");
        ServiceLocator.getTrHelper().translate("downloading_nav.of");
        NumberFormat instance = NumberFormat.getInstance();
        this.fragment = loadingFragment;
        this.navDoc = navDoc;
        instance.setMaximumFractionDigits(1);
        instance.setMinimumFractionDigits(1);
        this.views = new Views(viewGroup);
        // Theming comes after Views is built because each Themer call below pairs one view with a
        // style key and this nav node.
        JsonNode nav = ThemeHelper.getInstance().getCurrentTheme().getNav(this.navDoc);
        Themer.applyView("content_view", this.views.container, nav, null);
        Themer.applyText("title", this.views.title, nav, null);
        Themer.applyText("subtitle", this.views.progressText, nav, null);
        Themer.applyMaterialButton("button", this.views.cancelButton, nav);
        // Only an indeterminate fragment gets its linear bar styled, and that styling comes from
        // the theme's default section, not the nav section.
        if (this.fragment.isIndeterminate()) {
            Themer.applyProgressBar("navigation_bar", this.views.progressBar, ThemeHelper.getInstance().getCurrentTheme().getDefault());
        }
    }

    public final void showProgressBar() {
        if (this.views.progressBar != null) {
            this.views.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgressBar() {
        if (this.views.progressBar != null) {
            // GONE, so the bar also gives up its layout space.
            this.views.progressBar.setVisibility(View.GONE);
        }
    }

    public final void showCircleBar() {
        this.views.circleBar.setVisibility(View.VISIBLE);
    }

    public final void hideCircleBar() {
        this.views.circleBar.setVisibility(View.GONE);
    }
}
