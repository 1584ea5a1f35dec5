/*
 * Pops the back stack down to the home destination and then pops home itself.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.reckitt.eventapp.R;

public class ResetNavigationFunction extends UIPrireRoFunction {

    @Override
    public void execute(final Fragment fragment) {
        NavController navController = NavHostFragment.findNavController(fragment);
        // The second pop runs only when this call removed at least one entry above home; inclusive
        // is false, so home stays until then.
        if (navController.popBackStack(R.id.fragment_home, false, false)) {
            navController.popBackStack();
        }
    }
}
