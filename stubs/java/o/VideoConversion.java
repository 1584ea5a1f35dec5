/*
 * Plain stand-in for the video transcoder that o/VideoConverter names `VideoConversion` (declared nowhere and not
 * served; a transcoder would outgrow its one caller): it converts nothing, so a conversion reports false and leaves
 * no output file.
 */
package o;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class VideoConversion {
    /** The last conversion's output; none here. */
    public static File outputFile;

    private VideoConversion() {
    }

    public static Converter converter() {
        return new Converter();
    }

    public static final class Converter {
        public boolean convert(Context context, Uri source, String sourcePath, File output, String tempOutputPath,
                               int width, int height, int bitRate) {
            outputFile = null;
            return false;
        }
    }
}
