/*
 * Gives typed references to the views of the settings screen, so callers reach each switch, button
 * and text without doing their own lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind finds every required view by ID in a fixed order, turns the included
 * toolbar into its own ToolbarBinding, and hands all of them to the private constructor. If any
 * lookup comes back null, bind throws instead of returning, so an instance exists only when the
 * whole layout matched. The fields are final and set once, so they keep pointing at the view
 * objects found at bind time.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import nl.obleria.npo.R;

/**
 * Views of the fragment_settings layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * This is the view that bind was given, kept only so getRoot can return it; callers reach it
   * through that ViewBinding method rather than as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding that ToolbarBinding.bind builds from the included view, not the view
   * itself, so the toolbar's children are reached as this object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Six fields are SwitchCompat. Each lookup result in bind is cast to its declared type when it
   * is assigned, so swapping a switch for another widget class in the layout fails with a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SwitchCompat notificationsSettings;

  @NonNull
  public final TextView notificationsPerCategoryTitle;

  @NonNull
  public final MaterialCardView notificationGroupCard;

  @NonNull
  public final SwitchCompat notificationsGeneralSettings;

  @NonNull
  public final SwitchCompat newPodcastsSettings;

  @NonNull
  public final LinearLayout newPollsAlertGroup;

  @NonNull
  public final SwitchCompat newPollsSettings;

  @NonNull
  public final SwitchCompat nexEpisodeAutomaticSettings;

  /**
   * This field is declared as a plain View, so any widget class with this ID satisfies the lookup;
   * presence is the only thing checked.
   */
  @NonNull
  public final View newEpisodesSeparator;

  @NonNull
  public final SwitchCompat newEpisodesOnCellularSettings;

  @NonNull
  public final MaterialButton streamQualitySettings;

  @NonNull
  public final LinearLayout themeSettings;

  @NonNull
  public final TextView themeValue;

  @NonNull
  public final MaterialButton btnFeedback;

  @NonNull
  public final MaterialButton btnRatingParagraphButton;

  @NonNull
  public final MaterialButton privacyPolicy;

  @NonNull
  public final MaterialButton whatsOnMyDeviceSettings;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView settingsTitleHeader;

  @NonNull
  public final TextView settingsVersion;

  /**
   * Takes the views in the same order bind looks them up. bind is the only caller of this private
   * constructor and null-checks every argument before calling it.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull SwitchCompat notificationsSettings,
      @NonNull TextView notificationsPerCategoryTitle,
      @NonNull MaterialCardView notificationGroupCard,
      @NonNull SwitchCompat notificationsGeneralSettings, @NonNull SwitchCompat newPodcastsSettings,
      @NonNull LinearLayout newPollsAlertGroup, @NonNull SwitchCompat newPollsSettings,
      @NonNull SwitchCompat nexEpisodeAutomaticSettings, @NonNull View newEpisodesSeparator,
      @NonNull SwitchCompat newEpisodesOnCellularSettings,
      @NonNull MaterialButton streamQualitySettings, @NonNull LinearLayout themeSettings,
      @NonNull TextView themeValue, @NonNull MaterialButton btnFeedback,
      @NonNull MaterialButton btnRatingParagraphButton, @NonNull MaterialButton privacyPolicy,
      @NonNull MaterialButton whatsOnMyDeviceSettings, @NonNull LinearLayout rightPanel,
      @NonNull TextView settingsTitleHeader, @NonNull TextView settingsVersion) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notificationsSettings = notificationsSettings;
    this.notificationsPerCategoryTitle = notificationsPerCategoryTitle;
    this.notificationGroupCard = notificationGroupCard;
    this.notificationsGeneralSettings = notificationsGeneralSettings;
    this.newPodcastsSettings = newPodcastsSettings;
    this.newPollsAlertGroup = newPollsAlertGroup;
    this.newPollsSettings = newPollsSettings;
    this.nexEpisodeAutomaticSettings = nexEpisodeAutomaticSettings;
    this.newEpisodesSeparator = newEpisodesSeparator;
    this.newEpisodesOnCellularSettings = newEpisodesOnCellularSettings;
    this.streamQualitySettings = streamQualitySettings;
    this.themeSettings = themeSettings;
    this.themeValue = themeValue;
    this.btnFeedback = btnFeedback;
    this.btnRatingParagraphButton = btnRatingParagraphButton;
    this.privacyPolicy = privacyPolicy;
    this.whatsOnMyDeviceSettings = whatsOnMyDeviceSettings;
    this.rightPanel = rightPanel;
    this.settingsTitleHeader = settingsTitleHeader;
    this.settingsVersion = settingsVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call: the view first passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached, and its layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Once added here the root already has a parent, so the caller must not add it to a view
      // group again; Android rejects a second parent with IllegalStateException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after the block can still read the ID
    // of the lookup that failed.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. If rootView is not a ViewGroup, this returns null and bind throws on this first
      // ID.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is bound straight after it is found, so any failure inside ToolbarBinding.bind
      // surfaces before the remaining twenty views are looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.notificationsSettings;
      SwitchCompat notificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettings == null) {
        break missingId;
      }

      id = R.id.notificationsPerCategoryTitle;
      TextView notificationsPerCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsPerCategoryTitle == null) {
        break missingId;
      }

      id = R.id.notificationGroupCard;
      MaterialCardView notificationGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationGroupCard == null) {
        break missingId;
      }

      id = R.id.notificationsGeneralSettings;
      SwitchCompat notificationsGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationsGeneralSettings == null) {
        break missingId;
      }

      id = R.id.newPodcastsSettings;
      SwitchCompat newPodcastsSettings = ViewBindings.findChildViewById(rootView, id);
      if (newPodcastsSettings == null) {
        break missingId;
      }

      id = R.id.newPollsAlertGroup;
      LinearLayout newPollsAlertGroup = ViewBindings.findChildViewById(rootView, id);
      if (newPollsAlertGroup == null) {
        break missingId;
      }

      id = R.id.newPollsSettings;
      SwitchCompat newPollsSettings = ViewBindings.findChildViewById(rootView, id);
      if (newPollsSettings == null) {
        break missingId;
      }

      id = R.id.nexEpisodeAutomaticSettings;
      SwitchCompat nexEpisodeAutomaticSettings = ViewBindings.findChildViewById(rootView, id);
      if (nexEpisodeAutomaticSettings == null) {
        break missingId;
      }

      id = R.id.newEpisodesSeparator;
      View newEpisodesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (newEpisodesSeparator == null) {
        break missingId;
      }

      id = R.id.newEpisodesOnCellularSettings;
      SwitchCompat newEpisodesOnCellularSettings = ViewBindings.findChildViewById(rootView, id);
      if (newEpisodesOnCellularSettings == null) {
        break missingId;
      }

      id = R.id.streamQualitySettings;
      MaterialButton streamQualitySettings = ViewBindings.findChildViewById(rootView, id);
      if (streamQualitySettings == null) {
        break missingId;
      }

      id = R.id.themeSettings;
      LinearLayout themeSettings = ViewBindings.findChildViewById(rootView, id);
      if (themeSettings == null) {
        break missingId;
      }

      id = R.id.themeValue;
      TextView themeValue = ViewBindings.findChildViewById(rootView, id);
      if (themeValue == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      MaterialButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnRatingParagraphButton;
      MaterialButton btnRatingParagraphButton = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingParagraphButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      MaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.whatsOnMyDeviceSettings;
      MaterialButton whatsOnMyDeviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (whatsOnMyDeviceSettings == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.settingsTitleHeader;
      TextView settingsTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitleHeader == null) {
        break missingId;
      }

      id = R.id.settingsVersion;
      TextView settingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersion == null) {
        break missingId;
      }

      // This line is reached only after all 21 lookups returned non-null. The ConstraintLayout
      // cast comes last, so a root of another class passes every lookup and then fails with
      // ClassCastException instead of the missing-view message.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, binding_toolbar,
      notificationsSettings, notificationsPerCategoryTitle, notificationGroupCard,
      notificationsGeneralSettings, newPodcastsSettings, newPollsAlertGroup, newPollsSettings,
      nexEpisodeAutomaticSettings, newEpisodesSeparator, newEpisodesOnCellularSettings,
      streamQualitySettings, themeSettings, themeValue, btnFeedback, btnRatingParagraphButton,
      privacyPolicy, whatsOnMyDeviceSettings, rightPanel, settingsTitleHeader, settingsVersion);
    }
    // Only the first missing ID in lookup order is reported. For example, if themeValue and
    // settingsVersion are both absent, the block breaks at themeValue with id still holding
    // R.id.themeValue, and settingsVersion is never looked up. getResourceName turns the int into
    // its package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
