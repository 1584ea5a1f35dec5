/*
 * Click handler for toolbar items: on each click it parses every stored event string as a
 * PrireRoUri, turns it into a function and runs that function against the stored fragment.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.Iterator;
import java.util.List;

public final class RumResourceAttributesProvider implements View.OnClickListener {
    private Fragment fragment;
    private List events;

    @Override
    public final void onClick(View view) {
        // Strings run in list order; an exception from one is logged under the toolbar helper's
        // tag and the loop goes on with the next.
        Iterator it = this.events.iterator();
        while (it.hasNext()) {
            String eventString = (String) it.next();
            try {
                PrireRoFunction buttonFunction = PrireRoUri.parse(eventString).toFunction();
                // A string that parses but yields no function is skipped without logging.
                if (buttonFunction != null) {
                    buttonFunction.execute(this.fragment);
                }
            } catch (Exception e) {
                AppLogger.error(RumResourceKind.TAG, "Unable to execute event string: " + eventString, (Throwable) e);
            }
        }
    }

    public RumResourceAttributesProvider(List list, Fragment fragment) {
        this.events = list;
        this.fragment = fragment;
    }
}
