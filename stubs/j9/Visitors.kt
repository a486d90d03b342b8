// Plain declarations of kotlin-reflect's annotation argument visitors (shrunk j9.k_2, j9.l_2), which app/support/DispatchListener implements.
package j9

interface k_2 {
    fun d()
    fun h(name: q9.f_2, value: v9.f_2)
    fun l(name: q9.f_2, enumClassId: q9.b_2, enumEntryName: q9.f_2)
    fun o(name: q9.f_2): l_2?
    fun p(name: q9.f_2, value: Any?)
    fun q(classId: q9.b_2, name: q9.f_2): k_2?
}

interface l_2
