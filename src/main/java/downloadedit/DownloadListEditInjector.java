package downloadedit;

import nl.obleria.npo.presentation.player.download.edit.DownloadListEditFragment;

/**
 * Implemented by the generated component. DownloadListEditFragmentBase casts its component to this
 * and calls it once.
 */
public interface DownloadListEditInjector {
    void injectDownloadListEditFragment(DownloadListEditFragment downloadListEditFragment);
}
