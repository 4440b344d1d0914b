/*
 * Runs one photo through an image segmentation executor and posts the result to the view model's
 * LiveData. It first reads the EXIF orientation of the file at imagePath and builds a Matrix from
 * it, then decodes the bitmap and transforms it with that matrix. create and invoke let the
 * coroutine machinery start a fresh copy bound to the same view model, path and executor.
 * invokeSuspend does all the work in one pass and never suspends. Segmentation failures are logged
 * and posted as null, while EXIF read errors and unknown orientation values escape as exceptions.
 */
package app.sticker.cropper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import app.segmentation.ImageSegmentationModelExecutor;
import app.segmentation.SegmentationResult;

import androidx.exifinterface.media.ExifInterface;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.elvenia.stickermaker.cropper.MLExecutionViewModel$onApplyModel$1", f = "MLExecutionViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: MLExecutionViewModel.kt */
public final class OnApplyModelContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ImageSegmentationModelExecutor executor;
    public final String imagePath;
    public final MLExecutionViewModel viewModel;

    public OnApplyModelContinuation(MLExecutionViewModel viewModel, String imagePath, ImageSegmentationModelExecutor executor, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.imagePath = imagePath;
        this.executor = executor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Returns a new instance rather than this one, so each start gets its own state tied to
        // the given completion.
        OnApplyModelContinuation onApplyModelContinuation = new OnApplyModelContinuation(this.viewModel, this.imagePath, this.executor, completion);
        return (Continuation<Unit>) (Continuation) onApplyModelContinuation;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        // Creates the instance and runs it at once; the Unit passed as the resume value is ignored
        // by the body.
        return ((OnApplyModelContinuation) (Continuation) create(obj, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float degrees;
        SegmentationResult segmentationResult = null;
        File file = new File(this.imagePath);
        int orientation;
        try {
            // A missing tag yields 6, which the switch turns into a 90-degree rotation. An
            // unreadable file raises IOException, which is rethrown unchecked and is not caught by
            // the try below.
            orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 6);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The matrix starts as identity, so orientations 0 and 1 leave the image unchanged.
        Matrix matrix = new Matrix();
        // orientations 5 and 7 mirror first and then fall through to their rotation
        switch (orientation) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 3:
                degrees = 180.0f;
                matrix.postRotate(degrees);
                break;
            case 4:
                matrix.postScale(1.0f, -1.0f);
                break;
            case 5:
                matrix.postScale(-1.0f, 1.0f);
            case 8:
                degrees = 270.0f;
                matrix.postRotate(degrees);
                break;
            // For example, 7 scales x by -1 and then, by falling into case 6, rotates by 90
            // degrees; 5 applies the same scale followed by 270.
            case 7:
                matrix.postScale(-1.0f, 1.0f);
            case 6:
                degrees = 90.0f;
                matrix.postRotate(degrees);
                break;
            // Any value outside 0 to 8 stops the run here, before any decoding.
            default:
                throw new IllegalArgumentException("Invalid orientation: " + orientation);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        Bitmap originalBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Applies the matrix to the whole image, measured from the first decode, with filtering
        // on; a 90 or 270 rotation swaps the output's width and height.
        Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
        try {
            ImageSegmentationModelExecutor executor = this.executor;
            // With no executor the result stays null, so observers still receive a value.
            if (executor != null) {
                segmentationResult = executor.execute(rotatedBitmap);
            }
            // postValue is needed because onApplyModel launches this on an IO dispatcher thread,
            // not the main thread.
            this.viewModel.tmpSegmentationResultLiveData.postValue(segmentationResult);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Fail to execute ImageSegmentationModelExecutor: ");
            sb.append(e.getMessage());
            Log.e("MLExecutionViewModel", sb.toString());
            this.viewModel.tmpSegmentationResultLiveData.postValue(null);
        }
        return Unit.INSTANCE;
    }
}
