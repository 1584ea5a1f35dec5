/*
 * Click handler that, on each tap, hands the captured script info to the shared app-script
 * executor with a null second argument.
 */
package o;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;
import internal.ServiceLocator;

public final class AppScriptInfoClickListener implements View.OnClickListener {
    private AppScriptInfo scriptInfo;

    public AppScriptInfoClickListener(AppScriptInfo info) {
        this.scriptInfo = info;
    }

    @Override
    public final void onClick(View view) {
        ServiceLocator.getAppScriptsExecutor().executeAppScript(this.scriptInfo, null);
    }
}
