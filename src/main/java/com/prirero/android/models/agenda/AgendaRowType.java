/*
 * Ties each agenda row kind to a type string from the data, a RecyclerView view type number, a
 * layout resource and a view holder class. An adapter maps a data string to a constant with
 * fromTypeString, maps the view type back with fromViewType, then inflates the layout and builds
 * the holder with createViewHolder.
 */
package com.prirero.android.models.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import common.ErrorReporter;

public enum AgendaRowType {
  REGULAR("regular", AgendaDayRecyclerAdapter.RegularAgendaViewHolder.class, 2131624357, 1),
  MASTER("master", AgendaDayRecyclerAdapter.MasterAgendaViewHolder.class, 2131624356, 2),
  BANNER("banner", AgendaDayRecyclerAdapter.BannerAgendaViewHolder.class, 2131624351, 3);

  private String typeString;
  private int viewType;
  private int layoutResource;
  private Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass;

  AgendaRowType(String typeString, Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass,
                int layoutResource, int viewType) {
    this.typeString = typeString;
    this.viewHolderClass = viewHolderClass;
    this.layoutResource = layoutResource;
    this.viewType = viewType;
  }

  public static AgendaRowType fromTypeString(String type) {
    for (AgendaRowType agendaRowType : values()) {
      // Matching ignores case, so "Master" gives MASTER; unknown or null strings fall back to
      // REGULAR.
      if (agendaRowType.typeString.equalsIgnoreCase(type)) {
        return agendaRowType;
      }
    }
    return REGULAR;
  }

  public static AgendaRowType fromViewType(int type) {
    for (AgendaRowType agendaRowType : values()) {
      if (agendaRowType.viewType == type) {
        return agendaRowType;
      }
    }
    // Any unmatched view type, such as 0, also falls back to REGULAR.
    return REGULAR;
  }


  public final int getViewType() {
    return viewType;
  }

  public final AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder createViewHolder(ViewGroup parent) {
    // attachToRoot is false because the RecyclerView adds the row view itself.
    View v = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
    try {
      // The holder class needs a public constructor taking one View; if it is missing or throws,
      // the error is reported and null is returned, which the caller has to handle.
      return viewHolderClass.getConstructor(View.class).newInstance(v);
    }
    catch (Exception e) {
      ErrorReporter.report(e);
      return null;
    }
  }
}
