package o;

import android.content.DialogInterface;
import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

/**
 * Dialog button listener that forwards every click to AccountsDialog with the handler,
 * view and account captured at construction, whatever the button index.
 */
public final class BundleWithRumClickListener implements DialogInterface.OnClickListener {
    private AccountsDialog logHandler;
    private View view;
    private DBAccount account;

    public BundleWithRumClickListener(AccountsDialog handler, View view, DBAccount dbAccount) {
        logHandler = handler;
        this.view = view;
        this.account = dbAccount;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AccountsDialog.removeAccountView(logHandler, view, account);
    }
}
