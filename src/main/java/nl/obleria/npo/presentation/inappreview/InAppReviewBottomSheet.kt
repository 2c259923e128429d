/*
 * Shows a two-step review prompt: a first question fades into a positive or negative flow, and the
 * buttons in those flows close the sheet, start the Play in-app review, or open a prefilled
 * feedback message. The view model belongs to the parent fragment, so the parent and this sheet
 * share its tracking calls and config bridges. When the view is created, the sheet resets the
 * update bridge, puts the channel name in the titles, attaches the listeners and tracks a page
 * view. The review runs as two asynchronous steps: requestReviewFlow, then launchReviewFlow once
 * the first task has succeeded.
 */
package nl.obleria.npo.presentation.inappreview

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.extensions.isIgnoringBatteryOptimizations
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.databinding.BottomSheetInAppReviewBinding
import nl.obleria.npo.presentation.util.viewBinding

class InAppReviewBottomSheet : BaseFragment() {
    /**
     * Scoped to the parent fragment instead of this one, so both see the same instance.
     */
    private val viewModel: InAppReviewViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Built on first use from the view's context; the first use is in requestReviewFlow.
     */
    private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(binding.root.context) }
    private val binding by viewBinding(BottomSheetInAppReviewBinding::bind)
    override val layoutId: Int = R.layout.bottom_sheet_in_app_review

    // Fades the view in (VISIBLE) or out (anything else, ending as GONE).
    private fun animateVisibility(view: View, visibility: Int, callback: (() -> Unit)? = null) {
        // Stops any running fade first. An interrupted fade-out does not run its end action, so it
        // cannot set GONE after a newer fade-in has started.
        view.animate().cancel()
        if (visibility == View.VISIBLE) {
            // Only a GONE view starts again from alpha 0. A view that is still VISIBLE partway
            // through a fade-out fades back up from its current alpha.
            if (view.visibility == View.GONE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            view.animate()
                .alpha(1f)
                .setDuration(300)
                .withEndAction {
                    callback?.invoke()
                }
                .start()
        } else {
            view.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    view.visibility = View.GONE
                    callback?.invoke()
                }
                .start()
        }
    }

    private fun setupClickListeners() {
        // The secondary button leads to the positive flow and the primary button leads to the
        // negative flow.
        binding.secondaryButton.setOnClickListener { onInitialPositiveClicked(it) }
        binding.primaryButton.setOnClickListener { onInitialNegativeClicked(it) }
        binding.actionButton2.setOnClickListener { onReviewRequested(it) }
        binding.actionButton1.setOnClickListener { onShareClicked(it) }
        binding.toolbar.titleText.setOnClickListener { onCancelClicked(it) }
        binding.actionButton3.setOnClickListener { onLaterClicked(it) }
        binding.bottomButton.setOnClickListener { onNoThanksClicked(it) }
        binding.middleButton.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Both fades start together, so the initial block fades out while the positive flow fades in
     * over the same 300 ms.
     */
    private fun onInitialPositiveClicked(view: View) {
        animateVisibility(binding.initial, View.GONE)
        animateVisibility(binding.positiveFlow, View.VISIBLE)
        viewModel.trackPositiveAnswer()
    }

    private fun onInitialNegativeClicked(view: View) {
        animateVisibility(binding.initial, View.GONE)
        animateVisibility(binding.negativeFlow, View.VISIBLE)
        viewModel.trackNegativeAnswer()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onLaterClicked(view: View) {
        dismiss()
    }

    private fun onNoThanksClicked(view: View) {
        dismiss()
    }

    private fun onReviewRequested(view: View) {
        dismiss()
        viewModel.setPositiveInAppReviewRequest.refresh()
        // Runs after dismiss. The activity is read before the asynchronous request starts and is
        // used when that request completes.
        requestReviewFlow()
        // Sends InAppReviewWriteEvent, the event that trackLaterClick records.
        viewModel.trackLaterClick()
    }

    private fun onShareClicked(view: View) {
        dismiss()
        // Fills the placeholders in the feedback subject. A missing channel becomes an empty
        // string, and the battery flag is written as true or false.
        val subject = getString(R.string.feedback_subject)
            .replace("{{channel_number}}", viewModel.channel?.identifier ?: "")
            .replace("{{app_version_name}}", viewModel.appVersionName)
            .replace("{{app_version_code}}", viewModel.appVersionCode)
            .replace("{{battery_saving}}", requireContext().isIgnoringBatteryOptimizations.toString())
        BrowserActivity.open(requireActivity(), "", subject)
        viewModel.trackShareClick()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun setupTracking() {
        // The page view is only tracked when runIfNotRecreated runs its block, so a recreated view
        // does not track it a second time.
        viewControllerRecreationState.runIfNotRecreated { viewModel.trackPageView() }
    }

    private fun updateTitles() {
        // A null channel gives an empty name in both texts.
        val channelName = viewModel.channel?.name.orEmpty()
        binding.subtitleText.text = getString(R.string.review_title, channelName)
        binding.bottomText.text = getString(R.string.share_feedback_title, channelName)
    }

    private fun requestReviewFlow() {
        val activity = requireActivity()
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> -> onReviewFlowReady(activity, task) }
    }

    private fun onReviewFlowReady(activity: Activity, task: Task<ReviewInfo>) {
        // A failed request ends here without a message: no review is shown and nothing is retried.
        if (!task.isSuccessful) return
        val reviewInfo = task.result
        // Runs after the asynchronous request completes, when this fragment is already dismissed:
        // the flow runs on the activity taken when the request was made.
        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener { voidTask: Task<Void> -> onReviewLaunched(voidTask) }
    }

    private fun onReviewLaunched(voidTask: Task<Void>) {
        // no-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset every time the view is created, before the titles and listeners are set up.
        viewModel.updateInAppReviewRequest.reset()

        updateTitles()
        setupClickListeners()
        setupTracking()
    }
}
