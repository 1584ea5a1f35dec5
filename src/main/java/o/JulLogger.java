/*
 * Adapts TaskLogger to java.util.logging, writing each message at FINE level to the logger named
 * by the given string.
 */
package o;

import java.util.logging.Level;

public final class JulLogger extends TaskLogger {
    private java.util.logging.Logger logger;

    public JulLogger(String str) {
        logger = java.util.logging.Logger.getLogger(str);
    }

    @Override
    public final void log(String str) {
        logger.log(Level.FINE, str);
    }
}
