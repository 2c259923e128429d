/*
 * Text view that cuts long text to a fixed number of lines, ends it with a colored read-more
 * label, and switches between the cut and full text on tap. Truncation needs the text Layout to
 * find line ends. So after each setText it is posted at once if the view is already laid out, or
 * after the next layout change otherwise. applyTruncation saves the full text as expandedText,
 * builds collapsedText and shows it. applyState swaps between the two texts and notifies
 * changeListener. Because applyState also goes through setText, every swap schedules another
 * truncation pass, which shouldSkipTruncation rejects while expanded or when the collapsed text is
 * already shown.
 */
package nl.obleria.npo.presentation.util

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import app.extensions.getThemeColor
import app.resources.AttrArrays
import app.resources.StringIds
import theme.ThemeAttrs

class ReadMoreTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

	private var maxLines = 4
	private var readMoreText: String = context.getString(StringIds.readMore)
	private var readMoreColor: Int = context.getThemeColor(ThemeAttrs.highlightColor)
	var state: State = State.COLLAPSED
		private set
	/**
	 * Both texts stay empty until the first truncation. collapse and expand refuse to switch to an
	 * empty text, so text short enough to skip truncation cannot be toggled.
	 */
	private var expandedText: CharSequence = EMPTY_TEXT
	private var collapsedText: CharSequence = EMPTY_TEXT
	var changeListener: StateChangeListener? = null

	init {
		// The click is registered on super because the override below throws; tapping is reserved
		// for toggling.
		super.setOnClickListener(object : OnClickListener {
			override fun onClick(view: View?) {
				toggle()
			}
		});
		readStyleAttributes(context, attrs, defStyle)
	}

	override fun setOnClickListener(listener: OnClickListener?) {
		throw UnsupportedOperationException("You can not use OnClickListener in ReadMoreTextView")
	}

	override fun setText(text: CharSequence?, type: BufferType?) {
		super.setText(text, type)
		// Line positions are only valid once layout is current, so a pending layout request forces
		// the listener path.
		if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
			post(PostLayoutRunnable(this))
		} else {
			addOnLayoutChangeListener(object : OnLayoutChangeListener {
				override fun onLayoutChange(
					v: View?,
					left: Int,
					top: Int,
					right: Int,
					bottom: Int,
					oldLeft: Int,
					oldTop: Int,
					oldRight: Int,
					oldBottom: Int,
				) {
					// The listener removes itself, so each setText triggers at most one truncation
					// from it.
					v?.removeOnLayoutChangeListener(this)
					post(PostLayoutRunnable(this@ReadMoreTextView))
				}
			})
		}
	}

	fun isCollapsed(): Boolean {
		return state == State.COLLAPSED
	}

	fun isExpanded(): Boolean {
		return state == State.EXPANDED
	}

	fun toggle() {
		when (state) {
			State.EXPANDED -> {
				collapse()
			}

			State.COLLAPSED -> {
				expand()
			}
		}
	}

	fun collapse() {
		if (!isCollapsed() && collapsedText.isNotEmpty()) {
			applyState(State.COLLAPSED)
		}

	}

	fun expand() {
		if (!isExpanded() && expandedText.isNotEmpty()) {
			applyState(State.EXPANDED)
		}
	}

	private fun applyState(value: State) {
		state = value
		var text: CharSequence = when (value) {
			State.EXPANDED -> {
				// Only expanding lifts the line limit. The collapsed branch leaves maxLines as it
				// is and relies on collapsedText already being cut.
				setMaxLines(Integer.MAX_VALUE)
				expandedText
			}

			State.COLLAPSED -> {
				collapsedText
			}
		}
		setText(text)
		var changeListener = this.changeListener
		changeListener?.onStateChanged(value)
	}

	private fun applyTruncation() {
		if (shouldSkipTruncation()) {
			return
		}

		// this.text is the full text here, because shouldSkipTruncation turns away passes where
		// the collapsed text is showing.
		this.expandedText = this.text
		this.setMaxLines(this.maxLines)
		val truncatedAt = measureReadMoreOffset(this.maxLines, readMoreText)
		val end = this.layout.getLineVisibleEnd(maxLines - 1)
		// For example, if the last kept line ends at 200 and 12 characters must go, characters 0
		// to 186 are kept, because the end index 200 minus 1 minus 12 gives 187.
		val textToAppend: String = this.expandedText.subSequence(0, end - 1 - truncatedAt).toString()

		val sb = SpannableStringBuilder().apply {
			append(textToAppend)
			val readMoreColorSpan = ForegroundColorSpan(readMoreColor)
			val start = this@apply.length
			append(readMoreText)
			setSpan(
				readMoreColorSpan,
				start,
				this@apply.length,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE
			)
		}
		collapsedText = SpannedString(sb)

		// This assignment goes back through setText and posts another pass, which is skipped
		// because the text now equals collapsedText.
		text = collapsedText
	}

	// Counts how many characters of the last visible line must go so that the read-more text fits behind it
	private fun measureReadMoreOffset(maxLine: Int, readMoreText: String): Int {
		// This is the index of the second-to-last kept line. When maxLines is 1 it is negative,
		// lineEnd becomes -1, and the measured line starts at character 0.
		val llin = maxLine - 2
		val lineEnd = if (llin < 0) -1 else this.layout.getLineVisibleEnd(llin)
		// This assumes exactly one character, such as a space or newline, separates the visible
		// end of one line from the start of the next.
		val nextLineStart = lineEnd + 1

		val lineOfInterestEnd = this.layout.getLineVisibleEnd(maxLine - 1)

		val testSubtext: String = text.subSequence(nextLineStart, lineOfInterestEnd).toString()

		var bounds = Rect()
		paint.getTextBounds(testSubtext, 0, testSubtext.length, bounds)

		var truncationOffset = -1
		// Starting from zero, one trailing character is dropped per pass until that line's
		// remainder plus the read-more text is no wider than the view.
		do {
			truncationOffset++
			val shortenedSubtext = testSubtext.substring(0, testSubtext.length - truncationOffset)
			val measuredText = "$shortenedSubtext$readMoreText"
			paint.getTextBounds(measuredText, 0, measuredText.length, bounds)
		} while (bounds.width() > width)

		return truncationOffset
	}

	private fun shouldSkipTruncation(): Boolean {
		// Skipped when the view is invisible, when the text already fits, while expanded, or when
		// the collapsed text is already showing.
		return visibility == View.INVISIBLE ||
				lineCount <= this.maxLines ||
				isExpanded() ||
				text == null ||
				text == collapsedText
	}

	private fun readStyleAttributes(
		context: Context,
		attrs: AttributeSet?,
		defStyle: Int,
	) {
		// Unset attributes keep the field defaults: 4 lines, the readMore string and the theme
		// highlight color.
		context.obtainStyledAttributes(attrs, AttrArrays.readMoreTextView, defStyle, 0).apply {
			maxLines = getInt(AttrArrays.readMoreTextViewMaxLines, maxLines)
			readMoreText = getString(AttrArrays.readMoreTextViewText) ?: readMoreText
			readMoreColor = getColor(AttrArrays.readMoreTextViewColor, readMoreColor)
		}.recycle()
	}

	companion object {
		private const val EMPTY_TEXT = ""

		/**
		 * Companion entry point that lets PostLayoutRunnable reach the private applyTruncation.
		 */
		fun applyTruncationOf(view: ReadMoreTextView) {
			view.applyTruncation()
		}
	}

	interface StateChangeListener {
		fun onStateChanged(state: State);
	}

	enum class State {
		EXPANDED, COLLAPSED
	}
}
