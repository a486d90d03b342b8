/*
 * Starts with a copy of the given extras' map; the Int constructor copies EmptyExtras.instance.
 */
package app.viewmodel

class InitialCreationExtras : ExtrasBase {

    constructor(i: Int) : this(EmptyExtras.instance)

    constructor(initialExtras: ExtrasBase) : super() {
        map.putAll(initialExtras.map)
    }
}
