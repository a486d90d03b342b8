// Plain declarations of the measurement service's host (its components and their state checks) and
// the component interface operation/AbstractHolder implements.
package service

import android.content.Context
import config.ValidatorProvider
import tracking.Tracker

abstract class EventHost {
    abstract val taskQueue: TaskQueue
    abstract val context: Context
    abstract val tracker: Tracker
    abstract val settings: ValidatorProvider
    abstract val store: Store
    abstract val inner: Inner
    abstract val primaryOwner: PrimaryOwner
    abstract val secondaryOwner: SecondaryOwner

    companion object {
        fun checkActive(component: Any?) {}
        fun checkInitialized(component: Any?) {}
    }
}

interface HostComponent {
    fun getContext(): Context
    fun getTracker(): Tracker
    fun getSettings(): ValidatorProvider
    fun getStore(): Store
    fun getTaskQueue(): TaskQueue
}

interface TaskQueue {
    fun flush()
}

interface Store

interface Inner

interface PrimaryOwner

interface SecondaryOwner
