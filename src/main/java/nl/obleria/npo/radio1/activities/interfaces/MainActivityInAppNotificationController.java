/*
 * Shows an in-app notification as an indefinite Snackbar placed at the top of the activity's
 * notification container, with a custom layout that holds the title and description.
 * showNotification stores the listener, builds a new Snackbar through prepareSnackBar, and shows
 * it if mSnackBar is set. dismissNotification dismisses the Snackbar and drops the reference. If
 * the activity or the container is missing, prepareSnackBar leaves mSnackBar as it was. mSnackBar
 * is the state shared by the show and dismiss paths.
 */
package nl.obleria.npo.radio1.activities.interfaces;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import nl.obleria.npo.radio1.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class MainActivityInAppNotificationController implements InAppNotificationController
{
    private static final Logger sLogger = LoggerFactory.getLogger(MainActivityInAppNotificationController.class);

    @RootContext
    protected Activity mActivity;

    /**
     * Read by prepareSnackBar, which attaches it to the inflated notification view.
     */
    private View.OnClickListener mClickListener;
    private Snackbar mSnackBar;

    @Override
    public void showNotification(String title, String description, View.OnClickListener listener)
    {
        sLogger.info("showNotification");
        // This must be set before prepareSnackBar runs, because that method reads the field
        // instead of taking the listener as a parameter.
        mClickListener = listener;
        prepareSnackBar(title, description);
        // This is still null if no Snackbar has ever been built, for example when the container
        // view is not found on the first call.
        if (mSnackBar != null)
        {
            mSnackBar.show();
        }
    }

    @Override
    public void dismissNotification()
    {
        if (mSnackBar != null)
        {
            mSnackBar.dismiss();
        }
        // Clearing the reference makes a second dismissNotification a no-op.
        mSnackBar = null;
    }

    private void prepareSnackBar(String title, String description)
    {
        sLogger.info("prepare snackbar");
        if (mActivity == null)
        {
            sLogger.error("activity context is null");
        }
        else
        {
            FrameLayout containerLayout = getContainerLayout();

            if (containerLayout != null)
            {
                // LENGTH_INDEFINITE keeps the Snackbar up until dismissNotification. The text is
                // empty because the default message view is hidden below.
                mSnackBar = Snackbar.make(containerLayout, "", Snackbar.LENGTH_INDEFINITE);

                Snackbar.SnackbarLayout snackbarContainer = (Snackbar.SnackbarLayout) mSnackBar.getView();
                // Removing the default background leaves only the custom layout's own styling
                // visible.
                snackbarContainer.setBackground(null);

                // The cast holds only when the Snackbar's parent is a FrameLayout. TOP with
                // CENTER_HORIZONTAL moves it from its usual bottom position to the top centre.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarContainer.getLayoutParams();
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                // getDimensionPixelSize returns whole pixels, so the margin is already in device
                // pixels.
                params.topMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.measure_dp_larger);
                snackbarContainer.setLayoutParams(params);

                // Hide the default snackbar text; the custom view below shows the content.
                TextView messageTextView = (TextView) snackbarContainer.findViewById(R.id.snackbar_text);
                messageTextView.setVisibility(View.INVISIBLE);

                LayoutInflater inflater = LayoutInflater.from(mActivity);
                // It is inflated without a parent, so the layout params on the XML root are not
                // applied; addView below gives it default params.
                View inAppView = inflater.inflate(R.layout.view_in_app_notification, null);

                TextView titleView = (TextView) inAppView.findViewById(R.id.message_title);
                TextView descriptionView = (TextView) inAppView.findViewById(R.id.message_text);

                titleView.setText(title);
                descriptionView.setText(description);

                // Index 0 puts the custom view before the hidden default message inside the
                // Snackbar layout.
                snackbarContainer.addView(inAppView, 0);

                inAppView.setOnClickListener(mClickListener);
            }
        }
    }

    /**
     * Converts the larger-measure dimension from pixels back to dp using the system density,
     * truncating to an int. For example, 48 px at density 2.0 gives 24. Returns 0 when there is no
     * activity.
     */
    private int getMarginInDp()
    {
        int marginDp = 0;
        if (mActivity != null)
        {
            int marginPixel = (int) mActivity.getResources().getDimension(R.dimen.measure_dp_larger);
            marginDp = (int) (marginPixel / Resources.getSystem().getDisplayMetrics().density);
        }
        return marginDp;
    }

    @Nullable
    private FrameLayout getContainerLayout()
    {
        sLogger.info("getContainerLayout");
        try
        {
            // findViewById returns null if the id is absent. A failure anywhere in the chain, such
            // as a ClassCastException, is caught below.
            return (FrameLayout) mActivity.getWindow().getDecorView().getRootView().findViewById(R.id.notification_container);
        }
        catch (Exception exception)
        {
            // Can catch a generic Exception because it will catch all the exceptions thrown by the getWindow() chain.
            exception.printStackTrace();
        }

        // A null result tells prepareSnackBar to build nothing.
        return null;
    }
}
