/*
 * Shows a landscape, fullscreen player view for visual radio, using the player held by
 * PlayerService. onCreate binds the service, adds the view to the frame and registers a back
 * callback. When the service connects, its player is attached on the lifecycle coroutine scope and
 * the connection unbinds itself. A back press while fullscreen first clears the flag and
 * dispatches back again, and that second pass detaches the player and falls through to default
 * back handling. onResume passes the activity to CastManagerHolder.
 */
package nl.obleria.npo.presentation.player.visualradio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.coroutineScope
import app.player.CastManagerHolder
import com.bitmovin.player.ui.FullscreenUtil
import app.ui.binding.FrameLayoutBinding
import kotlinx.coroutines.launch
import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView
import nl.obleria.npo.presentation.player.PlayerService
import app.player3.NPOPlayer

class VisualRadioActivity : VisualRadioBaseActivity() {

	private lateinit var binding: FrameLayoutBinding
	private val playerView: NPOVideoPlayerView by lazy { NPOVideoPlayerView(applicationContext) }
	private var player: NPOPlayer? = null
	private var serviceConnection: ServiceConnection? = null
	private val fullScreenHandler = object : NPOFullScreenHandler {
		// Starts as true, so the first back press always takes the exit-fullscreen branch.
		private var fullscreen = true
		override fun onDestroy() {
		}

		override fun onPause() {
		}

		override fun onResume() {
		}

		override fun onFullscreenRequested() {
		}

		override fun onFullscreenExitRequested() {
			fullscreen = false
			// From handleOnBackPressed this runs synchronously on the UI thread, so the nested
			// dispatch reaches the else branch because fullscreen is already false.
			this@VisualRadioActivity.runOnUiThread {
				onBackPressedDispatcher.onBackPressed()
			}
		}

		override val isFullscreen: Boolean get() = fullscreen
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		requestedOrientation =
			ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

		binding = FrameLayoutBinding.inflate(layoutInflater)
		setContentView(binding.root)

		bindPlayerService()
		setupPlayerView()
		registerBackHandler()
	}

	override fun onResume() {
		super.onResume()
		registerSession()
	}

	override fun onDestroy() {
		// Null when onServiceConnected has already unbound, so the service is never unbound twice.
		serviceConnection?.let { unbindService(it) }
		serviceConnection = null
		super.onDestroy()
	}

	private fun bindPlayerService() {
		val con = createServiceConnection { service ->
			lifecycle.coroutineScope.launch {
				// If the binder has no player, nothing is attached.
				service.player?.also { attachPlayer(it) }
			}
		}
		serviceConnection = con
		bindService(
			Intent(this, PlayerService::class.java),
			con,
			Context.BIND_AUTO_CREATE
		)
	}

	private fun attachPlayer(value: NPOPlayer?) {
		player = value
		// The field is set even to null, but the view is attached only to a non-null player.
		playerView.attachPlayer(value ?: return)
	}

	private fun registerSession() {
		CastManagerHolder.setContext(this)
	}

	private fun setupPlayerView() {
		val uiFlags = FullscreenUtil.getSystemUiVisibilityFlags(true, true)
		val window = this@VisualRadioActivity.window
		window.decorView.systemUiVisibility = uiFlags

		binding.frame.addView(playerView)
		playerView.attachToLifecycle(lifecycle)
		playerView.setFullScreenHandler(fullScreenHandler)
		// Usually a no-op in onCreate because binding is asynchronous, so the player arrives later
		// through attachPlayer.
		player?.also { playerView.attachPlayer(it) }
	}

	// Hands the binder to the callback once, then unbinds right away.
	private fun createServiceConnection(callback: (PlayerService.PlayerBinder) -> Unit) =
		object : ServiceConnection {
			override fun onServiceConnected(className: ComponentName, service: IBinder) {
				callback(service as PlayerService.PlayerBinder)
				unbindService(this)
				// Clearing the field keeps onDestroy from unbinding a connection that is already
				// released.
				serviceConnection = null
			}

			override fun onServiceDisconnected(className: ComponentName) {
			}
		}

	private fun registerBackHandler() {
		onBackPressedDispatcher.addCallback(
			this@VisualRadioActivity,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					if (fullScreenHandler.isFullscreen) {
						fullScreenHandler.onFullscreenExitRequested()
					} else {
						// Disabling first keeps the re-dispatched back press from landing in this
						// callback again and looping.
						isEnabled = false
						playerView.detachPlayer()
						onBackPressedDispatcher.onBackPressed()
					}
				}
			}
		)
	}

}
