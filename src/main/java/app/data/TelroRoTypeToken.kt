package app.data

import nl.obleria.npo.domain.model.TelroRo
import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument to TelroRo? for ModelConverter.parseTelroRo.
 */
internal class TelroRoTypeToken : TypeToken<TelroRo?>()
