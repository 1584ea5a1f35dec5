/*
 * Abstract base for a screen view bound to a NavFragment and its NavDoc. The constructor registers
 * the view with the fragment and reads the platform's short animation time once, which fadeIn and
 * fadeOut both use. Subclasses supply the ViewHolder, whose progress bar and toolbar are themed in
 * render and applyTheme. Placeholder taps run the placeholder's nav events through the fragment.
 * onDestroyView drops the holder's view references and the fragment, so getFragment returns null
 * afterwards.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.reckitt.eventapp.R;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import internal.ServiceLocator;

public abstract class BaseNavView<ND extends NavDoc, F extends NavFragment> extends WindowCallbackWrapper$Companion
    implements PlaceholderActionListener {

  public ND navDoc;
  public F fragment;

  /**
   * Milliseconds from config_shortAnimTime.
   */
  private int shortAnimTime;

  public BaseNavView(F fragment, ND navDoc, View rootView) {
    super(fragment, rootView);
    this.navDoc = navDoc;
    this.fragment = fragment;

    // Runs after both fields are set, so the fragment receives a view whose navDoc is already
    // available.
    fragment.setNavView(this);

    shortAnimTime = DefaultAndroidInfoProvider$Companion.application.getResources()
        .getInteger(android.R.integer.config_shortAnimTime);
  }

  public F getFragment() {
    return fragment;
  }

  /** A placeholder's button was tapped: its nav events run on the screen. */
  @Override
  public void onPlaceholderClick(NoDataPlaceholder placeholder) {
    fragment.executeEvents(placeholder.getNavEventSpecs(), new RenderValues());
  }

  public ND getNavDoc() {
    return navDoc;
  }

  public final String translate(String key) {
    // Uses the NavDoc's own i18n data; translateAction translates without it.
    return ServiceLocator.getTrHelper().translate(key, navDoc.getI18n());
  }

  public final String translateAction(String key) {
    return ServiceLocator.getTrHelper().translate(key);
  }

  @Override
  public void render() {
    super.render();

    // A subclass may return no holder, for example once views are torn down; theming is then
    // skipped.
    if (getViewHolder() == null) {
      return;
    }

    if (getViewHolder().progressBar != null) {
      JsonNode defaultTheme = ThemeHelper.getInstance().getCurrentTheme().getDefault();

      Themer.applyProgressBar("navigation_bar", getViewHolder().progressBar, defaultTheme);
    }
  }

  @Override
  public final void showLoading() {
    // Only shows the bar; nothing in this class hides it again.
    if (getViewHolder().progressBar != null) {
      getViewHolder().progressBar.setVisibility(View.VISIBLE);
    }
  }

  protected final void fadeIn(View view) {
    // Returning when the view is already visible avoids resetting alpha to 0 and flashing a shown
    // view.
    if (view == null || view.getVisibility() == View.VISIBLE) {
      return;
    }

    // The view's animator keeps its listener across animations, so a FadeOutListener left by
    // fadeOut would otherwise set the view GONE when this fade-in ends.
    view.animate().setListener(null);
    view.setAlpha(0f);
    view.setVisibility(View.VISIBLE);

    view.animate().alpha(1f).setDuration(shortAnimTime);
  }

  protected final void fadeOut(final View view) {
    // The listener sets the view GONE once alpha reaches 0.
    view.animate().alpha(0f).setDuration(shortAnimTime).setListener(new FadeOutListener(view));
  }

  protected void applyTheme() {
    ViewGroup toolbarContainer = getViewHolder().toolbarContainer;

    if (toolbarContainer != null) {
      // Themes the toolbar with the current theme's section for this NavDoc and the Background3
      // contrast color; a real Toolbar also gets its navigation icon tinted.
      Themer.applyView("tool_bar", getViewHolder().toolbarContainer,
          ThemeHelper.getInstance().getCurrentTheme().getNav(navDoc),
          ContrastModeColor.Background3);

      if (toolbarContainer instanceof Toolbar) {
        Themer.tintNavigationIcon((Toolbar) toolbarContainer);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (getViewHolder() == null) {
      return;
    }

    // Clearing these lets the destroyed views and the fragment be collected while this object
    // lives on.
    getViewHolder().progressBar = null;
    getViewHolder();
    getViewHolder().toolbarContainer = null;
    fragment = null;
  }

  public abstract ViewHolder getViewHolder();

  public static class ViewHolder extends WindowCallbackWrapper$Companion.BaseViewHolder {
    public ProgressBar progressBar;

    protected ViewGroup toolbarContainer;

    /**
     * findViewById returns null when the layout lacks an id, and render and applyTheme check for
     * that.
     */
    public ViewHolder(View view) {
      super(view);

      progressBar = view.findViewById(R.id.loading_progressBar);
      view.findViewById(R.id.button_container);
      toolbarContainer = view.findViewById(R.id.toolbar);
    }
  }
}
