package o;

/** Settings with a builder of their own type (`AudioSettings` extends it). */
public interface BaseSettings {
    interface Builder<T> {
    }
}
