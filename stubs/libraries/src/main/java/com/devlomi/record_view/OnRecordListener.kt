// Stand-in for RecordView's record listener (not served by any registry), with the calls the messenger's
// input bar handles: a press starts, a slide cancels, a release finishes, a press under a second is too short.
package com.devlomi.record_view

interface OnRecordListener {
    fun onStart()

    fun onCancel()

    /** [recordTime] is how long the button was held, in milliseconds. */
    fun onFinish(recordTime: Long, limitReached: Boolean)

    fun onLessThanSecond()
}
