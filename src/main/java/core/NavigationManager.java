package core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.models.NavEvent;
import com.reckitt.eventapp.R;
import com.prirero.android.utils.RenderValues;

import java.util.List;

/**
 * Runs a closed screen's events ("on" success or failure) on the screen shown once it is closed:
 * the nav host's current screen in the activity of the given context.
 */
public final class NavigationManager {
    private NavigationManager() {
    }

    public static void triggerEvents(List<NavEvent> events, NavEvent.NavEventType type, RenderValues values, Context context) {
        if (events == null || !(context instanceof FragmentActivity)) {
            return;
        }
        Fragment host = ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (shown instanceof CoreFragment) {
            ((CoreFragment) shown).executeEvents(events, type, values);
        }
    }
}
