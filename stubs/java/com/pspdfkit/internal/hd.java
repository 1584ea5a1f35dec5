/*
 * Stand-in: the PDF renderer's sync service (PSPDFKit Instant, not served) asset store of a server document
 * layer, under the name o/KeyedCache calls: an asset is looked up by its attachment id. No server is
 * reached, so every lookup fails with the id it was asked for.
 */
package com.pspdfkit.internal;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;

import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;
import o.KeyedCache;
import o.SecurityConfig$Companion;
import o.getDEFAULT$dd_sdk_android_release;

public class hd {
    private final KeyedCache lock;
    private final getDEFAULT$dd_sdk_android_release client;
    private final NativeServerDocumentLayer layer;

    public hd(KeyedCache lock, getDEFAULT$dd_sdk_android_release client, NativeServerDocumentLayer layer) {
        this.lock = lock;
        this.client = client;
        this.layer = layer;
    }

    public Flowable<SecurityConfig$Companion> a(String attachmentId) {
        return new Flowable<SecurityConfig$Companion>() {
            @Override
            protected void subscribeActual(Subscriber<? super SecurityConfig$Companion> subscriber) {
                Flowable.<SecurityConfig$Companion>error(new IllegalStateException("No server document: asset " + attachmentId))
                        .subscribe(subscriber);
            }
        };
    }
}
