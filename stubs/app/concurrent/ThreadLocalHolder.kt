// Plain declaration of the kotlin stdlib's per-thread java.util.Random holder (app/random).
package app.concurrent

import java.util.Random

class ThreadLocalHolder(kind: Int) : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
