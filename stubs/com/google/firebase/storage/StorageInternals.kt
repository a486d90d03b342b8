// Plain declaration of Firebase Storage's StorageTask under its shrunk name (m_2: a_2 its sync object),
// used by app/presentation/handlers/MultiTaskRunnable kind 10.
package com.google.firebase.storage

abstract class m_2 {
    @JvmField val a_2 = Any()
}
