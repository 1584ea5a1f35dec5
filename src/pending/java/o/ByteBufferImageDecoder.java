/*
 * Decodes a ByteBuffer into a resource by wrapping it in an ImageDecoder source and passing the
 * requested size and options to an ImageSourceDecoder.
 */
package o;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder
  implements SourceDecoder
{
  private final ImageSourceDecoder decoder = new ImageSourceDecoder();
  
  @Override
  public final DecodedResource decode(Object paramObject, int paramInt1, int paramInt2, DecodeOptions paramDecodeOptions)
    throws IOException
  {
    ImageDecoder.Source localSource = ImageDecoder.createSource((ByteBuffer)paramObject);
    return decoder.decode(localSource, paramInt1, paramInt2, paramDecodeOptions);
  }
  
  @Override
  public final boolean handles(Object paramObject, DecodeOptions paramDecodeOptions)
    throws IOException
  {
    // Claims every input, so callers must pass a ByteBuffer to decode or the cast there fails.
    return true;
  }
}
