package o;

/**
 * Stand-in for the program's decoding state under the name SettingsFragment uses (the original decodes
 * hidden strings from emptied tables that are not part of this build). A plain holder of the fields its
 * callers read and write; it decodes nothing.
 */
public final class WorkInfo$State {
    public int read;
    public char write;
    public char RemoteActionCompatParcelizer;
    public int AudioAttributesCompatParcelizer;
}
