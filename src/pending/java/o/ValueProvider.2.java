package o;

public interface ValueProvider {

    public interface Tag {
    }

    Object get();
}
