package app.sticker.pager;

import app.sticker.pager.glide.StickerCoroutineListener;
import app.sticker.pager.glide.StickerTaskCompleteListener;
import c.g.b.b.k.j0;
import c.g.b.b.k.j_2;
import c.g.b.b.k.l_2;
import c.k.a.a;

import k.n.d;
import k.n.i_2;

public final class TasksKt
{
    //Convert Task to Coroutine
    public static final <TResult> Object await(j_2 <TResult> $this$await, d<? super TResult> frame)
    {
        // Suspends the caller until one of the task listeners below resumes the continuation.
        i_2 continuation = new i_2(a.E(frame));

        j0 task = (j0) $this$await;
        task.g(l_2.a, new StickerCoroutineListener(continuation));
        task.e(l_2.a, new StickerTaskCompleteListener(continuation));

        // Returns either the result or the suspension marker when the task is still running.
        Object result = continuation.a();

        return result;
    }
}
