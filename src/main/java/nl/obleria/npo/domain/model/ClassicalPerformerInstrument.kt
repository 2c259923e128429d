/*
 * Pairs a performer with an instrument, where either side may be null, in a Java-serializable
 * record.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

class ClassicalPerformerInstrument(
    val performer: ClassicalPerformer? = null,
    val instrument: ClassicalInstrument? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 12L
    }
}
