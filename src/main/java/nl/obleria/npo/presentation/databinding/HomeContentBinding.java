/*
 * Binds the home screen's content column, a LinearLayout root holding twelve included sections,
 * each reached through its own nested binding. bind looks up each section by ID in the order the
 * fields are declared. It hands each found view at once to HomeSectionBinding.bind or
 * HomeSeeAllSectionBinding.bind; five sections use the first class and seven use the second. The
 * first null lookup ends the labeled block, and the method throws with that section's resource
 * name. So an instance is only built with all twelve nested bindings present.
 */
package nl.obleria.npo.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.obleria.npo.R;

/**
 * Views of the home_content layout, built by inflate or bind; all fields are non-null
 * once built.
 */
public final class HomeContentBinding implements ViewBinding {
  /**
   * This is the root, cast to LinearLayout in bind; getRoot returns it as that type, so callers
   * get LinearLayout methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field holds a nested binding, not a view. A section's own views are reached as
   * fields of that binding, for example through headlinesSection.
   */
  @NonNull
  public final HomeSectionBinding headlinesSection;

  /**
   * HomeSeeAllSectionBinding sections and HomeSectionBinding sections are bound by different
   * classes. Moving a section from one kind to the other means changing both its field type and
   * its bind call.
   */
  @NonNull
  public final HomeSeeAllSectionBinding latestBroadcastsSection;

  @NonNull
  public final HomeSeeAllSectionBinding newsSection;

  @NonNull
  public final HomeSectionBinding themeChannelsSection;

  @NonNull
  public final HomeSectionBinding continueListeningSection;

  @NonNull
  public final HomeSeeAllSectionBinding suggestedPodcastsSection;

  @NonNull
  public final HomeSectionBinding suggestedEpisodesSection;

  @NonNull
  public final HomeSectionBinding newEpisodesSection;

  @NonNull
  public final HomeSeeAllSectionBinding programsSection;

  @NonNull
  public final HomeSeeAllSectionBinding podcastsSection;

  @NonNull
  public final HomeSeeAllSectionBinding playlistsSection;

  @NonNull
  public final HomeSeeAllSectionBinding concertsSection;

  /**
   * The argument order follows the field order. bind builds all twelve nested bindings before this
   * constructor runs.
   */
  private HomeContentBinding(@NonNull LinearLayout rootView,
      @NonNull HomeSectionBinding headlinesSection,
      @NonNull HomeSeeAllSectionBinding latestBroadcastsSection,
      @NonNull HomeSeeAllSectionBinding newsSection,
      @NonNull HomeSectionBinding themeChannelsSection,
      @NonNull HomeSectionBinding continueListeningSection,
      @NonNull HomeSeeAllSectionBinding suggestedPodcastsSection,
      @NonNull HomeSectionBinding suggestedEpisodesSection,
      @NonNull HomeSectionBinding newEpisodesSection,
      @NonNull HomeSeeAllSectionBinding programsSection,
      @NonNull HomeSeeAllSectionBinding podcastsSection,
      @NonNull HomeSeeAllSectionBinding playlistsSection,
      @NonNull HomeSeeAllSectionBinding concertsSection) {
    this.rootView = rootView;
    this.headlinesSection = headlinesSection;
    this.latestBroadcastsSection = latestBroadcastsSection;
    this.newsSection = newsSection;
    this.themeChannelsSection = themeChannelsSection;
    this.continueListeningSection = continueListeningSection;
    this.suggestedPodcastsSection = suggestedPodcastsSection;
    this.suggestedEpisodesSection = suggestedEpisodesSection;
    this.newEpisodesSection = newEpisodesSection;
    this.programsSection = programsSection;
    this.podcastsSection = podcastsSection;
    this.playlistsSection = playlistsSection;
    this.concertsSection = concertsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call: the view passed to bind.
    return rootView;
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached, with its layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root; parent only lends its layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.home_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the section that was
    // missing.
    int id;
    // A missing view jumps to the throw, with id naming it.
    missingId: {
      id = R.id.headlinesSection;
      // The lookup is typed as a plain View because only the nested bind needs the concrete class;
      // presence is the one check made at this level.
      View headlinesSection = ViewBindings.findChildViewById(rootView, id);
      if (headlinesSection == null) {
        break missingId;
      }
      // Each section is bound as soon as it is found, so an error from a nested bind stops the
      // method before later sections are looked up.
      HomeSectionBinding binding_headlinesSection = HomeSectionBinding.bind(headlinesSection);

      id = R.id.latestBroadcastsSection;
      View latestBroadcastsSection = ViewBindings.findChildViewById(rootView, id);
      if (latestBroadcastsSection == null) {
        break missingId;
      }
      // This section and six others go through HomeSeeAllSectionBinding, the rest through
      // HomeSectionBinding; the call must match the field type or this does not compile.
      HomeSeeAllSectionBinding binding_latestBroadcastsSection = HomeSeeAllSectionBinding.bind(latestBroadcastsSection);

      id = R.id.newsSection;
      View newsSection = ViewBindings.findChildViewById(rootView, id);
      if (newsSection == null) {
        break missingId;
      }
      HomeSeeAllSectionBinding binding_newsSection = HomeSeeAllSectionBinding.bind(newsSection);

      id = R.id.themeChannelsSection;
      View themeChannelsSection = ViewBindings.findChildViewById(rootView, id);
      if (themeChannelsSection == null) {
        break missingId;
      }
      HomeSectionBinding binding_themeChannelsSection = HomeSectionBinding.bind(themeChannelsSection);

      id = R.id.continueListeningSection;
      View continueListeningSection = ViewBindings.findChildViewById(rootView, id);
      if (continueListeningSection == null) {
        break missingId;
      }
      HomeSectionBinding binding_continueListeningSection = HomeSectionBinding.bind(continueListeningSection);

      id = R.id.suggestedPodcastsSection;
      View suggestedPodcastsSection = ViewBindings.findChildViewById(rootView, id);
      if (suggestedPodcastsSection == null) {
        break missingId;
      }
      HomeSeeAllSectionBinding binding_suggestedPodcastsSection = HomeSeeAllSectionBinding.bind(suggestedPodcastsSection);

      id = R.id.suggestedEpisodesSection;
      View suggestedEpisodesSection = ViewBindings.findChildViewById(rootView, id);
      if (suggestedEpisodesSection == null) {
        break missingId;
      }
      HomeSectionBinding binding_suggestedEpisodesSection = HomeSectionBinding.bind(suggestedEpisodesSection);

      id = R.id.newEpisodesSection;
      View newEpisodesSection = ViewBindings.findChildViewById(rootView, id);
      if (newEpisodesSection == null) {
        break missingId;
      }
      HomeSectionBinding binding_newEpisodesSection = HomeSectionBinding.bind(newEpisodesSection);

      id = R.id.programsSection;
      View programsSection = ViewBindings.findChildViewById(rootView, id);
      if (programsSection == null) {
        break missingId;
      }
      HomeSeeAllSectionBinding binding_programsSection = HomeSeeAllSectionBinding.bind(programsSection);

      id = R.id.podcastsSection;
      View podcastsSection = ViewBindings.findChildViewById(rootView, id);
      if (podcastsSection == null) {
        break missingId;
      }
      HomeSeeAllSectionBinding binding_podcastsSection = HomeSeeAllSectionBinding.bind(podcastsSection);

      id = R.id.playlistsSection;
      View playlistsSection = ViewBindings.findChildViewById(rootView, id);
      if (playlistsSection == null) {
        break missingId;
      }
      HomeSeeAllSectionBinding binding_playlistsSection = HomeSeeAllSectionBinding.bind(playlistsSection);

      id = R.id.concertsSection;
      View concertsSection = ViewBindings.findChildViewById(rootView, id);
      if (concertsSection == null) {
        break missingId;
      }
      HomeSeeAllSectionBinding binding_concertsSection = HomeSeeAllSectionBinding.bind(concertsSection);

      // This line is reached only after twelve lookups and twelve nested binds. The LinearLayout
      // cast comes last, so a root of another type fails here with ClassCastException.
      return new HomeContentBinding((LinearLayout) rootView, binding_headlinesSection,
      binding_latestBroadcastsSection, binding_newsSection, binding_themeChannelsSection,
      binding_continueListeningSection, binding_suggestedPodcastsSection,
      binding_suggestedEpisodesSection, binding_newEpisodesSection, binding_programsSection,
      binding_podcastsSection, binding_playlistsSection, binding_concertsSection);
    }
    // For example, with newsSection and concertsSection both absent, the block breaks at
    // newsSection with id still holding R.id.newsSection, and the message names it.
    // concertsSection is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
