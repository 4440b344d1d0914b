/*
 * Re-applies the most recently undone stroke by moving it and its width back onto the active
 * lists, then redraws; it mirrors UndoClickListener.
 */
package app.eraser.ui;

import android.view.View;

import com.elvenia.stickermaker.eraser.EraserActivity;

public class RedoClickListener implements View.OnClickListener {
    public final EraserActivity activity;

    public RedoClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EraserActivity a = this.activity;
        if (a.undoneStrokes.size() != 0) {
            // Redo is switched off when this call takes the only remaining undone stroke.
            if (a.undoneStrokes.size() - 1 == 0) {
                a.redoButton.setEnabled(false);
            }
            // Both lists are indexed by the last undone stroke position
            int last = a.undoneStrokes.size() - 1;
            // Each pair of lists must stay the same length and order, or widths end up attached to
            // the wrong strokes.
            a.strokes.add(a.undoneStrokes.remove(last));
            a.strokeWidths.add(a.undoneStrokeWidths.remove(last));
            if (!a.undoButton.isEnabled()) {
                a.undoButton.setEnabled(true);
            }
            a.redrawStrokes();
        }
    }
}
