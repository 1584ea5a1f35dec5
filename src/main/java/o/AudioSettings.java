/*
 * Settings type adding an audio recording time limit and a recording sample rate.
 */
package o;

public abstract interface AudioSettings
  extends BaseSettings
{
  public abstract int getAudioRecordingTimeLimit();
  
  public abstract int getRecordingSampleRate();
  
  public static abstract interface Builder
    extends BaseSettings.Builder<AudioSettings.Builder>
  {}
}
