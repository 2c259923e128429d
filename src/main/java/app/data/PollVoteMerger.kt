/*
 * Folds poll votes into their poll questions in a message list. Items that aren't Message are
 * dropped and POLL_VOTE messages are left out of the result. Each vote sets chosenAnswerId on the
 * first POLL_QUESTION whose question identifier equals the vote's poll, and that question object
 * is changed in place.
 */
package app.data

import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessageType
import nl.obleria.npo.domain.model.PollQuestionBody
import nl.obleria.npo.domain.model.PollVoteBody

object PollVoteMerger {

    fun applyPollVotes(list: List<*>?): List<Message> {
        val objects: List<*> = list ?: emptyList<Any>()
        val messages = objects.filterIsInstance<Message>()

        val (votes, other) = messages.partition { item ->
            item.type == MessageType.POLL_VOTE
        }

        var result = other.toMutableList()
        for (vote in votes) {
            // Throws ClassCastException if a POLL_VOTE message has a body that isn't a
            // PollVoteBody.
            val poll = (vote.body as PollVoteBody).poll
            // The index comes from other but is used on result, which works because result is a
            // copy of other in the same order.
            val indexOfQuestion = other.indexOfFirst { m ->
                m.type == MessageType.POLL_QUESTION && (m.body as? PollQuestionBody)?.question?.identifier == poll
            }
            // A vote with no matching question is dropped without notice; when several votes name
            // the same poll, the last one wins.
            if (indexOfQuestion > -1) {
                val question = (result[indexOfQuestion].body as? PollQuestionBody)?.question
                question?.chosenAnswerId = (vote.body as PollVoteBody).answer
            }
        }

        return result
    }

}
