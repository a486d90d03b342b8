// Plain declaration of Glide's pooled message digest holder under the shrunk name the merged
// ZodiacMapper uses.
package digestpool

import java.security.MessageDigest

class MessageDigestWrapper(val digest: MessageDigest)
