/*
 * Produces random request codes from 0x10000 up to Int.MAX_VALUE inclusive.
 */
package app.activityresult

import kotlin.random.Random

internal object RequestCodeGenerator : () -> Int {
    override fun invoke() = Random.nextInt(0x7FFF0000) + 0x10000
}
