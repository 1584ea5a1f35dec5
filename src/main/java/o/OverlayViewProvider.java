/*
 * Base class for providers that supply overlay views through getViews.
 */
package o;

import android.view.View;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayViewProvider implements OverlayContentProvider {
    public final List<Object> items;

    public abstract List<View> getViews();

    protected OverlayViewProvider() {
        List<Object> arrayList = new ArrayList<>();
        this.items = arrayList;
        String message = "Using the OverlayViewProvider requires the annotations component.";
        // Construction throws InvalidPSPDFKitLicenseException when uf.j().a() is false, so no
        // subclass instance can be created then.
        if (!uf.j().a()) {
            throw new InvalidPSPDFKitLicenseException(message);
        }
    }
}
