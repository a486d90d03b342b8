/*
 * Plain declarations of the library delegate types (connectivity delegate factory) that
 * app/network/NotificationChannelFactory implements and builds; only what it uses.
 */
package app.network

import android.content.Context

interface DelegateFactory {
    fun build(params: DelegateRegistry): Delegate
}

interface Delegate

class DelegateRegistry

class ConnectivityDelegate(val context: Context, val variant: Int) : Delegate
