// Stand-in for Fotoapparat's camera preview view (not served by any registry): a camera is a device, so
// the preview is a plain fill in the colour of the picture the running lens would take.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
