// Plain declarations of the library internals app/media/core/PreferencesProvider uses: kotlin's Pair
// (Tuple), Guava's toString helper, WorkManager's Room insert adapter and statements, and RecyclerView's
// package-private members and R8 access methods (c detachViewFromParent, a attachViewToParent), through reflection.
package app.media.core

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import java.lang.reflect.Field
import java.lang.reflect.Method

typealias Tuple = Pair<Any?, Any?>

object StringHelpers {
    @JvmStatic fun toStringHelper(self: Any): ToStringHelper = ToStringHelper(self.javaClass.simpleName)
}

class ToStringHelper(private val className: String) {
    private val parts = ArrayList<String>()

    /**
     * Takes the value first and the name second, the reverse of Guava's add(name, value), though
     * the text it adds is the same name=value entry inside ClassName{...}.
     */
    fun add(value: Any?, name: String): ToStringHelper {
        parts.add("$name=$value")
        return this
    }

    override fun toString(): String = parts.joinToString(", ", "$className{", "}")
}

class WorkInsertAdapter(@JvmField val database: WorkDatabase, @JvmField val kind: Int)

class WorkStatement(@JvmField val database: WorkDatabase, @JvmField val kind: Int)

/**
 * Each call finds RecyclerView's package-private and ViewGroup's protected members by reflection
 * and makes them accessible, so a member missing at run time throws NoSuchMethodException instead
 * of failing at compile time.
 */
object RecyclerViewInternals {
    @JvmStatic fun getChildViewHolderInt(child: View): RecyclerView.ViewHolder? =
        method(RecyclerView::class.java, "getChildViewHolderInt", View::class.java).invoke(null, child) as RecyclerView.ViewHolder?

    @JvmStatic fun c(recyclerView: RecyclerView, index: Int) {
        method(ViewGroup::class.java, "detachViewFromParent", Int::class.javaPrimitiveType!!).invoke(recyclerView, index)
    }

    @JvmStatic fun a(recyclerView: RecyclerView, child: View, index: Int, params: ViewGroup.LayoutParams) {
        method(ViewGroup::class.java, "attachViewToParent", View::class.java, Int::class.javaPrimitiveType!!, ViewGroup.LayoutParams::class.java)
            .invoke(recyclerView, child, index, params)
    }
}

// isComputingLayout
fun RecyclerView.N(): Boolean = isComputingLayout

// mPendingAccessibilityImportanceChange
@Suppress("UNCHECKED_CAST")
val RecyclerView.B0: MutableList<RecyclerView.ViewHolder>
    get() = field(RecyclerView::class.java, "mPendingAccessibilityImportanceChange").get(this) as MutableList<RecyclerView.ViewHolder>

// mOnChildAttachStateListeners
val RecyclerView.J: List<*>
    get() = field(RecyclerView::class.java, "mOnChildAttachStateListeners").get(this) as List<*>? ?: emptyList<Any?>()

fun RecyclerView.exceptionLabel(): String = method(RecyclerView::class.java, "exceptionLabel").invoke(this) as String

var RecyclerView.ViewHolder.pendingAccessibilityState: Int
    get() = field(RecyclerView.ViewHolder::class.java, "mPendingAccessibilityState").getInt(this)
    set(value) = field(RecyclerView.ViewHolder::class.java, "mPendingAccessibilityState").setInt(this, value)

var RecyclerView.ViewHolder.importanceBeforeHidden: Int
    get() = field(RecyclerView.ViewHolder::class.java, "mWasImportantForAccessibilityBeforeHidden").getInt(this)
    set(value) = field(RecyclerView.ViewHolder::class.java, "mWasImportantForAccessibilityBeforeHidden").setInt(this, value)

var RecyclerView.ViewHolder.flags: Int
    get() = field(RecyclerView.ViewHolder::class.java, "mFlags").getInt(this)
    set(value) = field(RecyclerView.ViewHolder::class.java, "mFlags").setInt(this, value)

fun RecyclerView.ViewHolder.isTmpDetached(): Boolean = method(RecyclerView.ViewHolder::class.java, "isTmpDetached").invoke(this) as Boolean

fun RecyclerView.ViewHolder.shouldIgnore(): Boolean = method(RecyclerView.ViewHolder::class.java, "shouldIgnore").invoke(this) as Boolean

fun RecyclerView.ViewHolder.addFlags(flags: Int) {
    method(RecyclerView.ViewHolder::class.java, "addFlags", Int::class.javaPrimitiveType!!).invoke(this, flags)
}

private fun field(owner: Class<*>, name: String): Field = owner.getDeclaredField(name).apply { isAccessible = true }

private fun method(owner: Class<*>, name: String, vararg types: Class<*>): Method =
    owner.getDeclaredMethod(name, *types).apply { isAccessible = true }
