/*
 * Pairs an optional name with two ScratchBuffers: a public one created with 1024 and a
 * package-private one created with 8192.
 */
package app;

public final class NamedBuffers
{
    public String name;
    public final ScratchBuffer smallBuffer;
    final ScratchBuffer largeBuffer;
    
    public NamedBuffers() {
        this.name = null;
        this.smallBuffer = new ScratchBuffer(1024);
        this.largeBuffer = new ScratchBuffer(8192);
    }
}
