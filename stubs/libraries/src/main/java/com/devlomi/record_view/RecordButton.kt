// Stand-in for RecordView's hold-to-record button (not served by any registry): it records nothing itself.
// A press starts its RecordView, sliding the finger left by a third of the screen cancels it, and releasing
// finishes it; the app records the sound with Android's MediaRecorder in the listener.
package com.devlomi.record_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

open class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var recordView: RecordView? = null
    private var downX = 0f

    init {
        isClickable = true
    }

    fun setRecordView(recordView: RecordView) {
        this.recordView = recordView
    }

    /** Lets the pressed button draw outside its parent. */
    open fun setClip(v: View) {
        (v.parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setClip(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val recordView = recordView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                recordView.start()
            }
            MotionEvent.ACTION_MOVE ->
                if (downX - event.rawX > resources.displayMetrics.widthPixels / 3f) recordView.cancel()
            MotionEvent.ACTION_UP -> recordView.finish()
            MotionEvent.ACTION_CANCEL -> recordView.cancel()
        }
        return true
    }
}
