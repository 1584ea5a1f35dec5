/*
 * Kotlin function that ignores its argument and posts a MenuItemRunnable for the stored menu item
 * to the UI thread of the listener's fragment. It returns null.
 */
package o;

import android.app.Activity;
import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment$2;

import kotlin.jvm.functions.Function1;

public final class FragmentMenuAction implements Function1 {
  private NavFragment$2 navListener;
  private MenuItem item;

  @Override
  public final Object invoke(Object obj) {
    NavFragment$2 listener = this.navListener;

    Activity activity = listener.this$0.getActivity();
    // Posting happens only while the fragment still has an activity and is added, so nothing is
    // run for a detached fragment.
    if (activity != null && listener.this$0.isAdded()) {
      activity.runOnUiThread(new MenuItemRunnable(this.item));
    }

    return null;
  }

  public FragmentMenuAction(NavFragment$2 navListener, MenuItem item) {
    this.navListener = navListener;
    this.item = item;
  }
}
