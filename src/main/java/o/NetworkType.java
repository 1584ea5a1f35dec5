/*
 * Plain mutable holder for three public int fields, with no behavior.
 */
package o;

public final class NetworkType {

    public int type;

    public int subtype;

    public int flags;
}
