package nl.obleria.npo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil

/** Runs the main looper until this LiveData holds a value that [done] accepts, and returns it. */
fun <T> LiveData<T>.awaitValue(done: (T) -> Boolean = { true }): T {
    awaitUntil { value?.let(done) == true }
    return value!!
}

/** The items that a screen's adapter has from this paged list once [done] accepts them. */
fun <T : Any> LiveData<PagingData<T>>.awaitItems(done: (List<T>) -> Boolean): List<T> {
    val list = ScreenBackend.pagedList<T> { a, b -> a == b }
    val screen = CoroutineScope(Dispatchers.Main)
    val adapter = Observer<PagingData<T>> { screen.launch { list.submitData(it) } }
    observeForever(adapter)
    try {
        awaitUntil { done(list.snapshot().items) }
        return list.snapshot().items
    } finally {
        removeObserver(adapter)
        screen.cancel()
    }
}
