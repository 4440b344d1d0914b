/*
 * Lets the user drag a view inside a FrameLayout by moving its left and top margins with the
 * finger. A release after few move events counts as a tap that focuses the layer. Drag state is
 * kept on the activity, so every listener there shares it. Each gesture must begin with
 * ACTION_DOWN to reset that state.
 */
package app.sticker.edit

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.elvenia.stickermaker.activity.StickerEditActivity
import com.elvenia.stickermaker.malayalam.R

class StickerTouchListener(private val activity: StickerEditActivity, private val index: Int) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.moveCount = 0
                val lParams = view.layoutParams as FrameLayout.LayoutParams
                // This is the finger's offset from the view's left margin, in screen coordinates.
                // For example, rawX 300 with leftMargin 120 gives 180, and a later move to rawX
                // 350 sets leftMargin to 170.
                activity.grabOffsetX = (x - lParams.leftMargin).toInt()
                activity.grabOffsetY = (y - lParams.topMargin).toInt()
            }
            MotionEvent.ACTION_UP -> {
                Log.d(StickerEditActivity.TAG, "Up " + activity.moveCount + " Index : " + index)
                // only a few move events in between count as a tap
                if (activity.moveCount <= 5)
                    activity.focusTextLayer(activity.textLayers.indexOf(view))
            }
            MotionEvent.ACTION_MOVE -> {

                // The count stops at 50; on release only whether it is 5 or less matters.
                if (activity.moveCount < 50)
                    activity.moveCount = activity.moveCount + 1
                activity.showSaveButton()
                val lParams = view.layoutParams as FrameLayout.LayoutParams
                lParams.leftMargin = (x - activity.grabOffsetX).toInt()
                lParams.topMargin = (y - activity.grabOffsetY).toInt()
                lParams.rightMargin = -250
                lParams.bottomMargin = -250
                view.layoutParams = lParams
            }
        }
        activity.findViewById<FrameLayout>(R.id.drawLayout).invalidate()
        return true
    }

}
