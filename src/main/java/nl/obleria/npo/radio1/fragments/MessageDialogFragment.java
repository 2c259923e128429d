/*
 * Shows a dialog that cannot be cancelled, with a title and text taken from fragment arguments and
 * a close button. Once the views are bound, the texts are set and a key listener is installed so
 * the back key still dismisses the dialog.
 */
package nl.obleria.npo.radio1.fragments;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.TextView;

import nl.obleria.npo.radio1.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_message)
public class MessageDialogFragment extends DialogFragment {

    @ViewById(R.id.message_title)
    protected TextView mTitleView;

    @ViewById(R.id.message_text)
    protected TextView mTextView;

    /**
     * The empty defaults mean a missing argument shows blank text rather than null.
     */
    @FragmentArg
    protected String messageTitle = "";

    @FragmentArg
    protected String messageText = "";

    public MessageDialogFragment() {
    }

    @AfterViews
    protected void onAfterView() {
        initLayout();
        setDialog();
    }

    private void initLayout() {
        mTitleView.setText(messageTitle);
        mTextView.setText(messageText);
    }

    private void setDialog() {
        // Stops dismissal by an outside touch and by the default back handling; the key listener
        // below brings back back-key dismissal on its own terms.
        setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode ==  KeyEvent.KEYCODE_BACK)) { //Handle the back button
                    dialog.dismiss();
                    return true; //Consume the event
                }
                return false; //Other listeners should get this
            }
        });
    }

    @Click(R.id.closeButton)
    protected void onCloseButton() {
        getDialog().dismiss();
    }

}
