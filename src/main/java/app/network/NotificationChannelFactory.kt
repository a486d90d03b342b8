/*
 * Holds a context and an integer kind, and acts both as a value provider that returns the system
 * ConnectivityManager and as a delegate factory that builds a ConnectivityDelegate. The first
 * constructor keeps the given context only for kind 5; for other kinds it stores the non-null
 * application context. The second constructor always keeps the given context.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import com.google.android.gms.common.internal.Preconditions
import inject.ValueProvider

/** Provides the system ConnectivityManager and builds connectivity delegates selected by [kind]. */
internal class NotificationChannelFactory : DelegateFactory, ValueProvider {
    val kind: Int
    val context: Context

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> this.context = context
            else -> {
                // Preconditions.checkNotNull throws NullPointerException on null, so a missing
                // context or application context fails here rather than later.
                Preconditions.checkNotNull(context)
                val applicationContext = context.applicationContext
                Preconditions.checkNotNull(applicationContext)
                this.context = applicationContext
            }
        }
    }

    // Keeps the given context as it is, without switching to the application context.
    constructor(context: Context, kind: Int, useGivenContext: Boolean) {
        this.kind = kind
        this.context = context
    }

    /**
     * The cast is to a nullable type, so a null result from getSystemService comes back as null
     * instead of throwing.
     */
    override fun get(): Any? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    override fun build(params: DelegateRegistry): Delegate = when (kind) {
        // Only kind 0 gives 0 as the second argument; every other kind, 5 included, gives 1.
        0 -> ConnectivityDelegate(context, 0)
        else -> ConnectivityDelegate(context, 1)
    }
}
