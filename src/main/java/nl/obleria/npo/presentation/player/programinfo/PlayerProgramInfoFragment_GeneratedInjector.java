package nl.obleria.npo.presentation.player.programinfo;

/**
 * Implemented by the generated component. Hilt_PlayerProgramInfoFragment casts its component to
 * this and calls it once.
 */
public interface PlayerProgramInfoFragment_GeneratedInjector {
    void injectPlayerProgramInfoFragment(PlayerProgramInfoFragment playerProgramInfoFragment);
}
