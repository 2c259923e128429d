/*
 * Decides where app start leads. A coroutine posts PUSH or NONE into a LiveData depending on the
 * launch intent. The observer registered in onCreate then opens MainActivity to match and finishes
 * the splash. The LiveData starts at null, which the observer skips.
 */
package nl.obleria.npo.presentation

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ui.binding.CoordinatorBinding
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.OnboardingOption
import nl.obleria.npo.presentation.util.Util

class SplashActivity : BaseSplashActivity() {

    /**
     * Kept as a plain field rather than an androidx ViewModel, so it is recreated with each
     * activity instance.
     */
    private val viewModel = MutableLiveData<OnboardingOption?>(null)
    private lateinit var binding: CoordinatorBinding

    private fun determineDestination() {
        lifecycleScope.launch {
            val actionUrl = intent.getStringExtra("action_url")
            // A missing extra and an empty string both count as no link; for example, action_url
            // "" gives NONE.
            if (actionUrl.isNullOrEmpty()) {
                viewModel.postValue(OnboardingOption.NONE)
            } else {
                viewModel.postValue(OnboardingOption.PUSH)
            }
        }
    }

    private fun configureSystemBars() {
        // Lets content draw under the system bars before they are hidden; a swipe shows them only
        // temporarily.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, binding.root).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before configureSystemBars runs, because that method passes the
        // binding's root to the insets controller.
        binding = CoordinatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Util.configureActivity(this)
        configureSystemBars()
        determineDestination()

        viewModel.observe(this, SplashFunctionObserver { option: OnboardingOption? ->
            option?.let {
                startActivity(
                    when (it) {
                        OnboardingOption.PUSH -> Intent(
                            this, MainActivity::class.java
                        ).apply {
                            // Both extras are forwarded unchanged, and a missing identifier is
                            // passed on as null.
                            putExtra("action_url", intent.getStringExtra("action_url"))
                            putExtra("identifier", intent.getStringExtra("identifier"))
                        }

                        OnboardingOption.NONE -> Intent(this, MainActivity::class.java)
                    }
                )
                // Finishing removes the splash, so going back from MainActivity does not return to
                // it.
                finish()
            }
        })
    }
}
