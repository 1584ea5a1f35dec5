package o;

import com.prirero.android.models.NoDataPlaceholder;

/**
 * What a placeholder's button tells when it is tapped (PlaceholderClickListener). Written from that
 * listener; the nav views implement it (BaseNavView: the placeholder's nav events run on the screen).
 */
public interface PlaceholderActionListener {
    void onPlaceholderClick(NoDataPlaceholder placeholder);
}
