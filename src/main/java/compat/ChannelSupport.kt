package compat

/** The start calls this before creating the channel; nothing needs preparing on API 26 and later. */
object ChannelSupport {
    @JvmStatic
    fun prepare() {
    }
}
