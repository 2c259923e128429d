/*
 * Once the activity views are bound, asks the channel service to make sure a default channel
 * exists and, when that task succeeds, loads that channel's audio as the media info, unless the
 * player already reports an active media status.
 */
package nl.obleria.npo.radio1.activities;

import bolts.Task;

import nl.obrorex.mediaplayer.MediaPlayerService;
import nl.obleria.npo.radio1.data.sqlite.models.Channel;
import nl.obleria.npo.radio1.services.data.ChannelService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class MainActivityMediaInfoInitializer extends MainActivityBean {

  private static final Logger sLogger = LoggerFactory.getLogger(MainActivityMediaInfoInitializer.class);

  @Bean protected ChannelService mChannelService;
  @Bean protected MediaPlayerService mMediaPlayerService;

  @AfterViews protected void initialize() {
    mChannelService.assureDefaultChannel(getActivity())
        .onSuccess((Task<Channel> task) -> {
          Channel default_channel = task.getResult();

          // Skipping the load while media is active keeps a session that is already playing from
          // being replaced by the default channel.
          if (!mMediaPlayerService.getMediaPlayer().getMediaStatus().isActive()) {
            mChannelService.setMediaInfoChannelAudio(default_channel);
          }

          sLogger.debug("initial media set to {}", default_channel);
          return null;
        });
  }
}
