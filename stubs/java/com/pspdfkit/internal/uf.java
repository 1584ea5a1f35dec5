package com.pspdfkit.internal;

/**
 * Stand-in for the service lookup of the PDF renderer (PSPDFKit, not served) under the name its
 * print activity calls: v() gives the id source (tk).
 */
public final class uf {
    private static final tk IDS = new tk();

    private uf() {
    }

    public static Object v() {
        return IDS;
    }

    /** The application context the renderer was set up with: none here, since the stand-in is never set up. */
    public static android.content.Context e() {
        return null;
    }

    /** The renderer's licensed features (i9), as app/HideAction asks for forms (i()): the stand-in is licensed for none. */
    public static i9 j() {
        return FEATURES;
    }

    private static final i9 FEATURES = new i9();

    /** The renderer's context holder, as o/SignatureValidationTask asks it for the context (e()): none is set up. */
    public static Setup s() {
        return SETUP;
    }

    private static final Setup SETUP = new Setup();

    public static final class Setup {
        public android.content.Context e() {
            return uf.e();
        }
    }

    /** The renderer's usage events (o/BookmarkController): an event is named, given its bookmark and sent; nothing keeps it. */
    public static Event c() {
        return new Event();
    }

    public static final class Event {
        public Event a(String name) {
            return this;
        }

        public Event a(Object value) {
            return this;
        }

        public void a() {
        }
    }

    private static final BitmapPool BITMAPS = new BitmapPool();

    /** The bitmap pool (o/ThumbnailGridAdapter): a(width, height) gives a bitmap, d(bitmap) recycles it. */
    public static BitmapPool h() {
        return BITMAPS;
    }

    public static final class BitmapPool {
        public android.graphics.Bitmap a(int width, int height) {
            return android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        }

        public void d(android.graphics.Bitmap bitmap) {
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
    }

    private static t mainThread;

    /** The main-thread scheduler (o/NoteIconDrawable). */
    public static synchronized mp u() {
        if (mainThread == null) mainThread = new t();
        return mainThread;
    }

    private static final Fonts FONTS = new Fonts();

    /** The renderer's fonts (app/OverlayTextPreviewView): the list's default is the system's sans serif. */
    public static Fonts t() {
        return FONTS;
    }

    public static final class Fonts {
        private final FontList list = new FontList();

        public FontList a() {
            return list;
        }
    }

    public static final class FontList {
        /** The default font, an app.FontEntry. */
        public Object write() {
            return new app.FontEntry("sans-serif", android.graphics.Typeface.SANS_SERIF);
        }
    }

    private static final Clipboard CLIPBOARD = new Clipboard();

    /** The annotation clipboard's rules (o/AnnotationEditingToolbar): a(annotation) whether it may be copied. */
    public static Clipboard d() {
        return CLIPBOARD;
    }

    public static final class Clipboard {
        /** Any annotation but a form widget may be copied. */
        public boolean a(o.PdfAnnotation annotation) {
            return annotation.getType() != com.pspdfkit.annotations.AnnotationType.WIDGET;
        }
    }
}
