package o;

import android.content.Context;

/** Declared nowhere in the first commit: the localized strings that o/ResourceStringProvider reads from the app's resources. */
public interface LocalizedStringProvider {
    String getLocalizedQuantityString(Context context, int resolvedId, int quantity, Object... formatArgs);

    String getLocalizedString(Context context, int resolvedId);

    String getLocalizedString(Context context, int resolvedId, Object... formatArgs);
}
