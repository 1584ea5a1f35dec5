/*
 * Receives the outcome of an image load and shows an in-app notification from the stored factory
 * and style either way: with the loaded image as a bitmap, or with no image when loading fails.
 * Any exception while building or showing the notification is logged instead of thrown.
 */
package com.prirero.android;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.prirero.android.notification.inapp.data.InAppNotificationStyle;

import common.AppLog;
import common.BitmapUtils;
import common.ImageLoader;
import o.InAppNotification;

final class PrireRoImageListener extends ImageLoader.Listener {

    private InAppNotification.NotificationFactory factory;
    private InAppNotificationStyle style;

    PrireRoImageListener(InAppNotification.NotificationFactory factory, InAppNotificationStyle style) {
        this.factory = factory;
        this.style = style;
    }

    @Override
    public void onLoadingFailed(Exception e) {
        super.onLoadingFailed(e);
        try {
            factory.create(null, style).show();
        } catch (Exception e1) {
            AppLog.log(e1);
        }
    }

    @Override
    public void onLoadingComplete(Drawable drawable) {
        super.onLoadingComplete(drawable);
        try {
            // If the conversion throws, the catch below logs it and no notification is shown.
            Bitmap bitmap = BitmapUtils.toBitmap(drawable);
            factory.create(bitmap, style).show();
        } catch (Exception e) {
            AppLog.log(e);
        }
    }
}
