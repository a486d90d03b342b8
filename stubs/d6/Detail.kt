// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Remote Config's component (i_2; a() the default config, whose j holds the rollouts subscriptions: d the subscribers, a_2 the rollouts state fetcher, c the executor).
package d6

abstract class i_2 {
    abstract fun a(): Config

    abstract class Config {
        abstract val j: Subscriptions
    }

    abstract class Subscriptions {
        abstract val a_2: Any?
        abstract val c: Any?
        abstract val d: Any?
    }
}
