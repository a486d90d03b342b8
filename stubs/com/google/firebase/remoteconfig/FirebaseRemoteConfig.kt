// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not served here. The
// "server" template is FirebaseRemoteConfig.serverValues with a version (empty, version 1, as
// shipped); fetchAndActivate activates a newer template and answers whether it did. Defaults come
// from a map or a <defaultsMap> XML resource.
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var activeVersion = 0L

    /** The published template (stand-in only): tests may change it and raise serverVersion. */
    val serverValues = HashMap<String, String>()
    var serverVersion = 1L

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this) { this.defaults.putAll(defaults.mapValues { it.value.toString() }) }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> = try {
        setDefaultsAsync(parse(app.applicationContext.resources.getXml(resourceId)))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun fetchAndActivate(): Task<Boolean> = synchronized(this) {
        if (serverVersion <= activeVersion) return Tasks.forResult(false)
        active.clear()
        active.putAll(serverValues)
        activeVersion = serverVersion
        Tasks.forResult(true)
    }

    /** The active value, else the default, as a boolean ("true"/"1"/"yes"/"on"); false when neither is set. */
    fun getBoolean(key: String): Boolean = synchronized(this) {
        (active[key] ?: defaults[key])?.lowercase() in setOf("true", "1", "yes", "on")
    }

    private fun parse(parser: XmlResourceParser): Map<String, String> {
        val values = HashMap<String, String>()
        var key: String? = null
        var value: String? = null
        var tag: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                XmlResourceParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) values[key] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        return values
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig =
            app.component(FirebaseRemoteConfig::class.java) { FirebaseRemoteConfig(app) }
    }
}
