/*
 * Declares the component method that injects dependencies into a ProfileBottomSheetDialog.
 */
package app.profile;

import nl.obleria.npo.presentation.messenger.profile.ProfileBottomSheetDialog;

public interface ProfileBottomSheetInjector {
    void injectProfileBottomSheet(ProfileBottomSheetDialog profileBottomSheet);
}
