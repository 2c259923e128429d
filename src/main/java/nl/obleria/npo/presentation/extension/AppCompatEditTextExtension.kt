/*
 * Turns each text change of the edit field into a flow emission. A watcher is added when
 * collection starts and removed when collection ends.
 */
package nl.obleria.npo.presentation.extension

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun AppCompatEditText.textInputAsFlow(): Flow<CharSequence?> = callbackFlow {
    val listener = object : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend never suspends inside the UI callback. If the flow's buffer is full, this
            // value is dropped.
            trySend(s)
        }
    }
    addTextChangedListener(listener)

    // Keeps the flow open until the collector cancels. The watcher is then detached, so the view
    // no longer holds it.
    awaitClose {
        removeTextChangedListener(listener)
    }
}
