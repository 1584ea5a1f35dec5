/*
 * Shows an alert dialog whose buttons, title and message come from this function's parameters,
 * with title and message rendered as templates. When the app lock is active and not dismissed, the
 * dialog waits until unlock. Otherwise it appears at once in the target's child fragment manager.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import shared.AppLockManager;
import common.TemplateRenderer;

class AlertFunction extends PrireRoFunction {

    private AlertDialogFragment alertDialogFragment;
    private AppLockManager appLockManager = AppLockManager.getInstance();

    @Override
    public void execute(Fragment target) {
        Map<String, Object> parameters = getParameters();

        if (parameters != null) {
            // Buttons must be a List and title and message must be Strings, or these casts throw.
            List buttons = (List) parameters.get("buttons");
            String title = TemplateRenderer.render((String) parameters.get("title"), new RenderValues());
            String message = TemplateRenderer.render((String) parameters.get("message"), new RenderValues());

            // A null or empty parameter map shows nothing.
            if (!parameters.isEmpty()) {
                alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.setButtons(buttons);
                alertDialogFragment.setTitle(title);
                alertDialogFragment.setMessage(message);
                alertDialogFragment.setBeforeStart(getUri().beforeStart);
                alertDialogFragment.setParentNavFragment(target);

                showAlertAfterSetLockHasBeenDismissedIfNecessary(target.getChildFragmentManager());
            }
        }
    }

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager fragmentManager) {
        if (appLockManager.isLocked() && !AppLockManager.isDismissed()) {
            // When the dialog has to wait for the unlock, beforeStart is forced on, overriding the
            // value taken from the URI.
            alertDialogFragment.setBeforeStart(true);
            appLockManager.whenUnlocked(() -> showAlertDialogFragment(fragmentManager));
        } else {
            showAlertDialogFragment(fragmentManager);
        }
    }

    private void showAlertDialogFragment(FragmentManager fragmentManager) {
        alertDialogFragment.show(fragmentManager, "alert_dialog");
    }
}
