/*
 * Packs four roles into one abstract class, chosen by the constructor and recorded in variant.
 * Variant 0 keeps a name table, type source and source info for toString. Variant 1 keeps a layout
 * config, inflater and message for getConfig. Variant 2 shares one compiled statement from a
 * WorkDatabase through acquire and release, and variant 3 keeps nothing. The untyped primary,
 * secondary and tertiary fields hold each role's values, and methods cast them to their own role's
 * types, so a method used under another variant throws ClassCastException.
 */
package app.ui.adapter

import actions.ActionCallback
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import common.LazyValue
import descriptors.SourceInfo
import display.DisplayLog
import display.LayoutConfig
import androidx.core.graphics.drawable.DrawableCompat as DrawableTint
import java.util.concurrent.atomic.AtomicBoolean
import metadata.NameTable
import model.ButtonModel
import model.DisplayMessage
import names.QualifiedName
import sources.CrystalDetailSource
import androidx.sqlite.db.SupportSQLiteStatement as CompiledStatement
import util.Lazies

abstract class ItemAdapterBase {
    // Selects which behaviour this instance provides; set by the constructor that was used.
    @JvmField
    val variant: Int

    /**
     * Variant 0 stores a CrystalDetailSource here, 1 a LayoutConfig, 2 an AtomicBoolean marking
     * the shared statement as taken, and 3 null.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Variant 0 stores a SourceInfo here, 1 a LayoutInflater, 2 a LazyValue yielding the shared
     * statement, and 3 null.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Variant 0 stores a NameTable here, 1 a DisplayMessage, 2 a WorkDatabase, and 3 null.
     */
    @JvmField
    var primary: Any? = null

    constructor() {
        variant = 3
    }

    constructor(config: LayoutConfig?, inflater: LayoutInflater?, message: DisplayMessage?) {
        variant = 1
        secondary = config
        tertiary = inflater
        primary = message
    }

    constructor(database: WorkDatabase) {
        variant = 2
        primary = database
        secondary = AtomicBoolean(false)
        // Lazy, so the statement is compiled on first use; compiling here would call the
        // subclass's getQuery before the subclass is initialised.
        tertiary = Lazies.lazyOf { createStatement() }
    }

    constructor(nameTable: NameTable?, typeSource: CrystalDetailSource?, source: SourceInfo?) {
        variant = 0
        primary = nameTable
        secondary = typeSource
        tertiary = source
    }

    // Hands out the shared statement once; while it is in use a fresh one is compiled.
    open fun acquire(): CompiledStatement {
        (primary as WorkDatabase).assertNotMainThread()
        // Only the caller that flips the flag from false to true gets the shared statement; two
        // acquires with no release between them get the shared one and then a freshly compiled
        // one.
        return if ((secondary as AtomicBoolean).compareAndSet(false, true)) {
            (tertiary as LazyValue).value as CompiledStatement
        } else {
            createStatement()
        }
    }

    /**
     * Asks the subclass for the SQL, checks the thread and transaction, then compiles the SQL on the
     * writable database.
     */
    open fun createStatement(): CompiledStatement {
        val query = getQuery()
        val database = primary as WorkDatabase
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(query)
    }

    /**
     * Meaningful for variant 1; variant 3 gives null and other variants throw ClassCastException.
     */
    open fun getConfig(): LayoutConfig? = secondary as LayoutConfig?

    open fun createClickListener(): View.OnClickListener? = null

    override fun toString(): String {
        return when (variant) {
            0 -> javaClass.simpleName + ": " + getQualifiedName()
            else -> super.toString()
        }
    }

    open fun release(statement: CompiledStatement) {
        // Identity check, so only the shared statement frees the flag. Reading value compiles the
        // shared statement if acquire never did.
        if (statement === (tertiary as LazyValue).value as CompiledStatement) {
            (secondary as AtomicBoolean).set(false)
        }
    }

    // Copies one column of all entries into the array, growing it when too small.
    open fun toArray(column: Int, array: Array<Any?>): Array<Any?> {
        var result = array
        val size = getSize()
        // Follows the Collection.toArray(T[]) convention: an array that is too short is replaced
        // by a new one of the same component type and exact size.
        if (result.size < size) {
            result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
        }
        for (index in 0 until size) {
            result[index] = getEntry(index, column)
        }
        // A longer array gets null right after the data: size 3 into length 5 fills indexes 0 to
        // 2, nulls index 3 and leaves index 4 untouched.
        if (result.size > size) {
            result[size] = null
        }
        return result
    }

    abstract fun notifyDataChanged()

    abstract fun getEntry(index: Int, column: Int): Any?

    abstract fun getIdMap(): Map<*, *>?

    abstract fun getSize(): Int

    abstract fun indexOfKey(key: Any?): Int

    abstract fun indexOfValue(value: Any?): Int

    abstract fun setItem(key: Any?, value: Any?)

    abstract fun removeAt(index: Int)

    abstract fun setValue(index: Int, value: Any?): Any?

    abstract fun getQuery(): String

    abstract fun getQualifiedName(): QualifiedName

    abstract val content: View

    abstract val imageCache: ImageView

    abstract val container: ViewGroup

    abstract fun getLayoutListener(
        actions: HashMap<*, *>,
        callback: ActionCallback
    ): ViewTreeObserver.OnGlobalLayoutListener

    companion object {
        @JvmStatic
        fun setEquals(set: Set<Any?>?, o: Any?): Boolean {
            // Mirrors Set.equals: the same reference (both null included) is equal and a non-Set
            // never is. Otherwise sizes must match and containsAll must hold, so {1,2} equals
            // {2,1} but not {1}.
            if (set === o) {
                return true
            }
            if (o is Set<*>) {
                // A null set against a real Set throws from set!!, and containsAll may throw
                // ClassCastException; both count as not equal.
                try {
                    if (set!!.size == o.size && set.containsAll(o)) {
                        return true
                    }
                    return false
                } catch (e: NullPointerException) {
                    return false
                } catch (e: ClassCastException) {
                    return false
                }
            }
            return false
        }

        @JvmStatic
        fun setViewBackgroundColor(view: View?, color: String?) {
            // A null view or an empty color does nothing; an unparsable color is logged and the
            // background is left unchanged.
            if (view != null && !TextUtils.isEmpty(color)) {
                try {
                    view.setBackgroundColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    DisplayLog.error("Error parsing background color: " + e.toString() + " color: " + color)
                }
            }
        }

        @JvmStatic
        fun setupButton(button: Button, model: ButtonModel) {
            val labelColor = model.label.hexColor
            val buttonColor = model.hexColor
            // Only the background tint is guarded: a bad label color still throws
            // IllegalArgumentException from setTextColor, after the text is already set.
            try {
                val background = button.background
                DrawableTint.setTint(background, Color.parseColor(buttonColor))
                button.background = background
            } catch (e: IllegalArgumentException) {
                DisplayLog.error("Error parsing background color: " + e.toString())
            }
            button.text = model.label.text
            button.setTextColor(Color.parseColor(labelColor))
        }
    }
}
