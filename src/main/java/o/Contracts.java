package o;

/**
 * Declared nowhere in the first commit (written from o.EndpointContract, which extends its Contract):
 * the holder of the contract marker type.
 */
public final class Contracts {
    private Contracts() {
    }

    /** Marks a type as a contract; it declares no members. */
    public interface Contract {
    }
}
