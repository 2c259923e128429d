/*
 * Keeps the alarm profile table in step with imported data and maintains a built-in profile with
 * id -1234, labelled with the app name, which the existing comment ties to the audio stream. After
 * injection, that profile is created if it is missing. onUpdate deletes each profile whose id is
 * not in the imported list, together with its local sound and image files, and then writes the
 * built-in profile back. Database errors are printed and swallowed.
 */
package nl.obleria.npo.radio1.services.alarm;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.AlarmProfile;
import nl.obleria.npo.radio1.data.sqlite.models.LocalFile;
import nl.obleria.npo.radio1.services.data.FileService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.RootContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean(scope = EBean.Scope.Singleton)
public class AlarmProfileService {
    private static final Logger sLogger = LoggerFactory.getLogger(AlarmProfileService.class);

    @RootContext
    protected Context mContext;

    @OrmLiteDao(helper = DatabaseHelper.class)
    protected Dao<AlarmProfile, Integer> mAlarmProfileDao;

    @Bean
    protected FileService mLocalFileService;

    @AfterInject
    protected void onAfterInject() {
        try {
            // -1234 is the id of the profile that plays the audio stream
            if (mAlarmProfileDao.queryBuilder().where().eq("_id", -1234).countOf() == 0) {
                createAlarmStreamProfile();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void onUpdate(List<Integer> importedIds) {
        // Unless -1234 is among the imported ids, cleanup deletes the built-in profile too, so it
        // is recreated right after; imports [3, 5] remove profiles 1 and -1234, and then -1234 is
        // written back.
        cleanup(importedIds.toArray());
        createAlarmStreamProfile();
    }

    private void cleanup(Object[] otherProfiles) {
        try {
            List<AlarmProfile> oldProfiles = mAlarmProfileDao.queryBuilder().where().notIn("_id", otherProfiles).query();
            for (AlarmProfile profile : oldProfiles) {
                LocalFile soundFile = profile.getLocalSoundFile();
                // The files are deleted before the row, while the profile still refers to them.
                if (soundFile != null) {
                    sLogger.debug("deleting sound file {} for {}", soundFile, profile);
                    mLocalFileService.delete(soundFile);
                }

                LocalFile imageFile = profile.getLocalImageFile();
                if (imageFile != null) {
                    sLogger.debug("deleting image file {} for {}", imageFile, profile);
                    mLocalFileService.delete(imageFile);
                }

                sLogger.debug("deleting {}", profile);
                mAlarmProfileDao.delete(profile);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void createAlarmStreamProfile() {
        AlarmProfile profile = new AlarmProfile(
            -1234,
            mContext.getResources().getString(R.string.app_name)
        );

        try {
            sLogger.debug("creating AlarmProfile for audio stream");
            // createOrUpdate lets this run when the row already exists, in which case it only
            // rewrites the name.
            mAlarmProfileDao.createOrUpdate(profile);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
