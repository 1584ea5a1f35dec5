/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit's barcode model is
 * not served): its scanners hand the image on to ZXing core, which decodes it for real. The image
 * is turned upright by its rotation, read as luminance, and decoded by ZXing's multi-format
 * reader limited to the formats the options ask for. The task completes before process returns:
 * with the codes found (an empty list when there is none), or failed with an MlKitException when
 * ZXing reports a damaged code.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private static final Object[][] FORMATS = {
            {Barcode.FORMAT_CODE_128, BarcodeFormat.CODE_128},
            {Barcode.FORMAT_CODE_39, BarcodeFormat.CODE_39},
            {Barcode.FORMAT_CODE_93, BarcodeFormat.CODE_93},
            {Barcode.FORMAT_CODABAR, BarcodeFormat.CODABAR},
            {Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.DATA_MATRIX},
            {Barcode.FORMAT_EAN_13, BarcodeFormat.EAN_13},
            {Barcode.FORMAT_EAN_8, BarcodeFormat.EAN_8},
            {Barcode.FORMAT_ITF, BarcodeFormat.ITF},
            {Barcode.FORMAT_QR_CODE, BarcodeFormat.QR_CODE},
            {Barcode.FORMAT_UPC_A, BarcodeFormat.UPC_A},
            {Barcode.FORMAT_UPC_E, BarcodeFormat.UPC_E},
            {Barcode.FORMAT_PDF417, BarcodeFormat.PDF_417},
            {Barcode.FORMAT_AZTEC, BarcodeFormat.AZTEC},
    };

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new ZxingScanner(Barcode.FORMAT_ALL_FORMATS);
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingScanner(options.getBarcodeFormats());
    }

    private static final class ZxingScanner implements BarcodeScanner {
        private final MultiFormatReader reader = new MultiFormatReader();

        ZxingScanner(int formats) {
            List<BarcodeFormat> wanted = new ArrayList<>();
            for (Object[] pair : FORMATS) {
                if (formats == Barcode.FORMAT_ALL_FORMATS || (formats & (Integer) pair[0]) != 0) {
                    wanted.add((BarcodeFormat) pair[1]);
                }
            }
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            reader.setHints(hints);
        }

        /**
         * The task is already complete when process returns, unlike ML Kit, whose scanner finishes
         * the task later, after the call has returned.
         */
        @Override
        public Task<List<Barcode>> process(InputImage image) {
            TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
            Bitmap bitmap = image.getBitmapInternal();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Turned upright a quarter turn at a time: each turn swaps width and height.
            for (int turn = 0; turn < (image.getRotationDegrees() / 90) % 4; turn++) {
                pixels = quarterTurn(pixels, width, height);
                int swap = width;
                width = height;
                height = swap;
            }
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            try {
                Result result = reader.decodeWithState(binary);
                // At most one code is reported, since decodeWithState gives a single result, while
                // ML Kit lists every code it finds in the image.
                source.setResult(Collections.singletonList(new Barcode(formatOf(result.getBarcodeFormat()), result.getText())));
            } catch (NotFoundException e) {
                source.setResult(Collections.<Barcode>emptyList());
            } catch (ReaderException e) {
                source.setException(new MlKitException("Failed to decode the barcode", e));
            } finally {
                reader.reset();
            }
            return source.getTask();
        }

        /**
         * Releases nothing and leaves the scanner usable, unlike ML Kit, whose close releases the
         * detector's resources.
         */
        @Override
        public void close() {
        }

        private static int[] quarterTurn(int[] pixels, int width, int height) {
            int[] turned = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + (height - 1 - y)] = pixels[y * width + x];
                }
            }
            return turned;
        }

        private static int formatOf(BarcodeFormat format) {
            for (Object[] pair : FORMATS) {
                if (pair[1] == format) {
                    return (Integer) pair[0];
                }
            }
            return Barcode.FORMAT_UNKNOWN;
        }
    }
}
