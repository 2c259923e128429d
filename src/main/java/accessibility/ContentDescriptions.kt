package accessibility

import android.content.Context
import app.resources.R

/** The title, then the subtitle when there is one, as one sentence for a screen reader. */
fun contentDescriptionOf(context: Context, title: String, subtitle: String?): String =
    if (subtitle.isNullOrBlank()) title
    else context.getString(R.string.supporting_text_label_format, title) + subtitle
