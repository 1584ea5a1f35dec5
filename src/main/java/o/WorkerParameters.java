package o;

/** A mutable position, advanced by the decode loops that share it (AppLogger). */
public final class WorkerParameters {
    public int RemoteActionCompatParcelizer;
}
