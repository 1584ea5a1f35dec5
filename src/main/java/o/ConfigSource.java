/*
 * Abstract value type exposing string settings plus one Integer, built through the nested abstract
 * Builder, whose setters return the builder for chaining and whose build produces the instance.
 */
package o;

public abstract class ConfigSource {

    public abstract String itemReceiver();

    public abstract String remoteAction();

    public abstract Integer searchResult();

    public abstract String primary();

    public abstract String secondary();

    public abstract String customActionResult();

    public abstract String audioAttributesApi26();

    public abstract String audioAttributesBase();

    public abstract String iconCompat();

    public abstract String mediaItem();

    public abstract String audioAttributesApi21();

    public abstract String audioAttributesCompat();

    /**
     * Setters do not line up name for name with the getters: setRating and the Integer overload of
     * setAudioAttributesCompat have no same-named getter, and searchResult and mediaItem have no
     * same-named setter, so check the implementing class before assuming which setter fills which
     * getter.
     */
    public abstract static class Builder {
        public abstract ConfigSource.Builder setAudioAttributesCompat(String str);

        public abstract ConfigSource.Builder setAudioAttributesCompat(Integer num);

        public abstract ConfigSource.Builder setAudioAttributesApi21(String str);

        public abstract ConfigSource.Builder setAudioAttributesApi26(String str);

        public abstract ConfigSource.Builder setAudioAttributesBase(String str);

        public abstract ConfigSource.Builder setCustomActionResult(String str);

        public abstract ConfigSource.Builder setIconCompat(String str);

        public abstract ConfigSource.Builder setItemReceiver(String str);

        public abstract ConfigSource.Builder setRating(String str);

        public abstract ConfigSource.Builder setRemoteAction(String str);

        public abstract ConfigSource.Builder setPrimary(String str);

        public abstract ConfigSource.Builder setSecondary(String str);

        public abstract ConfigSource build();
    }
}
