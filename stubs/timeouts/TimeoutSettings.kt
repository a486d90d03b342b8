// Plain declaration of ktor's HttpTimeout settings (connect and socket timeouts in milliseconds).
package timeouts

class TimeoutSettings(val connectTimeoutMillis: Long?, val socketTimeoutMillis: Long?)
