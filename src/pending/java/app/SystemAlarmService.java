/*
 * A service that hands each incoming start intent to a `CommandDispatcher` and stops itself once
 * the dispatcher reports that all commands are done. The `shutDown` flag records that the current
 * dispatcher is finished. The next start command then releases that dispatcher and builds a fresh
 * one before queuing the new intent.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class SystemAlarmService extends BaseService implements CommandDispatcher.Callback {
  private boolean shutDown;
  private CommandDispatcher dispatcher;

  @Override
  public void onCreate() {
    super.onCreate();
    initializeDispatcher();
    // Cleared only after the dispatcher exists, so a start command never sees an unbuilt
    // dispatcher.
    this.shutDown = false;
  }

  @Override
  public int onStartCommand(Intent intent, final int flags, final int startId) {
    super.onStartCommand(intent, flags, startId);
    // After `onCommandsFinished` or `onDestroy` the old dispatcher is finished. It is released and
    // replaced before the intent is queued.
    if (this.shutDown) {
      Logger.get();
      this.dispatcher.release();
      this.initializeDispatcher();
      this.shutDown = false;
    }
    // A null intent is not queued, but the service still returns its restart mode.
    if (intent != null) {
      this.dispatcher.addCommand(intent, startId);
    }
    // Value 3 is START_REDELIVER_INTENT, so the system redelivers the intent if the process is
    // killed.
    return 3;
  }

  @Override
  public final void onCommandsFinished() {
    this.shutDown = true;
    Logger.get();
    StopHelper.check();
    this.stopSelf();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.shutDown = true;
    this.dispatcher.release();
  }

  private void initializeDispatcher() {
    this.dispatcher = new CommandDispatcher(this);
    // If the new dispatcher already has a callback, that callback is kept and only a log entry is
    // made. Otherwise this service registers itself.
    if (this.dispatcher.callback != null) {
      Logger.get();
    }
    else {
      this.dispatcher.callback = this;
    }
  }

  @Override
  public void attachBaseContext(final Context context) {
    super.attachBaseContext(context);
  }

  @Override
  public Context getApplicationContext() {
    return super.getApplicationContext();
  }

  @Override
  public Context getBaseContext() {
    return super.getBaseContext();
  }

  @Override
  public Resources getResources() {
    return super.getResources();
  }

  static {
    Logger.tag("SystemAlarmService");
  }
}
