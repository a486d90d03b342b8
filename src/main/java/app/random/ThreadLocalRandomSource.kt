package app.random

import app.concurrent.ThreadLocalHolder
import java.util.Random

/** Supplies a [Random] instance held separately for each thread. */
class ThreadLocalRandomSource : RandomSource() {
    val randomHolder = ThreadLocalHolder(1)

    /**
     * Each thread gets the instance held for it by randomHolder.
     */
    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
