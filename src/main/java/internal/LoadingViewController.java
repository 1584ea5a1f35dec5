/*
 * Binds the fragment_loading views once, at construction, and switches between the two progress
 * indicators and the progress text by visibility. The fragment and nav document are only kept, as
 * public fields.
 */
package internal;

import android.view.View;

import com.prirero.android.databinding.FragmentLoadingBinding;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The loading dialog's views (fragment_loading): a spinning bar or a determinate circle, the
 * progress values, the title and the cancel button.
 */
public final class LoadingViewController {
    public final LoadingFragment fragment;
    public final NavDoc navDoc;
    public final FragmentLoadingBinding binding;

    public LoadingViewController(LoadingFragment fragment, NavDoc navDoc, View view) {
        this.fragment = fragment;
        this.navDoc = navDoc;
        // The generated bind throws if the view lacks the ids of the layout, so the view must be
        // inflated from fragment_loading.
        this.binding = FragmentLoadingBinding.bind(view);
    }

    /**
     * GONE, not INVISIBLE, so the hidden indicator takes no layout space; showDeterminateProgress
     * is the exact inverse.
     */
    public void showIndeterminateProgress() {
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        binding.definiteCircleBar.setVisibility(View.GONE);
    }

    public void showDeterminateProgress() {
        binding.definiteCircleBar.setVisibility(View.VISIBLE);
        binding.loadingProgressBar.setVisibility(View.GONE);
    }

    public void showProgressValues() {
        binding.progressText.setVisibility(View.VISIBLE);
    }

    public void hideProgressValues() {
        binding.progressText.setVisibility(View.GONE);
    }
}
