/*
 * Stores session, party and dam identifiers in a Preferences DataStore as Moshi JSON strings, plus
 * a dam-id submit timestamp as a plain long. Each save method writes one key inside a DataStore
 * edit transaction. Each flow reads the same key, drops repeated values and decodes the stored
 * string, emitting null while the key is absent. Saves and flows share only the DataStore and the
 * companion keys, so a save reaches every collector of that key's flow.
 */
package nl.telmelia.tag.sdk.internal.data.id

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.domain.id.model.DamId
import nl.telmelia.tag.sdk.internal.domain.id.model.PartyId
import nl.telmelia.tag.sdk.internal.domain.id.model.SessionId

internal class IdRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    moshi: Moshi,
) : IdRepository {
    /**
     * Adapters are built once per repository and reused by both the encode and decode paths.
     */
    private val sessionIdAdapter = moshi.adapter(SessionId::class.java)
    private val partyIdAdapter = moshi.adapter(PartyId::class.java)

    private val damIdAdapter = moshi.adapter(DamId::class.java)

    /**
     * Repeats are dropped on the raw string before decoding, so saving a different key re-emits
     * dataStore.data without decoding or emitting the session id again.
     */
    override fun sessionIdFlow(): Flow<SessionId?> = dataStore.data
        .map { preferences -> preferences[SESSION_ID_KEY] }
        .distinctUntilChanged()
        .map { jsonString ->
            val id = jsonString?.let { sessionIdAdapter.fromJson(it) }
            id
        }

    override suspend fun saveSessionId(id: SessionId) {
        dataStore.edit { preferences ->
            val jsonString = sessionIdAdapter.toJson(id)
            preferences[SESSION_ID_KEY] = jsonString
        }
    }

    override fun partyIdFlow(): Flow<PartyId?> = dataStore.data
        .map { preferences -> preferences[PARTY_ID_KEY] }
        .distinctUntilChanged()
        .map { jsonString ->
            val id = jsonString?.let { partyIdAdapter.fromJson(it) }
            id
        }

    override suspend fun savePartyId(id: PartyId) {
        dataStore.edit { preferences ->
            val jsonString = partyIdAdapter.toJson(id)
            preferences[PARTY_ID_KEY] = jsonString
        }
    }

    override fun damIdFlow(): Flow<DamId?> = dataStore.data
        .map { preferences -> preferences[DAM_ID_KEY] }
        .distinctUntilChanged()
        .map { jsonString ->
            val id = jsonString?.let { damIdAdapter.fromJson(it) }
            id
        }


    /**
     * Emits null until saveDamIdSubmitTime has run once; the long needs no JSON step.
     */
    override fun damIdSubmitTimeFlow(): Flow<Long?> = dataStore.data
        .map { preferences -> preferences[DAM_ID_SUBMIT_TIME_KEY] }
        .distinctUntilChanged()

    /**
     * Writes only the id; the submit time goes through a separate edit, so the two keys are not
     * updated together.
     */
    override suspend fun saveDamId(id: DamId) {
        dataStore.edit { preferences ->
            preferences[DAM_ID_KEY] = damIdAdapter.toJson(id)
        }
    }

    override suspend fun saveDamIdSubmitTime(timestamp: Long) {
        dataStore.edit { preferences ->
            preferences[DAM_ID_SUBMIT_TIME_KEY] = timestamp
        }
    }

    /**
     * These key names address values already on disk, so renaming one leaves earlier stored values
     * unread by these flows.
     */
    companion object {
        internal val PARTY_ID_KEY =
            stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.partyId")
        internal val SESSION_ID_KEY =
            stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.sessionId")
        internal val DAM_ID_KEY =
            stringPreferencesKey("nl.telmelia.tag.sdk.internal.data.damId")
        internal val DAM_ID_SUBMIT_TIME_KEY =
            longPreferencesKey("nl.telmelia.tag.sdk.internal.data.damIdSubmitTime")
    }
}
