/*
 * Static helpers around Android APIs that take typed flags, class-typed parcelable lookups and
 * back-invocation callbacks. These APIs exist only on newer platform levels, so callers must check
 * the SDK version before calling them.
 */
package app.di.viewmodel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.crystals.FilterData;

public abstract class PackageCompat {

    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // This unchecked cast throws ClassCastException if the object is not an
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static Object getClientMessenger(Intent intent) {
        // Returns null when the intent has no extra under that key or the value is not a
        // Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getFilterData(Bundle arguments) {
        // Returns null when the bundle has no FilterData under this key.
        return arguments.getParcelable("filterData", FilterData.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // This priority is higher than the default of 0, so this callback is invoked ahead of
        // callbacks registered at the default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
