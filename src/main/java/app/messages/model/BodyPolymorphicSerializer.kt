/*
 * Picks the Body subtype a JSON object decodes into by checking, in a fixed order, which key it
 * contains. Only the presence of the key counts, never its value.
 */
package app.messages.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import nl.obleria.npo.domain.model.AudioBody
import nl.obleria.npo.domain.model.Body
import nl.obleria.npo.domain.model.GifBody
import nl.obleria.npo.domain.model.LinkBody
import nl.obleria.npo.domain.model.PhotoBody
import nl.obleria.npo.domain.model.PollQuestionBody
import nl.obleria.npo.domain.model.PollResultBody
import nl.obleria.npo.domain.model.PollVoteBody
import nl.obleria.npo.domain.model.TextBody

@Suppress("IMPLICIT_CAST_TO_ANY")
class BodyPolymorphicSerializer : JsonContentPolymorphicSerializer<Body>(Body::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Body> {
        // The order of the checks decides ties: an object holding both "photo" and "text" becomes
        // a PhotoBody, because the media keys are tested before "text".
        return when {
            element.jsonObject.containsKey("photo") -> PhotoBody.serializer()
            element.jsonObject.containsKey("audio") -> AudioBody.serializer()
            element.jsonObject.containsKey("animation") -> GifBody.serializer()
            else -> when {
                element.jsonObject.containsKey("link") -> LinkBody.serializer()
                element.jsonObject.containsKey("poll_question") -> PollQuestionBody.serializer()
                element.jsonObject.containsKey("poll_result") -> PollResultBody.serializer()
                element.jsonObject.containsKey("poll_vote") -> PollVoteBody.serializer()
                // Both "poll_vote" and "answer" lead to PollVoteBody, so a vote object can carry
                // either key.
                element.jsonObject.containsKey("answer") -> PollVoteBody.serializer()
                // "text" is tested last, so any object with one of the keys above wins over a
                // plain TextBody.
                element.jsonObject.containsKey("text") -> TextBody.serializer()
                else -> {
                    // Reached when none of the keys is present. Calling jsonObject on a non-object
                    // element also throws before any key is checked.
                    throw IllegalArgumentException("Doesn't know how to match that type of Body. Element: $element")
                }
            }
        }
    }
}
