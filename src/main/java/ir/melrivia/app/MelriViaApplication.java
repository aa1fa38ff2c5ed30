/*
 * Application class that, after base injection, creates the notification channels, schedules the
 * notification sync worker and gives WorkManager a default configuration.
 */
package ir.melrivia.app;

import androidx.work.Configuration;
import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.HiltAndroidApp;

import app.util.NotificationHelper;
import ir.melrivia.app.data.worker.NotificationSyncWorker;

@HiltAndroidApp
@StabilityInferred(parameters = 1)
public final class MelriViaApplication extends BaseHiltApplication implements Configuration.Provider {

   // WorkManager starts on first use with this configuration; the schedule below is that first use.
   @Override
   public Configuration getWorkManagerConfiguration() {
      return new Configuration.Builder().build();
   }

   @Override
   public void onCreate() {
      // super.onCreate injects first, so members are set before the channel and scheduling calls.
      super.onCreate();
      NotificationHelper.INSTANCE.createNotificationChannels(this);
      NotificationSyncWorker.Companion.schedule(this);
   }
}
