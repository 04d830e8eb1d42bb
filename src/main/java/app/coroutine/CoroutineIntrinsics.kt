/*
 * Builds start continuations for suspend lambdas with or without a receiver, and exposes
 * interception of a continuation. The file-level suppression gives access to Kotlin's internal
 * coroutine classes. If the lambda is already a BaseContinuationImpl, its own create is reused.
 * Otherwise it is wrapped in one of four classes, chosen by whether there is a receiver and
 * whether the completion's context is the empty one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** 为挂起函数创建一个以 [completion] 结束的协程续体, 不经过拦截. */
@SinceKotlin("1.3")
public fun <T> (suspend () -> T).createCoroutineFromSuspend(
    completion: Continuation<T>
) : Continuation<Unit> {
    // Compiled suspend lambdas extend BaseContinuationImpl and can create a fresh continuation
    // bound to completion themselves.
    if (this is BaseContinuationImpl) {
        return create(completion)
    } else {
        val context = completion.context
        // An identity check against the empty context selects the context-free wrapper.
        return if (context === EmptyCoroutineContext) {
            CoroutineWithoutContext(completion, this)
        } else {
            CoroutineWithContext(completion, context, this)
        }
    }
}

/** 为带接收者的挂起函数创建一个以 [completion] 结束的协程续体, 以 [receiver] 作为接收者. */
@SinceKotlin("1.3")
public fun <R, T> (suspend R.() -> T).createCoroutineWithValue(
    receiver: R,
    completion: Continuation<T>
) : Continuation<Unit> {
    if (this is BaseContinuationImpl) {
        return create(receiver, completion)
    } else {
        val context = completion.context
        return if (context === EmptyCoroutineContext) {
            CoroutineWithValueWithoutContext(completion, this, receiver)
        } else {
            CoroutineWithValueWithContext(completion, context, this, receiver)
        }
    }
}

/** 若为 [ContinuationImpl] 则返回其拦截后的续体, 否则返回自身. */
@SinceKotlin("1.3")
public fun <T> Continuation<T>.interceptedContinuation(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
