/*
 * Dialog fragment that lets the user type an annotation into an AnnotationEditText wrapped in a
 * ScrollView. onCreateDialog reads the title, hint and initial text from the fragment arguments,
 * fills the edit text, then asks getDialogBuilder for the builder. Subclasses override
 * getDialogBuilder to change the buttons. The title goes through a field that getDialogBuilder
 * reads, so the arguments must be read before that call.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import common.AnnotationEditText;
import common.DialogBuilder;
import internal.ServiceLocator;

public class NewAnnotationDialog extends DialogFragment {
	/**
	 * Bundle keys callers put into the fragment arguments; a missing key leaves the matching field
	 * null.
	 */
	public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
	public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
	public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";

	private AnnotationListener annotationDialogListener;

	private String annotationTitleArg;
	private String annotationHintArg;
	private String annotationTextArg;

	public void setNewAnnotationListener(AnnotationListener listener) {
		annotationDialogListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments must be non-null here, or onCreateDialog throws a NullPointerException.
		annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
		annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
		annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);
		// A new edit text is built on each dialog creation, with a null attribute set, and its
		// hint and text are set from the arguments.
		final AnnotationEditText monitor = new AnnotationEditText(getActivity(), null);
		monitor.setHint(annotationHintArg);
		monitor.setText(annotationTextArg);
		// getDialogBuilder is overridable; EditAnnotationDialog starts from this builder and adds
		// its own buttons.
		return getDialogBuilder(monitor).create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	/**
	 * The edit text passed in must not already have a parent, since ScrollView.addView throws
	 * IllegalStateException for a child that has one.
	 */
	protected DialogBuilder getDialogBuilder(final AnnotationEditText monitor) {
		// Inside the anonymous TextWatcher, this would mean the watcher, so the fragment is
		// captured under another name.
		NewAnnotationDialog owner = this;
		// The scroll view fills its parent so that long annotations scroll instead of growing the
		// dialog.
		ScrollView sv = new ScrollView(getActivity());
		sv.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		sv.addView(monitor);
		monitor.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// It is ok to pass empty impl here
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (owner.annotationDialogListener != null) {
					AnnotationListener listener = owner.annotationDialogListener;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// It is ok to pass empty impl here
			}
		});

		// The title comes from annotationTitleArg, which onCreateDialog has already filled.
		return new DialogBuilder(getActivity())
				.setTitle(annotationTitleArg)
				.setView(sv)
				.setPositiveButton(ServiceLocator.getTrHelper().translate("general.ok"),
						(dialog, which) -> {
							if (owner.annotationDialogListener != null) {
								AnnotationListener listener = owner.annotationDialogListener;
								monitor.getText();
							}
						})
				.setNegativeButton(ServiceLocator.getTrHelper().translate("general.cancel"),
						(dialog, which) -> {
							if (owner.annotationDialogListener != null) {
								AnnotationListener listener = owner.annotationDialogListener;
							}
						});
	}

	@Override
	public void onDestroyView() {
		// For a retained fragment, clearing the dismiss message means tearing down the view sends
		// no dismiss back to the fragment, so the dialog survives recreation.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
	}

	public interface AnnotationListener {
	}
}
