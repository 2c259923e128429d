/*
 * Extension helpers on SerializationRegistry that take the result of a nullable lookup and, when
 * it is null, take their result from a SerializationErrors call that names the registry's
 * baseClass.
 */
package serialization.ext

import app.serialization.SerializationErrors
import app.serialization.SerializationRegistry
import serialization.encoding.Decoder
import serialization.encoding.Encoder

/**
 * A null protocol is passed unchanged to both decodeOrNull and missingDecoder.
 */
internal fun SerializationRegistry.decodeNonNull(decoder: Decoder, protocol: String?): DecodedValue =
    decodeOrNull(decoder, protocol) ?: SerializationErrors.missingDecoder(protocol, baseClass)

/**
 * missingEncoder receives the runtime class of value, not the declared Any type.
 */
internal fun SerializationRegistry.encodeNonNull(encoder: Encoder, value: Any): EncodedValue =
    encodeOrNull(encoder, value) ?: SerializationErrors.missingEncoder(value::class, baseClass)
