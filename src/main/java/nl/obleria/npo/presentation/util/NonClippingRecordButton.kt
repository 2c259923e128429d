/*
 * A RecordButton whose setClip override does nothing, so the base class's setClip behaviour never
 * runs on the view it is passed.
 */
package nl.obleria.npo.presentation.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.devlomi.record_view.RecordButton

class NonClippingRecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecordButton(context, attrs, defStyleAttr) {
    override fun setClip(v: View) = Unit
}
