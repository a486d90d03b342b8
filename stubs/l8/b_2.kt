// Plain declaration of a Realm Kotlin internal: the event StateObserver mode 5 emits into W7.d0_2.n.
package l8

class b_2
