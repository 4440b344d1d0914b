package app.sticker.pager

import com.google.android.gms.tasks.Task
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The suspend extension whose body is TasksKt.await (its Java form, in this package).
suspend fun <TResult> Task<TResult>.await(): TResult =
    suspendCoroutineUninterceptedOrReturn { TasksKt.await(this, it) }
