/*
 * Creates a new MediaRecorder bound to the given context on each call.
 */
package app.messages.ui;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class RecorderFactory {

    /**
     * The MediaRecorder constructor that takes a Context needs Android API 31 or later.
     */
    public static MediaRecorder createRecorder(Context context) {
        return new MediaRecorder(context);
    }

}
