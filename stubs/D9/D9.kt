// Plain declarations of kotlin-reflect's class deserializer (g_2), its key (f_2), class data (ClassData, ClassProto), finder (e_2), deserialization components (Components) and context (k_2), used by app/calendar/DispatchingLambda kind 2.
package D9

class ClassProto(@JvmField val L: Any?, @JvmField val N: Any?)

class ClassData(@JvmField val a: Any?, @JvmField val b: ClassProto, @JvmField val c: Any?, @JvmField val d: Any?)

class f_2(@JvmField val a: q9.b_2, @JvmField val b: ClassData?)

abstract class e_2 {
    abstract fun h(classId: q9.b_2): ClassData?
}

abstract class k_2

abstract class Components {
    @JvmField var k: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    abstract fun a(fragment: R8.F_2, nameResolver: Any?, typeTable: l.m_2, versionRequirements: Any?, metadataVersion: Any?, containerSource: Any?): k_2
}

abstract class g_2(@JvmField val a: Components) {
    abstract fun a(classId: q9.b_2, data: ClassData?): Any?

    companion object {
        @JvmField val c: Set<q9.b_2> = emptySet()
    }
}
