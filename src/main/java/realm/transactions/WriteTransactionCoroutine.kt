/*
 * Runs a write transaction as a hand-written suspend lambda: it takes the writer's transaction
 * mutex, begins a transaction on the writable realm, runs the caller's block and commits, rolling
 * back on any failure. The label field records the resume point, 0 on first entry and 1 after the
 * mutex lock resumes, and the other fields keep locals alive across that suspension. After the
 * mutex is released, afterWrite runs and the block's result is returned, re-bound to a frozen
 * realm when it is a managed object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package realm.transactions

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class WriteTransactionCoroutine(
  val owner: RealmWriter,
  val transactionBlock: Function1<*, *>,
  completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * These fields save the locals while the coroutine is suspended on the mutex and are read back
   * in branch 1.
   */
  var result: Ref.ObjectRef<Any?>? = null

  var mutex: Mutex? = null

  var realmHolder: RealmWriter? = null

  var block: Function1<*, *>? = null

  var label: Int = 0

  var scope: Any? = null

  /**
   * Each start gets a fresh instance carrying the CoroutineScope in scope, and invoke then runs it
   * from label 0.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val c = WriteTransactionCoroutine(owner, transactionBlock, completion as Continuation<Any?>)
    c.scope = value
    return c as Continuation<Unit>
  }

  override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as
      Continuation<*>) as WriteTransactionCoroutine).invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(value: Result<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    val block1: Function1<*, *>
        val c: RealmWriter
    val mutex1: Mutex
        val result1: Ref.ObjectRef<Any?>
    val f: CoroutineScope
    when (label) {
      0 -> {
        value.getOrThrow()
        f = scope as CoroutineScope
        result1 = Ref.ObjectRef()
        c = owner
        mutex1 = c.transactionMutex
        block1 = transactionBlock
        scope = f
        result = result1
        mutex = mutex1
        realmHolder = c
        block = block1
        label = 1
        // If lock suspends, COROUTINE_SUSPENDED is returned and the coroutine re-enters with label
        // 1; if the lock is free, execution falls straight through to the transaction.
        if (suspend { mutex1.lock(null) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
      }
      1 -> {
        block1 = block!!
        c = realmHolder!!
        mutex1 = mutex!!
        result1 = result!!
        f = scope as CoroutineScope
        value.getOrThrow()
      }
      else -> {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
    }
    try {
      try {
        c.writableRealm().beginTransaction()
        // Cancellation is checked both before and after the block, so a cancelled scope never
        // commits and its CancellationException takes the rollback path.
        f.coroutineContext.ensureActive()
        result1.element = (block1 as Function1<Any?, Any?>).invoke(c.writableRealm())
        f.coroutineContext.ensureActive()
        // A commit happens only on an open realm that is still in a transaction, so a block that
        // ended the transaction itself commits nothing; a closed realm throws instead, and the
        // catch then attempts a rollback.
        if (!(c.closedFlag.a as Boolean) && c.writableRealm().isInTransaction()) {
          c.writableRealm().commitTransaction()
        } else if (c.closedFlag.a as Boolean) {
          throw IllegalStateException("Cannot commit transaction on closed realm")
        }
      } catch (e1: Throwable) {
        // Any failure, including a cancellation check, rolls back a still-open
        // transaction before rethrowing.
        if (c.writableRealm().isInTransaction()) {
          val realmPointer = c.writableRealm().realmReference().dbPointer
          val realmAddress = (realmPointer as LongPointerWrapper<*>).ptr
          // Makes sure the interop class is initialised before the native call
          io.realm.kotlin.internal.interop.B_2.a
          realmcJNI.realm_rollback(realmAddress)
        }
        throw e1
      }
    } finally {
      // The mutex is released whether the write commits or fails, and before afterWrite, so
      // afterWrite runs outside the lock.
      mutex1.unlock(null)
    }
    owner.writableRealm().afterWrite()
    val written = result1.element
    // A managed object written in the transaction is handed back bound to a frozen realm
    if (written is o8.b_2 && u8.g_2.p(written) != null) {
      val frozenRealm = owner.writableRealm().freeze()
      val resultValue = result1.element
      if (resultValue !is o8.b_2) {
        throw IllegalArgumentException("Did not recognize type to be frozen: $resultValue")
      }
      val reference = u8.g_2.p(resultValue) ?: return null
      // When t1.f_2.P is true, the object's pointer is resolved in the frozen realm and a new
      // reference is built; otherwise the result is returned unfrozen.
      return when (t1.f_2.P(resultValue)) {
        true -> {
          var frozenReference: ObjectReference? = null
          val wrapper = io.realm.kotlin.internal.interop.g_2.m(reference.objectPointer, frozenRealm.dbPointer)
          if (wrapper != null) {
            frozenReference = ObjectReference(reference.className, reference.type, frozenRealm, reference.mediator, wrapper)
          }
          u8.g_2.D(frozenReference!!)
        }
        false -> resultValue
      }
    }
    return result1.element
  }
}
