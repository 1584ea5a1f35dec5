/*
 * Callback pair for a download: onComplete, or onError carrying an IOException.
 */
package o;

import java.io.IOException;

public interface DownloadEvents
{
    public interface Listener
    {
        void onComplete();
        
        void onError(final IOException error);
    }
}
