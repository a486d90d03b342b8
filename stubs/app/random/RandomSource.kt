// Plain declaration of the kotlin stdlib's internal platform random base (AbstractPlatformRandom).
package app.random

import java.util.Random

abstract class RandomSource {
    abstract fun getRandom(): Random
}
