package nl.obrorex.bolts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import bolts.Continuation;
import bolts.Task;

/**
 * Dialogs for Android that use the Bolts framework.
 *
 * Simple example of a dialog with a positive and negative button:
 *
 * <pre>
 * Dialog.Builder builder = new Dialog.Builder(this)
 *   .setMessage("Do you want to cancel the moon landing?")
 *   .setPositiveButton(R.string.ok)
 *   .setNegativeButton(R.string.cancel)
 * ;
 *
 * builder.show()
 *   .continueWith(new Continuation<Integer,Void>() {
 *     public Void then(Task<Integer> result) {
 *       if (result.getResult() == DialogInterface.BUTTON_POSITIVE) {
 *         // Cancel moon landing
 *       }
 *
 *       return null;
 *     }
 *   });
 * </pre>
 *
 * Asking the user for input:
 *
 * <pre>
 * Dialog.Builder builder = new Dialog.Builder(this)
 *   .setTitle("Announce")
 *   .setMessage("What would you like to say to the treasure hunters?")
 *   .setPositiveButton(R.string.send)
 * ;
 *
 * builder.prompt()
 *   .onSuccess(new Continuation<String,Void>() {
 *     @Override
 *     public Void then(Task<String> result) {
 *       String message = result.getResult();
 *       // Send message
 *       return null;
 *     }
 *   })
 * </pre>
 */
public class Dialog {
    /**
     * 0 means no explicit theme, and Builder(Context) then lets AlertDialog.Builder pick the
     * default dialog theme of the context.
     */
    private static int sDefaultTheme = 0;

    /**
     * Only Builders created afterwards with Builder(Context) use this; Builders that already exist
     * keep their theme.
     */
    public static void setDefaultTheme(@StyleRes int theme) {
        sDefaultTheme = theme;
    }

    /**
     * Wraps AlertDialog.Builder and owns one task per Builder. The task completes with the clicked
     * button's DialogInterface.BUTTON_* value, or as cancelled when the dialog is cancelled. It
     * completes once, and a second show() returns the same task.
     */
    public static class Builder {
        final Task<Integer>.TaskCompletionSource mTcs = Task.create();
        private final AlertDialog.Builder mAlertDialogBuilder;
        /**
         * Shared by all three buttons; the which argument tells them apart.
         */
        private final DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The try variant, as for cancel: a task already completed by an earlier dialog
                // of this Builder stays as it is.
                mTcs.trySetResult(which);
            }
        };

        @SuppressWarnings("WeakerAccess")
        public Builder(Context context, @StyleRes int theme) {
            if (theme == 0) {
                // Use AlertDialog built-in logic to select default theme, when theme argument is 0
                mAlertDialogBuilder = new AlertDialog.Builder(context);

            } else {
                // Use theme specified by (non-zero) theme argument
                mAlertDialogBuilder = new AlertDialog.Builder(context, theme);
            }

            // By default the dialog is cancellable as soon as it's created.
            setCancelable(true);
        }

        public Builder(Context context) {
            this(context, sDefaultTheme);

            // By default the dialog is cancellable as soon as it's created.
            setCancelable(true);
        }

        public Builder setTitle(String title) {
            mAlertDialogBuilder.setTitle(title);
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            mAlertDialogBuilder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mAlertDialogBuilder.setMessage(message);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            mAlertDialogBuilder.setMessage(message);
            return this;
        }

        @TargetApi(21)
        public Builder setView(@LayoutRes int layoutResId) {
            mAlertDialogBuilder.setView(layoutResId);
            return this;
        }

        public Builder setView(View view) {
            mAlertDialogBuilder.setView(view);
            return this;
        }

        public Builder setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
            mAlertDialogBuilder.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId) {
            mAlertDialogBuilder.setPositiveButton(textId, mOnClickListener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text) {
            mAlertDialogBuilder.setPositiveButton(text, mOnClickListener);
            return this;
        }

        public Builder setNeutralButton(@StringRes int textId) {
            mAlertDialogBuilder.setNeutralButton(textId, mOnClickListener);
            return this;
        }

        public Builder setNeutralButton(CharSequence text) {
            mAlertDialogBuilder.setNeutralButton(text, mOnClickListener);
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId) {
            mAlertDialogBuilder.setNegativeButton(textId, mOnClickListener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text) {
            mAlertDialogBuilder.setNegativeButton(text, mOnClickListener);
            return this;
        }

        /**
         * Item clicks go to the given listener instead of mOnClickListener, so picking an item
         * does not complete the task.
         */
        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            mAlertDialogBuilder.setAdapter(adapter, listener);
            return this;
        }

        /**
         * When not cancellable, the cancel listener is removed and the task completes only through
         * a button click. Without any buttons it then never completes.
         */
        public Builder setCancelable(boolean cancelable) {
            mAlertDialogBuilder.setCancelable(cancelable);

            if (cancelable) {
                mAlertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mTcs.trySetCancelled();
                    }
                });

            } else {
                mAlertDialogBuilder.setOnCancelListener(null);
            }

            return this;
        }

        /**
         * Returns at once; the task completes later from the click or cancel listener.
         */
        public Task<Integer> show() {
            mAlertDialogBuilder.show();

            return mTcs.getTask();
        }

        /**
         * Shows the dialog, with an EditText input of type `InputType.TYPE_CLASS_TEXT`
         */
        public Task<String> prompt() {
            return prompt(InputType.TYPE_CLASS_TEXT);
        }

        /**
         * Shows the dialog, with an EditText input of the specified type
         */
        public Task<String> prompt(int inputType) {
            // Horizontal padding equal to the dialog's material padding, so the field lines up
            // with the title and message. No vertical padding is added.
            int spacing = mAlertDialogBuilder.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.abc_dialog_padding_material);

            return prompt(inputType, spacing, 0, spacing, 0);
        }

        /**
         * onSuccessTask skips the continuation when the show task is cancelled, so a cancelled
         * dialog gives a cancelled task. Any button other than the positive one also gives a
         * cancelled task, so callers get text only for the positive button.
         */
        @SuppressWarnings("WeakerAccess")
        public Task<String> prompt(int inputType, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
            // A new EditText per call, replacing any view set earlier through setView.
            final EditText edittext = new EditText(mAlertDialogBuilder.getContext());
            edittext.setInputType(inputType);

            setView(edittext, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);

            // Return the task for the dialog,
            return show()
            // and when it completes,
                .onSuccessTask(new Continuation<Integer,Task<String>>() {
            @Override
            // determine whether it was a positive dialog button,
            public Task<String> then(Task<Integer> task) throws Exception {
                //noinspection SimplifiableIfStatement
                if (task.getResult() == DialogInterface.BUTTON_POSITIVE) {
                    // and if so, return the text as new task result.
                    return Task.forResult(edittext.getText().toString());

                } else {
                    // Or return a cancelled task.
                    return Task.cancelled();
                }
            }
        });
        }
    }
}
