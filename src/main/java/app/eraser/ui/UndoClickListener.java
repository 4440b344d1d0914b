/*
 * Withdraws the latest stroke by moving it and its width onto the undone lists, then redraws; it
 * mirrors RedoClickListener.
 */
package app.eraser.ui;

import android.view.View;

import com.elvenia.stickermaker.eraser.EraserActivity;

public class UndoClickListener implements View.OnClickListener {
    public final EraserActivity activity;

    public UndoClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EraserActivity a = this.activity;
        if (a.strokes.size() != 0) {
            // Undo is switched off when this call removes the only remaining stroke.
            if (a.strokes.size() - 1 == 0) {
                a.undoButton.setEnabled(false);
            }
            // Both lists are indexed by the last stroke position
            int last = a.strokes.size() - 1;
            // Stroke and width are moved together at one index, so the paired lists keep matching
            // lengths.
            a.undoneStrokes.add(a.strokes.remove(last));
            a.undoneStrokeWidths.add(a.strokeWidths.remove(last));
            if (!a.redoButton.isEnabled()) {
                a.redoButton.setEnabled(true);
            }
            a.redrawStrokes();
        }
    }
}
