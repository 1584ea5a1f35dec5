/*
 * Opens a MediaMuxer for a recording whose output is a file, a file descriptor or a MediaStore
 * entry, and hands the resulting URI to a consumer before returning the muxer. File outputs report
 * a file URI, descriptor outputs Uri.EMPTY and MediaStore outputs the inserted entry's URI.
 * createDrawable separately picks a bitmap drawable that positions with the platform Gravity on
 * API 21 and above, or with GravityHelper below.
 */
package o;

import android.content.ContentValues;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.camera.video.Recorder;

import java.io.File;
import java.io.IOException;

public final class MediaMuxerProvider implements Recorder.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer {

    public final RecordingOutput outputOptions;
    /**
     * Read only on the descriptor branch of read.
     */
    public final ParcelFileDescriptor fileDescriptor;

    public MediaMuxerProvider(RecordingOutput outputOptions,
            ParcelFileDescriptor fileDescriptor) {
        this.outputOptions = outputOptions;
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public MediaMuxer read(int outputFormat, final UriConsumer savedUri)
            throws IOException {
        MediaMuxer mediaMuxer;
        Uri savedUri2;
        if (outputOptions instanceof FileRecordingOutput) {
            FileRecordingOutput fileOutputOptions = (FileRecordingOutput) outputOptions;
            File file = fileOutputOptions.options.getFile();
            if (!MediaFileUtils.prepareFile(file)) {
                file.getAbsolutePath();
            }

            savedUri2 = Uri.fromFile(file);

            mediaMuxer = new MediaMuxer(file.getAbsolutePath(), outputFormat);
        } else {
            // Default URI for outputs other than a file; only the MediaStore branch replaces it.
            savedUri2 = Uri.EMPTY;
            if (outputOptions instanceof DescriptorRecordingOutput) {
                // Below API 26 the muxer cannot take a descriptor, so descriptor output fails here
                // with an IOException.
                if (Build.VERSION.SDK_INT < 26) {
                    throw new IOException(
                            "MediaMuxer doesn't accept FileDescriptor as output destination.");
                }
                mediaMuxer = MuxerFactory.create(fileDescriptor.getFileDescriptor(),
                        outputFormat);
            } else if (outputOptions instanceof MediaStoreRecordingOutput) {
                MediaStoreRecordingOutput mediaStoreOutputOptions = (MediaStoreRecordingOutput) outputOptions;
                // The values are copied into a new ContentValues, so the pending flag is not
                // written into the caller's options.
                ContentValues cv =
                        new ContentValues(mediaStoreOutputOptions.options.getContentValues());
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29 and above the entry is inserted as pending, which hides it from
                    // other apps until the flag is cleared.
                    cv.put(MediaStore.MediaColumns.IS_PENDING, 1);
                }
                savedUri2 = mediaStoreOutputOptions.options.getContentResolver()
                        .insert(mediaStoreOutputOptions.options.getCollectionUri(), cv);
                // insert returns null when the entry cannot be made.
                if (savedUri2 == null) {
                    throw new IOException("Unable to create MediaStore entry.");
                }

                // Below API 26 the muxer needs a path, so the path is read from the entry's DATA
                // column and its file prepared.
                if (Build.VERSION.SDK_INT < 26) {
                    String path = MediaFileUtils.queryColumn(
                            mediaStoreOutputOptions.options.getContentResolver(), savedUri2,
                            MediaStore.Video.VideoColumns.DATA);
                    if (path == null) {
                        throw new IOException("Unable to get path from uri " + savedUri2);
                    }

                    File targetFile = new File(path);
                    MediaFileUtils.prepareFile(targetFile);
                    mediaMuxer = new MediaMuxer(path, outputFormat);
                } else {
                    // The descriptor is opened read-write; the finally closes it even when
                    // creating the muxer throws.
                    ParcelFileDescriptor pfd = mediaStoreOutputOptions.options.getContentResolver()
                            .openFileDescriptor(savedUri2, "rw");
                    try {
                        mediaMuxer = MuxerFactory.create(pfd.getFileDescriptor(),
                                outputFormat);
                    } finally {
                        pfd.close();
                    }
                }
            } else {
                // Any other output type is a programming error.
                throw new AssertionError(
                        "Invalid output options type: " + outputOptions.getClass()
                                .getSimpleName());
            }
        }
        // The URI is handed over only once the muxer is open; if an earlier step throws, the
        // consumer is never called.
        savedUri.accept(savedUri2);
        return mediaMuxer;
    }

    static final class LegacyDrawable extends BitmapDrawableBase {

        LegacyDrawable(final Resources res, final Bitmap bitmap) {
            super(res, bitmap);
        }

        @Override
        final void applyGravity(final int i, final int i2, final int i3, final Rect rect, final Rect rect2) {
            GravityHelper.apply(i, i2, i3, rect, rect2, 0);
        }
    }

    public static BitmapDrawableBase createDrawable(final Resources res, final Bitmap bitmap) {
        // API 21 and above get GravityDrawable; for example API 19 gets LegacyDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            return new GravityDrawable(res, bitmap);
        }
        return new LegacyDrawable(res, bitmap);
    }
}
