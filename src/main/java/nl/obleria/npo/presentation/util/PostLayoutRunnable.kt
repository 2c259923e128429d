/*
 * Deferred task that runs read-more truncation on its view.
 */
package nl.obleria.npo.presentation.util

internal class PostLayoutRunnable(
	private val view: ReadMoreTextView,
) : Runnable {
	override fun run() {
		ReadMoreTextView.applyTruncationOf(view)
	}
}
