package nl.obleria.npo.presentation.otherchannels;

/**
 * Implemented by the generated component. BaseFragment casts its component to this and calls it
 * once.
 */
public interface OtherChannelsFragment_GeneratedInjector {
    void injectOtherChannelsFragment(OtherChannelsFragment otherChannelsFragment);
}
