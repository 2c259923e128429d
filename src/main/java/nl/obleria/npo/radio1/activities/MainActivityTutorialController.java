/*
 * Shows the tutorial fragment once, on the first run, after the intro animation finishes, and lets
 * callers remove it again. After the views are bound, a stored preference flag is checked; if it
 * is unset, show is chained onto the intro animator's finish task and runs on the UI thread. show
 * adds the fragment and sets the flag, and hide removes the fragment. mFragment records whether
 * the fragment is on screen, so a repeated show or hide only logs a warning.
 */
package nl.obleria.npo.radio1.activities;

import android.support.annotation.Nullable;

import bolts.Task;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.TutorialController;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.fragments.TutorialFragment;
import nl.obleria.npo.radio1.fragments.TutorialFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class MainActivityTutorialController extends MainActivityBean implements TutorialController
{
    /**
     * Log output is tagged with MainActivity, not this class.
     */
    private static final Logger sLogger = LoggerFactory.getLogger(MainActivity.class);

    /**
     * Non-null exactly while the fragment is added; show and hide both read it as their guard.
     */
    @Nullable
    private TutorialFragment mFragment;

    @Pref
    protected Preferences_ mPreferences;

    @AfterViews
    protected void onAfterViews()
    {
        // Once the flag is true, later launches never schedule the tutorial.
        if (!mPreferences.hasShownTutorialV2().get())
        {
            // onSuccess runs the continuation only if the finish task completes without error or
            // cancellation. UI_THREAD_EXECUTOR keeps the fragment transaction in show on the main
            // thread.
            getActivity().getIntroAnimator().getFinishTask().onSuccess((task) ->
            {
                // Show the actual tutorial.
                show();
                // The continuation has to return a value, and the task result is unused.
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void show()
    {
        sLogger.debug("show");
        if (mFragment != null)
        {
            sLogger.warn("show ignored: tutorial already visible");
            return;
        }

        mFragment = TutorialFragment_.builder().build();
        // The flag is written right after the commit, so the tutorial won't be shown again even if
        // the user never calls hide.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.tutorial_fade_in, R.anim.tutorial_fade_out)
                .add(R.id.tutorial_framelayout, mFragment)
                .commit();

        // Tutorial only shows once on first ever start.
        mPreferences.hasShownTutorialV2().put(true);
    }

    @Override
    public void hide()
    {
        sLogger.debug("hide");
        if (mFragment == null)
        {
            sLogger.warn("hide ignored: tutorial not visible");
            return;
        }

        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.tutorial_fade_in, R.anim.tutorial_fade_out)
                .remove(mFragment)
                .commit();
        // Cleared so that a later show builds and adds a new fragment instead of being ignored.
        mFragment = null;
    }
}
