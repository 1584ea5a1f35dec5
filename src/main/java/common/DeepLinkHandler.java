package common;

import java.util.List;

import o.PrireRoUri;
import util.DimensionConverter;

/** Runs the deep links card elements fire (each through its function) and converts their dp sizes. */
public final class DeepLinkHandler {
    private DeepLinkHandler() {
    }

    public static int dpToPx(int dp) {
        return DimensionConverter.toPixels(dp);
    }

    public static void handle(List<String> urls) {
        for (String url : urls) {
            PrireRoUri.parse(url).toFunction().execute(null);
        }
    }
}
