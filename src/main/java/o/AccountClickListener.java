/*
 * Keeps the dialog, view and account given at construction and, on each click, passes all three to
 * the dialog's static delete-confirmation method; the clicked view argument goes unused.
 */
package o;

import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

/**
 * OnClickListener specialisation for {@link DBAccount} entries.
 */
public final class AccountClickListener implements View.OnClickListener {

	private AccountsDialog handler;
	private View view;
	private DBAccount account;

	public AccountClickListener(AccountsDialog handler, View view, DBAccount account) {
		this.handler = handler;
		this.view = view;
		this.account = account;
	}

	@Override public void onClick(View v) {
		AccountsDialog.showDeleteConfirmation(handler, view, account);
	}
}
