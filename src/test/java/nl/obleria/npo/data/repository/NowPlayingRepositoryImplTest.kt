/*
 * Checks that the now-playing repository maps one answer into the current broadcast and the latest
 * track, including the chart position and a derived chart track id. A failure must give a pair of
 * nulls. One canned answer or failure is queued on the rule's mock server per call.
 */
package nl.obleria.npo.data.repository

import app.mapper.NowPlayingMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NowPlayingRepositoryImplTest {
    @get:Rule
    val graphQl = GraphQlServer()

    private val repository by lazy { NowPlayingRepositoryImpl(graphQl.client, NowPlayingMapper()) }

    @Test
    fun theCurrentBroadcastAndLatestTrackAreMapped() = runBlocking {
        // The track play carries both raw artist and song values and a linked track. The
        // assertions below expect the linked track's values.
        graphQl.respond(
            """{"radio_track_plays":{"data":[{"id":"tp1","from":"2024-03-01 10:02:00","until":"2024-03-01 10:05:00",
                 "artist":"Raw artiest","song":"Raw titel",
                 "cms_chart_edition_positions":{"track_id":null,"title":"Hit","position":"3","cms_chart_editions":{"id":"12"}},
                 "radio_tracks":{"id":"t1","slug":"hit","artist":"Artiest","name":"Hit","summary":null,"cover_url":"cover.jpg"}}]},
               "radio_broadcasts":{"data":[{"id":"b1","from":"2024-03-01 10:00:00","until":"2024-03-01 12:00:00",
                 "name":"Ochtendshow","slug":"ochtendshow","description":"Wakker worden",
                 "radio_programmes":{"radio_photo_assets":{"url":"programme.jpg"}},"radio_photo_assets":null,
                 "core_broadcasters":[{"name":"BNNVARA"}],"radio_presenters":[{"name":"Presentator"}],"player":{"mid":"RBX_1"}}]}}"""
        )

        // The null classical argument is expected to be sent as withClassicalData false.
        val (program, track) = repository.getNowPlayingData("radio-2", null)

        assertFalse(graphQl.variables().getBoolean("withClassicalData"))
        // The broadcast has no photo of its own, so the programme's photo is expected to supply
        // the image URL.
        assertEquals(listOf("Ochtendshow", "RBX_1", "programme.jpg"), listOf(program!!.name, program.mid, program.radioPhotoAssets?.url))
        assertEquals(listOf("Artiest", "Hit", "cover.jpg"), listOf(track!!.artist, track.song, track.telroRo?.coverURL))
        // The chart position string "3" becomes the integer 3. With a null track_id, the id is
        // built as edition id, position and track slug: 12, 3 and hit give 12-3-hit.
        assertEquals(3 to "12-3-hit", track.chartItem?.position to track.chartItem?.trackId)
    }

    @Test
    fun aFailedRequestGivesNeitherProgramNorTrack() = runBlocking {
        graphQl.fail()

        // The failure yields null for both the program and the track rather than an error result.
        assertEquals(null to null, repository.getNowPlayingData("radio-2", true))
    }
}
