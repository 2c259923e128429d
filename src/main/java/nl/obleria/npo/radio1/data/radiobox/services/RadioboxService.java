/*
 * Fetches single Radiobox models by numeric id on a background thread. Each public getter passes
 * its model class to getModel. getModel runs RestUtils.getOne inside a bolts Task and turns a null
 * result into a failed task with a localized message. The root context is filled in by the
 * generated subclass and is read only to look up that message.
 */
package nl.obleria.npo.radio1.data.radiobox.services;

import android.content.Context;

import bolts.Task;

import java.util.concurrent.Callable;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.radiobox.Radiobox2;
import nl.obleria.npo.radio1.data.radiobox.models.AudioFragment;
import nl.obleria.npo.radio1.data.radiobox.models.Broadcast;
import nl.obleria.npo.radio1.data.radiobox.models.Model;
import nl.obleria.npo.radio1.data.radiobox.models.VideoFragment;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class RadioboxService {

  @RootContext
  protected Context mRootContext;

  /**
   * The class object both picks the URL segment in RestUtils.getOne and sets the type Jackson maps
   * into. For example, VideoFragment.class with id 7 requests a path ending in
   * videofragment/rest/7.json on the shared server URL.
   */
  private <ModelType extends Model> Task<ModelType> getModel(final Class<ModelType> classObject, final int id)
  {
    return Task.callInBackground(new Callable<ModelType>() {
      @Override
      public ModelType call() throws Exception
      {
        ModelType video_fragment = RestUtils.getOne(Radiobox2.shared().getServerUrl(), classObject, id);
        // RestUtils.get returns null for any connection or parse failure. This check turns that
        // into a faulted task, so callers see an error rather than a null result.
        if (video_fragment == null)
        {
          throw new Exception(mRootContext.getString(R.string.error_radiobox_media_not_found));
        }
        return video_fragment;
      }
    });
  }

  public Task<VideoFragment> getVideoFragment(int id)
  {
    return getModel(VideoFragment.class, id);
  }

  public Task<Broadcast> getBroadcast(int id)
  {
    return getModel(Broadcast.class, id);
  }

  public Task<AudioFragment> getAudioFragment(int id)
  {
    return getModel(AudioFragment.class, id);
  }

}
