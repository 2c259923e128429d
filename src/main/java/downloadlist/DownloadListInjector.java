package downloadlist;

import nl.obleria.npo.presentation.player.download.list.DownloadListFragment;

/**
 * Implemented by the generated component. DownloadListFragmentBase casts its component to this and
 * calls it once.
 */
public interface DownloadListInjector {
    void injectDownloadListFragment(DownloadListFragment downloadListFragment);
}
