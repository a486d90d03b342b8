// Plain declaration of a data-transport clock that app/di/viewmodel/SingletonProvider kinds 9 and up build; nothing in the app reads it.
package d3

class b_2(@JvmField val kind: Int)
