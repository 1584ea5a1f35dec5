/*
 * Navigates from the given fragment's navigation host along the to_fragment_settigns action, with
 * no arguments, options or extras.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.reckitt.eventapp.R;

public class OpenAppSettingsFunction extends PrireRoFunction {

  protected static final String TAG = OpenAppSettingsFunction.class.getSimpleName();

  @Override
  public void execute(final Fragment fragment) {
    NavController navController = NavHostFragment.findNavController(fragment);
    navController.navigate(R.id.to_fragment_settigns, null, null, null);
  }
}
