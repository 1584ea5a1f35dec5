/*
 * Holds a ScrollView-rooted view tree and eight child views: two PrireRoEditText inputs, two plain
 * Views, a LeaveView, two TextViews and a LinearLayout. Either inflate overload produces the root
 * and hands it to bind, which fetches every child by id in declaration order and builds the
 * binding only if all are found. Otherwise it reports the first id it could not resolve.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;
import com.prirero.android.ui.views.PrireRoEditText;

import views.LeaveView;
import o.ViewFinder;

/**
 * All fields are set once in the private constructor and never reassigned.
 */
public final class FragmentConversationDetailsNavBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final PrireRoEditText addParticipant;

    /**
     * Typed only as View, so callers get no widget-specific methods on it; the same holds for
     * div2.
     */
    @NonNull
    public final View div1;

    @NonNull
    public final View div2;

    @NonNull
    public final LeaveView leave;

    @NonNull
    public final TextView membersCount;

    @NonNull
    public final TextView membersLabel;

    @NonNull
    public final LinearLayout participantsContainer;

    @NonNull
    public final PrireRoEditText rename;

    private FragmentConversationDetailsNavBinding(@NonNull ScrollView rootView, @NonNull PrireRoEditText addParticipant, @NonNull View div1, @NonNull View div2, @NonNull LeaveView leave, @NonNull TextView membersCount, @NonNull TextView membersLabel, @NonNull LinearLayout participantsContainer, @NonNull PrireRoEditText rename) {
        this.rootView = rootView;
        this.addParticipant = addParticipant;
        this.div1 = div1;
        this.div2 = div2;
        this.leave = leave;
        this.membersCount = membersCount;
        this.membersLabel = membersLabel;
        this.participantsContainer = participantsContainer;
        this.rename = rename;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params but attachment is deferred, so the returned view
        // is always the layout root that bind casts.
        View root = inflater.inflate(2131624098, parent, false);
        // Callers setting attachToParent must supply a non-null parent, as addView is invoked on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConversationDetailsNavBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.addParticipant;
            // Every check below follows the same pattern: store the id, look it up, break on null.
            // If addParticipant, div_1 and div_2 exist but leave does not, the block exits with id
            // equal to R.id.leave, and later views such as rename are never looked up.
            PrireRoEditText addParticipant = ViewFinder.findChildViewById(rootView, id);
            if (addParticipant == null) {
                break missingId;
            }

            id = R.id.div_1;
            View div1 = ViewFinder.findChildViewById(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.div_2;
            View div2 = ViewFinder.findChildViewById(rootView, id);
            if (div2 == null) {
                break missingId;
            }

            id = R.id.leave;
            LeaveView leave = ViewFinder.findChildViewById(rootView, id);
            if (leave == null) {
                break missingId;
            }

            id = R.id.membersCount;
            TextView membersCount = ViewFinder.findChildViewById(rootView, id);
            if (membersCount == null) {
                break missingId;
            }

            id = R.id.membersLabel;
            TextView membersLabel = ViewFinder.findChildViewById(rootView, id);
            if (membersLabel == null) {
                break missingId;
            }

            id = R.id.participantsContainer;
            LinearLayout participantsContainer = ViewFinder.findChildViewById(rootView, id);
            if (participantsContainer == null) {
                break missingId;
            }

            id = R.id.rename;
            PrireRoEditText rename = ViewFinder.findChildViewById(rootView, id);
            if (rename == null) {
                break missingId;
            }

            // The root must be a ScrollView here, or the cast throws ClassCastException.
            return new FragmentConversationDetailsNavBinding((ScrollView) rootView, addParticipant,
                    div1, div2, leave, membersCount, membersLabel, participantsContainer, rename);
        }
        // Only reachable via a break, so id is always one of the ids tried above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
