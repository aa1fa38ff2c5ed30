package ir.melrivia.app;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.HiltAndroidApp;

import app.util.NotificationHelper;
import ir.melrivia.app.data.worker.NotificationSyncWorker;

@HiltAndroidApp
@StabilityInferred(parameters = 1)
public final class MelriViaApplication extends BaseHiltApplication {

   @Override
   public void onCreate() {
      // Runs injection first, so injected fields are set before the steps below.
      super.onCreate();
      // Channels must exist before the worker can post notifications on them.
      NotificationHelper.INSTANCE.createNotificationChannels(this);
      NotificationSyncWorker.Companion.schedule(this);
   }
}
