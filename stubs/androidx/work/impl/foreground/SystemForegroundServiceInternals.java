/*
 * WorkManager's SystemForegroundService package-private notification manager under the shrunk name
 * app/presentation/handlers/CallbackRunnable (last kind) reads (e), read from the service's package.
 */
package androidx.work.impl.foreground;

import android.app.NotificationManager;

public final class SystemForegroundServiceInternals {
    private SystemForegroundServiceInternals() {
    }

    public static NotificationManager e(SystemForegroundService service) {
        return service.mNotificationManager;
    }
}
