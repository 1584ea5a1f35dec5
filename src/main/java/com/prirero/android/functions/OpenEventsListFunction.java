/*
 * Navigates to the event list screen and passes this function's parameters along as a serializable
 * map under "params" when they are set.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

public class OpenEventsListFunction extends PrireRoFunction {

  @Override
  public void execute(final Fragment fragment) {
    NavDirections directions = EventListFragment.navDirection();

    if (getParameters() != null) {
      // The parameters are copied into a LinkedHashMap, which is Serializable and keeps their
      // order.
      directions.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
    }

    NavHostFragment.findNavController(fragment).navigate(directions);
  }
}
