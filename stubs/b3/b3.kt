// Plain declarations of the data-transport backends (cct, json) that app/di/viewmodel/SingletonProvider kinds 7 and 8 hand out; nothing in the app reads them.
package b3

class l_2 {
    companion object {
        @JvmField val d = l_2()
    }
}

class a {
    companion object {
        @JvmField val f = a()
    }
}
