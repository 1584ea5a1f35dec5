/*
 * Runs a navigation bar action as an app script: every click hands the action given at
 * construction to the service locator's app scripts executor.
 */
package o;

import android.view.View;

import internal.ServiceLocator;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationBarActionClickListener implements View.OnClickListener {
    private NavigationBarAction action;

    public NavigationBarActionClickListener(NavigationBarAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so each click runs the same action.
        ServiceLocator.getAppScriptsExecutor().executeAppScript(this.action);
    }
}
