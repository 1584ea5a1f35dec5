/*
 * Plays the device's default notification sound and stops it after two seconds through a delayed
 * Handler message.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import shared.AppContext;
import o.AppLogger;

class PlaySoundFunction extends PrireRoFunction {

  protected Uri mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
  protected Ringtone mRingtone;
  protected Handler mHandler;

  @Override
  public void execute(final Fragment fragment) {
    try {
      mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          // The isPlaying check skips stopping a sound that has already ended.
          if (mRingtone != null && mRingtone.isPlaying()) {
            mRingtone.stop();
          }
        }
      };

      mRingtone = RingtoneManager.getRingtone(AppContext.instance, mNotification);
      mRingtone.play();
      // The 2000 ms delay sets how long the sound plays; the message's contents are ignored.
      mHandler.sendEmptyMessageDelayed(0, 2000);
    } catch (Exception e) {
      // Any exception is only logged, so the caller never sees a playback failure.
      AppLogger.warn("PlaySoundFunction", "Unable to play sound notification!");
    }
  }
}
