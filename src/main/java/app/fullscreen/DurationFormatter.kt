/*
 * Turns a nullable seconds count into display text, returning null for null: either total whole
 * minutes, or clock-style time.
 */
package app.fullscreen

fun formatMinutes(seconds: Long?): String? {
    return seconds?.let {
        val hour = it / 3600
        val minutes = (it % 3600) / 60
        // For 3725 seconds, hour is 1 and minutes is 2, so time is 62 and prints 62m; leftover
        // seconds are dropped.
        val time = 60 * hour + minutes

        String.format("%1dm", time)
    }
}

fun formatDuration(seconds: Long?): String? {
    return seconds?.let {
        val hour = it / 3600
        val minutes = (it % 3600) / 60
        val second = (it % 3600 % 60) / 1
        if (hour >= 1) {
            String.format("%1d:%02d:%02d", hour, minutes, second)
        } else {
            String.format("%1d:%02d", minutes, second)
        }
    }
}
