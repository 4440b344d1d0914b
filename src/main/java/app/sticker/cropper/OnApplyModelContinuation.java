package app.sticker.cropper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import app.segmentation.ImageSegmentationModelExecutor;
import app.segmentation.SegmentationResult;

import f.a.h0;

import java.io.File;

import k.l_2;
import k.n.d;
import k.n.k.a.e;
import k.n.k.a.h_2;
import k.p.b.p_2;

@e(c = "com.elvenia.stickermaker.cropper.MLExecutionViewModel$onApplyModel$1", f = "MLExecutionViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: MLExecutionViewModel.kt */
public final class OnApplyModelContinuation extends h_2 implements p_2<h0, d<? super l_2>, Object> {
    public final ImageSegmentationModelExecutor executor;
    public final String imagePath;
    public final MLExecutionViewModel viewModel;

    public OnApplyModelContinuation(MLExecutionViewModel viewModel, String imagePath, ImageSegmentationModelExecutor executor, d completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.imagePath = imagePath;
        this.executor = executor;
    }

    @Override
    public final d<l_2> l(Object obj, d<?> completion) {
        // Each start gets a fresh instance bound to the new completion, so every run begins from
        // the same captured arguments.
        OnApplyModelContinuation onApplyModelContinuation = new OnApplyModelContinuation(this.viewModel, this.imagePath, this.executor, completion);
        return (d<l_2>) (d) onApplyModelContinuation;
    }

    @Override
    public final Object e(h0 obj, d<? super l_2> completion) {
        return ((OnApplyModelContinuation) l(obj, completion)).m(l_2.a);
    }

    @Override
    public final Object m(Object obj) {
        float degrees;
        SegmentationResult segmentationResult = null;
        File file = new File(this.imagePath);
        // Orientation values outside 0 to 8 reach the default branch, which throws and aborts the
        // run before any decoding.
        int orientation = new g.l.a.a(file.getAbsolutePath()).k("Orientation", 6);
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
            case 7:
                matrix.postScale(-1.0f, 1.0f);
            case 6:
                degrees = 90.0f;
                matrix.postRotate(degrees);
                break;
            default:
                throw new IllegalArgumentException("Invalid orientation: " + orientation);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        Bitmap originalBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The size comes from the first decode while the pixels come from the second, so the crop
        // region relies on both decodes matching.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Width and height here are the size before rotation; createBitmap applies the matrix, so
        // 90 and 270 degree cases swap the output dimensions.
        Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
        try {
            ImageSegmentationModelExecutor executor = this.executor;
            // With no executor the live data still receives null, so observers are always told the
            // run has finished.
            if (executor != null) {
                segmentationResult = executor.execute(rotatedBitmap);
            }
            this.viewModel.tmpSegmentationResultLiveData.i(segmentationResult);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Fail to execute ImageSegmentationModelExecutor: ");
            sb.append(e.getMessage());
            Log.e("MLExecutionViewModel", sb.toString());
            // A failed segmentation is logged and posted as null, in the same way as a missing
            // executor.
            this.viewModel.tmpSegmentationResultLiveData.i(null);
        }
        return l_2.a;
    }
}
