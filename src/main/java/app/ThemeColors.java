package app;

import android.content.Context;
import com.google.android.material.color.MaterialColors;

/** Reads a colour attribute of the context's theme (the code calls it under this name; it is material's MaterialColors). */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getColor(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }
}
