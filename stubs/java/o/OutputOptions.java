/*
 * Stand-in: CameraX video's output options base (CameraX is not served) under the name
 * o/FileDescriptorOutputOptions extends: an output's file size limit, the one member it overrides.
 */
package o;

public abstract class OutputOptions {
    public abstract long size();
}
