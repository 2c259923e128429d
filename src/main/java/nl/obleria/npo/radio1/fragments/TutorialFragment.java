/*
 * Shows the tutorial layout and, when the close button is tapped, asks the hosting MainActivity's
 * tutorial controller to hide it; the cast requires that host.
 */
package nl.obleria.npo.radio1.fragments;

import android.support.v4.app.Fragment;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.MainActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment (R.layout.fragment_tutorial)
public class TutorialFragment extends Fragment {

    @Click (R.id.close_button)
    protected void close() {
        ((MainActivity)getActivity()).getTutorialController().hide();
    }

}
