// Plain declaration of Glide's cache-key updater interface the merged ZodiacMapper implements.
package digests

import java.security.MessageDigest

interface DigestUpdater {
    fun update(bytes: ByteArray, value: Any?, digest: MessageDigest)
}
