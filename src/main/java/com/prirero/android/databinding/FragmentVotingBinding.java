/*
 * Binds a voting layout's answer prompt text and the LinearLayout that holds the vote buttons to
 * final fields. inflate builds the hierarchy from its layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind finds both views by id in order, or throws a
 * NullPointerException naming the first one absent. The root is cast to RootLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.RootLayout;

public final class FragmentVotingBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final TextView selectAnswerText;

  @NonNull
  public final LinearLayout voteButtonContainer;

  private FragmentVotingBinding(@NonNull RootLayout rootView, @NonNull TextView selectAnswerText,
      @NonNull LinearLayout voteButtonContainer) {
    this.rootView = rootView;
    this.selectAnswerText = selectAnswerText;
    this.voteButtonContainer = voteButtonContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching needs a non-null parent.
    View root = inflater.inflate(2131624155, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // When a lookup returns null, control leaves here with id naming it; select_answer_text is
    // tried before vote_button_container.
    missingId: {
      id = R.id.select_answer_text;
      TextView selectAnswerText = ViewFinder.findChildViewById(rootView, id);
      if (selectAnswerText == null) {
        break missingId;
      }

      id = R.id.vote_button_container;
      LinearLayout voteButtonContainer = ViewFinder.findChildViewById(rootView, id);
      if (voteButtonContainer == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws if the root is not a RootLayout.
      return new FragmentVotingBinding((RootLayout) rootView, selectAnswerText, voteButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
