/*
 * Plays a looping alarm sound from a URL, asset or file descriptor on its own MediaPlayer. play
 * stops the app's shared MediaPlayerService player, prepares asynchronously and starts once
 * prepared. stop may be called during preparation, and then the prepared callback stops the player
 * instead of starting it. The mIsPlaying and mIsPreparing flags carry this state between the calls
 * and the player callbacks. An error releases the player, after which play returns a failed task.
 */
package nl.obleria.npo.radio1.services.alarm;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import bolts.Task;

import java.io.FileDescriptor;
import java.io.IOException;

import nl.obrorex.mediaplayer.MediaPlayerService_;
import nl.obleria.npo.radio1.Application;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmPlayer
{
    private static final Logger sLogger = LoggerFactory.getLogger(AlarmPlayer.class);

    private final Application mApplication;
    private MediaPlayer mMediaPlayer;
    /**
     * Set by play before preparation finishes, so it records the request to play rather than
     * actual output; the prepared callback reads it to choose between start and stop.
     */
    private boolean mIsPlaying = false;
    /**
     * True while prepareAsync has been called and onPrepared has not arrived yet.
     */
    private boolean mIsPreparing = false;

    public AlarmPlayer(Application application, String url) throws IOException
    {
        mApplication = application;
        mMediaPlayer = new MediaPlayer();
        try
        {
            mMediaPlayer.setDataSource(url);
        }
        catch (IOException e)
        {
            // Releasing before rethrowing keeps a failed constructor from leaking the native
            // player, since no AlarmPlayer is returned that could release it.
            mMediaPlayer.release();
            throw e;
        }
        mMediaPlayer.setLooping(true);
    }

    public AlarmPlayer(Application application, AssetFileDescriptor afd) throws IOException
    {
        mApplication = application;
        mMediaPlayer = new MediaPlayer();
        try
        {
            mMediaPlayer.setDataSource(afd.getFileDescriptor());
        }
        catch (IOException e)
        {
            mMediaPlayer.release();
            throw e;
        }
        mMediaPlayer.setLooping(true);
    }

    public AlarmPlayer(Application application, FileDescriptor fileDescriptor) throws IOException
    {
        mApplication = application;
        mMediaPlayer = new MediaPlayer();
        try
        {
            mMediaPlayer.setDataSource(fileDescriptor);
        }
        catch (IOException e)
        {
            mMediaPlayer.release();
            throw e;
        }
        mMediaPlayer.setLooping(true);
    }

    public boolean isPlaying()
    {
        // Counts a pending play as playing, so a second call to play during preparation first
        // passes through stop.
        return mMediaPlayer != null && (mMediaPlayer.isPlaying() || mIsPlaying);
    }

    public Task<Void> play()
    {
        Task<Void> task;

        if (mMediaPlayer == null)
        {
            sLogger.error("MediaPlayer is null");
            task = Task.forError(new Exception("MediaPlayer is null"));
        }
        else
        {
            if (isPlaying())
                stop();

            sLogger.debug("MediaPlayer play");
            // Stops the shared stream player so it does not play at the same time as the alarm
            // sound.
            MediaPlayerService_.getInstance_(mApplication).getMediaPlayer().stop();
            Task<Void>.TaskCompletionSource taskCompletionSource = Task.create();

            mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) ->
            {
                release();
                sLogger.error("MediaPlayer error: {}, {}", what, extra);
                // The returned task is settled from this listener; trySetError does nothing if the
                // task has already completed.
                taskCompletionSource.trySetError(new Exception("MediaPlayer error"));
                return true;
            });

            mMediaPlayer.setOnCompletionListener(mediaPlayer ->
            {
                sLogger.debug("MediaPlayer onCompletion");
                mIsPlaying = false;
            });

            mMediaPlayer.setOnPreparedListener(mediaPlayer ->
            {
                sLogger.debug("MediaPlayer onPrepared");
                mIsPreparing = false;
                // If stop ran during preparation, mIsPlaying is false here, so the player is
                // stopped instead of started.
                if (mIsPlaying)
                    mediaPlayer.start();
                else
                    mediaPlayer.stop();
            });

            mIsPlaying = true;
            // Prevents a second prepareAsync while one is pending: for play, then play again
            // before onPrepared, the second call passes stop and sets mIsPlaying back to true, but
            // prepares only once.
            if (!mIsPreparing)
            {
                mIsPreparing = true;
                mMediaPlayer.prepareAsync();
            }
            task = taskCompletionSource.getTask();
        }

        return task;
    }

    public void stop()
    {
        if (mMediaPlayer != null)
        {
            sLogger.debug("MediaPlayer stop");
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mIsPlaying = false;
        }
    }

    private void release()
    {
        if (mMediaPlayer != null)
        {
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.release();
            // Nulling the field makes later play calls return a failed task and makes isPlaying
            // return false.
            mMediaPlayer = null;
            mIsPlaying = false;
        }
    }
}
