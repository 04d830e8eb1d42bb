/*
 * Runs a suspend block as a two-step state machine, with or without a receiver and with or without
 * a context of its own. The first invokeSuspend call runs the block with the object itself as its
 * continuation. If the block suspends, its result arrives through a second call, which returns it
 * so the base class can pass it to the completion. The four classes share step and differ only in
 * their base class and in whether they pass a receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/** The first pass starts [start]; the second hands its result on to the completion. */
private fun step(label: Int, result: Result<Any?>, start: () -> Any?): Any? = when (label) {
    // A failure in the starting result is thrown before the block ever runs.
    0 -> { result.getOrThrow(); start() }
    1 -> result.getOrThrow()
    else -> error("This coroutine had already completed")
}

internal class CoroutineWithoutContext<T>(completion: Continuation<T>, private val block: suspend () -> T) :
    RestrictedContinuationImpl(completion as Continuation<Any?>) {
    /**
     * label++ hands step the old value and has already moved on, so a resumption from inside the
     * block reaches the second branch.
     */
    private var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? =
        step(label++, result) { (block as (Continuation<Any?>) -> Any?)(this) }
}

internal class CoroutineWithContext<T>(completion: Continuation<T>, context: CoroutineContext, private val block: suspend () -> T) :
    ContinuationImpl(completion as Continuation<Any?>, context) {
    private var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? =
        step(label++, result) { (block as (Continuation<Any?>) -> Any?)(this) }
}

internal class CoroutineWithValueWithoutContext<R, T>(completion: Continuation<T>, private val block: suspend R.() -> T, private val receiver: R) :
    RestrictedContinuationImpl(completion as Continuation<Any?>) {
    private var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? =
        step(label++, result) { (block as (R, Continuation<Any?>) -> Any?)(receiver, this) }
}

internal class CoroutineWithValueWithContext<R, T>(completion: Continuation<T>, context: CoroutineContext, private val block: suspend R.() -> T, private val receiver: R) :
    ContinuationImpl(completion as Continuation<Any?>, context) {
    private var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? =
        step(label++, result) { (block as (R, Continuation<Any?>) -> Any?)(receiver, this) }
}
