package o;

public abstract class AppLogger {
    private static AppLogger logger;

    public static final class DefaultLogger extends AppLogger {
        public DefaultLogger(int logLevel) {
        }
    }

    public static void setLogger(AppLogger appLogger) {
        synchronized (AppLogger.class) {
            logger = appLogger;
        }
    }

    // Cuts the tag to at most 20 characters.
    public static String truncateTag(String tag) {
        int length = tag.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("");
        if (length >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }

    public static AppLogger getLogger() {
        AppLogger current;
        synchronized (AppLogger.class) {
            if (logger == null) {
                logger = new DefaultLogger(3);
            }
            current = logger;
        }
        return current;
    }
}
