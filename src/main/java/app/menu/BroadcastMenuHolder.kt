/*
 * Bundles several roles in one abstract holder: each constructor records a type code and fills two
 * untyped slots. Each method casts those slots to the types its role needs, so a method works only
 * on an instance built by the matching constructor. buildLoader reads a context and a data class,
 * wrapMenuItem reads a context and a lazily built wrapper cache, and toString renders a content
 * string with header parameters. register and unregister keep a broadcast receiver in the first
 * slot and use the activity delegate in the second.
 */
package app.menu

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem

import channel.Channel
import channel.ChannelCallback

import collection.CompactMap

import delegate.ActivityDelegate

import header.HeaderParameter
import header.HeaderSeparators

import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry

import androidx.core.internal.view.SupportMenuItem as ExtendedMenuItem

import receiver.CallbackReceiver

import androidx.appcompat.view.menu.MenuItemWrapperICS as MenuItemWrapper

import java.io.File

abstract class BroadcastMenuHolder : LoaderFactory {
    // Selects which role this instance plays and how the two slots below are used
    private val typeCode: Int
    private var imageLoaderLocal: Any? = null
    private var usageValue: Any? = null

    constructor(channel: Channel, callback: ChannelCallback) {
        typeCode = 1
        imageLoaderLocal = channel
        usageValue = callback
    }

    constructor(context: Context) {
        typeCode = 4
        imageLoaderLocal = context
    }

    constructor(context: Context, dataClass: Class<*>) {
        typeCode = 0
        imageLoaderLocal = context
        usageValue = dataClass
    }

    constructor(menu: ActivityDelegate) {
        typeCode = 2
        usageValue = menu
    }

    constructor(content: String, parameters: List<HeaderParameter>) {
        typeCode = 3
        imageLoaderLocal = content
        usageValue = parameters
    }

    /**
     * Expects the context and data class from the two-argument Context constructor, and builds
     * File-to-class and Uri-to-class loaders for ContentUriLoader.
     */
    override fun buildLoader(loader: LoaderRegistry): Loader {
        return ContentUriLoader(
            imageLoaderLocal as Context,
            loader.build(File::class.java, usageValue as Class<*>),
            loader.build(Uri::class.java, usageValue as Class<*>),
            usageValue as Class<*>
        )
    }

    /**
     * Plain items come back unchanged; each ExtendedMenuItem gets one wrapper, created on first
     * request and then reused from the cache in the second slot.
     */
    fun wrapMenuItem(menuItem: MenuItem): MenuItem {
        if (menuItem !is ExtendedMenuItem) {
            return menuItem
        }
        if (usageValue == null) {
            usageValue = CompactMap<ExtendedMenuItem, MenuItem>()
        }
        @Suppress("UNCHECKED_CAST")
        val menuItemInsteadOf = (usageValue as CompactMap<ExtendedMenuItem, MenuItem>).getOrDefault(menuItem, null)
            ?: MenuItemWrapper(imageLoaderLocal as Context, menuItem)
                .also { (usageValue as CompactMap<ExtendedMenuItem, MenuItem>).put(menuItem, it) }

        return menuItemInsteadOf
    }

    abstract fun createFilter(): IntentFilter

    abstract fun refresh()

    override fun toString(): String {
        when (typeCode) {
            3 -> {
                @Suppress("UNCHECKED_CAST") val parameters = usageValue as List<HeaderParameter>
                val accumulator = imageLoaderLocal as String
                if (parameters.isEmpty()) {
                    return accumulator
                }
                // Sizes the builder for "; ", "=" and the unescaped parts: text/plain with
                // charset=utf-8 gives 10 + 7 + 5 + 3 = 25, the exact length of the result.
                val totalSize = accumulator.length + parameters.sumOf { it.name.length + it.value.length + 3 }
                val builder = StringBuilder(totalSize).apply { append(accumulator) }
                parameters.indices.forEach { index ->
                    val parameter = parameters[index]
                    builder.append("; ").append(parameter.name).append("=").append(parameter.value.escapeIfNeeded())
                }
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    abstract fun getTypeCode(): Int

    /**
     * Needs the delegate constructor; the receiver is registered only when the filter has an
     * action, and because unregister has just cleared the slot, a fresh CallbackReceiver is made
     * each time.
     */
    fun register() {
        unregister()
        val intentFilter = createFilter()
        if (intentFilter.countActions() != 0) {
            if (imageLoaderLocal == null) imageLoaderLocal = CallbackReceiver(this, 3)
            (usageValue as ActivityDelegate).context.registerReceiver(imageLoaderLocal as CallbackReceiver, intentFilter)
        }
    }

    fun unregister() {
        if (imageLoaderLocal != null) {
            // Android throws IllegalArgumentException for a receiver it does not know; ignoring it
            // lets the slot still be cleared.
            try {
                (usageValue as ActivityDelegate).context.unregisterReceiver(imageLoaderLocal as CallbackReceiver)
            } catch (_: IllegalArgumentException) {
            }
            imageLoaderLocal = null
        }
    }
}

// Leaves a value as it is when it is already quoted or needs no quoting; empty values and values with separators get quoted
private fun String.escapeIfNeeded(): String = when {
    isEmpty() -> quote()
    isQuoted() -> this
    any { it in HeaderSeparators.separators } -> quote()
    else -> this
}

// A value counts as quoted when it is wrapped in quotes and every quote inside is escaped by an odd number of backslashes
private fun String.isQuoted(): Boolean {
    if (length < 2) {
        return false
    }
    if (first() != '"' || last() != '"') {
        return false
    }
    // A quote is always found, because the last character is one, and the loop ends on reaching
    // it; the backslash scan stops at index 0 at the latest.
    var startIndex = 1
    do {
        val index = indexOf('"', startIndex)
        if (index == lastIndex) {
            break
        }
        var slashesCount = 0
        var slashIndex = index - 1
        while (this[slashIndex] == '\\') {
            slashesCount++
            slashIndex--
        }
        // An even backslash count means the quote is unescaped: a\"b in quotes passes with one
        // backslash, while a"b in quotes fails with none.
        if (slashesCount % 2 == 0) {
            return false
        }
        startIndex = index + 1
    } while (startIndex < length)
    return true
}

/**
 * Wraps the value in quotes and escapes backslash, quote, newline, carriage return and tab, so a"b
 * becomes "a\"b".
 */
private fun String.quote(): String = buildString {
    append("\"")
    for (ch in this@quote) {
        when (ch) {
            '\\' -> append("\\\\")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            '\t' -> append("\\t")
            '"' -> append("\\\"")
            else -> append(ch)
        }
    }
    append("\"")
}
