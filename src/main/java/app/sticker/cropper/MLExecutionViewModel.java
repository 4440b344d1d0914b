package app.sticker.cropper;

import app.segmentation.ImageSegmentationModelExecutor;
import app.segmentation.SegmentationResult;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

/**
 * View model that owns the job and coroutine scope in which the segmentation runs, and the live
 * data that publishes its result.
 */
public final class MLExecutionViewModel extends ViewModel {
    public final CompletableJob viewModelJob;
    public final CoroutineScope viewModelScope;
    public final MutableLiveData<SegmentationResult> tmpSegmentationResultLiveData = new MutableLiveData<>();

    public MLExecutionViewModel() {
        CompletableJob job = JobKt.Job(null);
        this.viewModelJob = job;
        // the scope runs on the job, adding a fresh job only when the context holds none
        this.viewModelScope = CoroutineScopeKt.CoroutineScope(job);
    }

    /**
     * Runs the segmentation of the photo at imagePath off the main thread; the result (or null)
     * is posted to tmpSegmentationResultLiveData.
     */
    public void onApplyModel(String imagePath, ImageSegmentationModelExecutor executor) {
        BuildersKt.launch(this.viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new OnApplyModelContinuation(this, imagePath, executor, null));
    }
}
