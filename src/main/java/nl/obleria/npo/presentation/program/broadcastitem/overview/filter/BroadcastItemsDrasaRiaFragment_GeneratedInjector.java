package nl.obleria.npo.presentation.program.broadcastitem.overview.filter;

/**
 * Implemented by the generated component. Hilt_BroadcastItemsDrasaRiaFragment casts its component
 * to this and calls it once.
 */
public interface BroadcastItemsDrasaRiaFragment_GeneratedInjector {
    void injectBroadcastItemsDrasaRiaFragment(BroadcastItemsDrasaRiaFragment broadcastItemsDrasaRiaFragment);
}
