/*
 * Option set used as a cache key: equality and hash come from the option map, and the digest feeds
 * each option's key bytes and value through that option's updater.
 */
package o;

import java.security.MessageDigest;

public final class SavedStateHandleController implements CacheKey {
    public final IndexedMap<CacheOption<?>, Object> map = new OptionsMap<>();

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SavedStateHandleController) {
            return this.map.equals(((SavedStateHandleController) obj).map);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Entries are visited in map order; the option at index 1 reads its key from slot 2 and
        // its value from slot 3.
        for (int i = 0; i < this.map.size(); i++) {
            // Keys and values are stored interleaved in the entries array.
            CacheOption key = (CacheOption) this.map.entries[i << 1];
            Object valueAt = this.map.entries[(i << 1) + 1];
            CacheOption.Updater updater = key.updater;
            // Key bytes are encoded once and cached on the option, so later digests reuse them.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(key.keyBytes, valueAt, messageDigest);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Options{values=");
        sb.append(this.map);
        sb.append('}');
        return sb.toString();
    }
}
