package nl.obleria.npo.domain.model

/**
 * Each endpoint has a production and a staging value; keep the pairs together when adding one.
 */
const val NPORADIO_API_PRODUCTION = "https://android.api.radio.example/graphql"
const val NPORADIO_API_STAGING = "https://test.api.radio.example/graphql"

const val MESSENGER_URL_PRODUCTION = "https://chat.broadcast.example/socketcluster/"
const val MESSENGER_URL_STAGING = "https://test.chat.radio.example/socketcluster/"

const val MESSENGER_PROFILE_URL_PRODUCTION = "https://chat.broadcast.example/api/profile/"
const val MESSENGER_PROFILE_URL_STAGING = "https://test.chat.radio.example/api/profile/"
