package app;

/**
 * Single-method contract: a codec works only through a shared CodecContext.
 */
public interface TextCodec {
    void decode(CodecContext context);
}
