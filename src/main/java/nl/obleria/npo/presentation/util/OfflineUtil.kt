/*
 * Gives feedback about offline downloads: a long snackbar when a download fails, and confirmation
 * dialogs when a download is started while mobile data is disabled or there is no connection. The
 * two dialog entry points post to a handler on the main looper before building the dialog, so they
 * can be called from any thread. The private helpers build the dialog and assume they already run
 * on the main thread. Each helper hands Util.showDialog the caller's action inside a lambda.
 */
package nl.obleria.npo.presentation.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.resources.StringIds
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import nl.telmelia.player.library.domain.exception.NPOOfflineErrorCode
import nl.obleria.npo.domain.model.DownloadError

fun showDownloadError(context: Context, view: View, error: DownloadError) {
	// Only InsufficientStorage gets its own message. Any other code, including a null code, falls
	// through to the general message.
	val msgRes = if (error.code == NPOOfflineErrorCode.InsufficientStorage) {
		Logger.log("insufficient storage")
		StringIds.downloadErrorInsufficientStorage
	} else {
		Logger.log("general error")
		StringIds.downloadErrorGeneral
	}
	Snackbar.make(view, context.getString(msgRes), Snackbar.LENGTH_LONG).show()
	// The safe call means a null code is logged as "null" instead of throwing.
	Logger.log("There was an error during downloading item: ${error.code?.code} - ${error.msg}")
}

fun showStartDownloadButMobileDataDisabled(context: Context, positiveButtonAction: () -> Unit) {
	// The dialog is queued on the main thread even when the caller is already there, so it appears
	// only after the current message finishes.
	Handler(Looper.getMainLooper()).post {
		showMobileDataDisabledDialogOnMain(context, positiveButtonAction)
	}
}

private fun showMobileDataDisabledDialogOnMain(context: Context, positiveButtonAction: () -> Unit) {
	Util.showDialog(
		context,
		StringIds.mobileDataDisabledTitle,
		StringIds.mobileDataDisabledMessage,
		null,
		StringIds.mobileDataDisabledPositive,
		StringIds.mobileDataDisabledNegative,
		{ positiveButtonAction() })
}

fun showStartDownloadButNoConnection(context: Context, positiveButtonAction: () -> Unit) {
	Handler(Looper.getMainLooper()).post {
		showNoConnectionDialogOnMain(context, positiveButtonAction)
	}
}

private fun showNoConnectionDialogOnMain(context: Context, positiveButtonAction: () -> Unit) {
	Util.showDialog(
		context,
		StringIds.noConnectionTitle,
		StringIds.noConnectionMessage,
		null,
		StringIds.noConnectionPositive,
		StringIds.noConnectionNegative,
		{ positiveButtonAction() })
}
