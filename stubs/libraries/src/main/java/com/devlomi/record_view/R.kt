// Stand-in for RecordView's resource ids (not served by any registry): the id of the view that counts the
// recording time, which the messenger's input bar looks up to set its text size.
package com.devlomi.record_view

object R {
    object id {
        const val counter_time = 0x0d0a0001
    }
}
