package app.sticker.cropper;

import app.segmentation.SegmentationResult;

import f.a.h0;
import f.a.o1;
import f.a.t1;
import f.a.u;

import g.p.p_2;
import g.p.t;

import k.n.f_2;

/**
 * View model that owns the job and coroutine scope in which the segmentation runs, and the live
 * data that publishes its result.
 */
public final class MLExecutionViewModel extends t {
    public final u viewModelJob;
    public final h0 viewModelScope;
    public final p_2<SegmentationResult> tmpSegmentationResultLiveData = new p_2<>();

    public MLExecutionViewModel() {
        u job = c.k.a.a.a(null, 1, null);
        this.viewModelJob = job;
        o1.a jobKey = o1.d;
        t1 jobElement = (t1) this.viewModelJob;
        // the scope runs on the job, adding a fresh job only when the context holds none
        f_2 context = f_2.a.a_2.b(jobElement, jobKey) == null ? f_2.a.a_2.d(jobElement, c.k.a.a.a(null, 1, null)) : job;
        this.viewModelScope = new f.a.a.f_2(context);
    }
}
