/*
 * Reuses the new-annotation dialog for editing an existing annotation. It takes the parent's
 * builder, which already holds the title and the scrollable text field. It then sets cancel,
 * delete and OK buttons whose labels are translated through the TrHelper from ServiceLocator. The
 * edit listener is kept in its own field, separate from the parent's AnnotationListener.
 */
package com.prirero.android.dialogs;

import common.AnnotationEditText;
import common.DialogBuilder;
import internal.ServiceLocator;
import internal.TrHelper;

public class EditAnnotationDialog extends NewAnnotationDialog {

	private EditAnnotationListener editAnnotationDialogListener;

	public void setEditAnnotationListener(EditAnnotationListener listener) {
		editAnnotationDialogListener = listener;
	}

	@Override
	protected DialogBuilder getDialogBuilder(final AnnotationEditText monitor) {
		TrHelper trHelper = ServiceLocator.getTrHelper();

		return super.getDialogBuilder(monitor)
			.setNegativeButton(trHelper.translate("general.cancel"), (dialog, which) -> {
			})
			.setNeutralButton(trHelper.translate("general.delete"), (dialog, which) -> {
			})
			.setPositiveButton(trHelper.translate("general.ok"), (dialog, which) -> {
				// The OK handler reads the edited text only when an edit listener has been
				// registered.
				if (editAnnotationDialogListener != null) {
					monitor.getText();
				}
			});
	}

	public interface EditAnnotationListener {
	}
}
