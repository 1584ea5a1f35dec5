/*
 * Single-method interface that receives a string key together with a Bundle.
 */
package o;

import android.os.Bundle;

public interface StateRestorer
{
    void restore(final String key, final Bundle state);
}
