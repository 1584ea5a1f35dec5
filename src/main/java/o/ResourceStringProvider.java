/*
 * Resolves localized strings and quantity strings from a Context's resources. Each method rejects
 * a null Context with IllegalArgumentException before any lookup.
 */
package o;

import android.content.Context;

public final class ResourceStringProvider implements LocalizedStringProvider {
    @Override
    public final String getLocalizedQuantityString(Context context, int resolvedId, int quantity, Object... formatArgs) {
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
        }
        // Android picks the plural form for quantity using the current locale's rules. For
        // example, quantity 1 in English selects the "one" form, which is then formatted with
        // formatArgs.
        return context.getResources().getQuantityString(resolvedId, quantity, formatArgs);
    }

    @Override
    public final String getLocalizedString(Context context, int resolvedId) {
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedString called with null context!");
        }
        // This overload returns the resource text as is, with no formatting.
        return context.getString(resolvedId);
    }

    @Override
    public final String getLocalizedString(Context context, int resolvedId, Object... formatArgs) {
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedString called with null context!");
        }
        // formatArgs fill the string's format specifiers in order.
        return context.getString(resolvedId, formatArgs);
    }
}
