package o;

/**
 * Stand-in for the program's decoding cursor under the name internal/ContainerMessageBuilder gives it (the
 * original decodes hidden strings from emptied tables that are not part of this build): a plain holder of the
 * position its caller reads and writes; it decodes nothing.
 */
public final class OverwritingInputMerger {
    public int RemoteActionCompatParcelizer;
}
