/*
 * Pages through agenda days with one fragment per day, taking both the page count and each page's
 * calendar index from the agenda provider.
 */
package com.prirero.android.adapters;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.agenda.AgendaDayFragment;
import com.prirero.android.fragments.agenda.AgendaProvider;

import o.BaseFragmentPagerAdapter;

public class AgendaViewPagerAdapter extends BaseFragmentPagerAdapter {

    private final AgendaProvider agendaProvider;

    public AgendaViewPagerAdapter(FragmentManager fm, AgendaProvider agendaProvider) {
        super(fm);
        this.agendaProvider = agendaProvider;
    }

    @Override
    public AgendaDayFragment getItem(int position) {
        // The position indexes the provider's calendar index list, so that list needs at least
        // getNumberOfDays() entries.
        return AgendaDayFragment.newInstance(agendaProvider.getCalendarIndices().get(position));
    }

    @Override
    public int getCount() {
        return agendaProvider.getNumberOfDays();
    }

    public void onNavReady() {
        // Pages are refreshed only once the provider has at least one day; otherwise the call does
        // nothing.
        if (agendaProvider != null && agendaProvider.getNumberOfDays() > 0) {
            notifyDataSetChanged();
        }
    }
}
