package visualradioinjection;

import nl.obleria.npo.presentation.player.visualradio.VisualRadioActivity;

/**
 * Implemented by the generated component. VisualRadioBaseActivity casts its component to this and
 * calls it once.
 */
public interface VisualRadioActivityInjector {
    void injectVisualRadioActivity(VisualRadioActivity visualRadioActivity);
}
