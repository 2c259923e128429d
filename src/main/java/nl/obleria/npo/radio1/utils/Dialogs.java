/*
 * Shows the app's alert dialogs: an offer to update through the store, error messages and a plain
 * message box. Each method builds an AlertDialog on the given context and shows it at once. The
 * error variants report that the dialog ended through the caller's Runnable, whichever way it
 * closed. The plain box runs its Runnable only when OK is pressed.
 */
package nl.obleria.npo.radio1.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import nl.obleria.npo.radio1.R;

public class Dialogs {
    /**
     * Offers to open the app's own store listing. The cancel button and dismissing with back do
     * nothing beyond closing the dialog.
     */
    public static void showUpdateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(context.getString(R.string.app_update_available))
                .setPositiveButton(context.getString(R.string.update_now_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The market scheme combined with the running package name points
                                // at this app's store page. If no installed app handles that
                                // scheme, startActivity throws ActivityNotFoundException.
                                String market_uri = String.format("market://details?id=%s", context.getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(market_uri));
                                context.startActivity(intent);
                            }
                        })
                .setNegativeButton(context.getString(R.string.cancel_button),
                        new DialogInterface.OnClickListener() {
                            // This listener is empty, so the button only closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Both the back-dismiss and the OK button run onCloseRunnable, so the caller hears about the
     * close once, whichever way it happened. A null Runnable throws when the dialog closes.
     */
    public static void showVideoError(Context context, String message, final Runnable onCloseRunnable) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.error_title))
                .setMessage(message)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCloseRunnable.run();
                    }
                })
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                onCloseRunnable.run();
                            }
                        })
                .show();
    }

    /**
     * Closes the same way as showVideoError, but with a title the caller chooses instead of the
     * fixed error title.
     */
    public static void showError(Context context, String title, String message, final Runnable onCloseRunnable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setOnCancelListener(dialog -> onCloseRunnable.run())
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok_button),
                        (dialogInterface, i) -> onCloseRunnable.run())
                .show();
    }

    /**
     * Unlike the error dialogs, the Runnable here is optional and runs only on OK. Dismissing with
     * back runs nothing.
     */
    public static void showDialog(Context context, String title, String message, final Runnable onClickPositiveButtonRunnable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok_button), (dialogInterface, i) -> {
                    if (onClickPositiveButtonRunnable != null)
                        onClickPositiveButtonRunnable.run();
                })
                .show();
    }
}
