// Plain declaration of a Firebase library factory that app/di/viewmodel/SingletonProvider kind 4 builds; nothing in the app reads it.
package P5

class i_2(@JvmField val kind: Int)
