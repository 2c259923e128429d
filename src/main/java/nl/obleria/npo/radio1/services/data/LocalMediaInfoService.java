/*
 * Stores LocalMediaInfo rows built from MediaInfo objects and finds them again by content id.
 * findOrCreate and findOrCreateAsync both query by content id first and insert a new row only when
 * the query finds nothing. The synchronous methods throw SQLException. The async ones run the same
 * code as Bolts background tasks.
 */
package nl.obleria.npo.radio1.services.data;

import bolts.Task;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import nl.obrorex.mediaplayer.MediaInfo;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.LocalMediaInfo;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;

@EBean(scope = EBean.Scope.Singleton)
public class LocalMediaInfoService
{
	@OrmLiteDao(helper = DatabaseHelper.class)
	protected Dao<LocalMediaInfo, Integer> mLocalMediaInfoDao;

	public Task<LocalMediaInfo> createAsync(MediaInfo mediaInfo)
	{
		return Task.callInBackground(() -> create(mediaInfo));
	}

	private LocalMediaInfo create(MediaInfo mediaInfo)
		throws SQLException
	{
		final LocalMediaInfo local_media_info = new LocalMediaInfo(mediaInfo);
		mLocalMediaInfoDao.create(local_media_info);
		return local_media_info;
	}

	public Task<LocalMediaInfo> findAsync(String contentId)
	{
		return Task.callInBackground(() -> find(contentId));
	}

	public LocalMediaInfo find(String contentId)
		throws SQLException
	{
		// queryForFirst returns null when no row matches, and when several rows share a content_id
		// it returns only the first.
		return mLocalMediaInfoDao.queryBuilder()
			.where()
			.eq("content_id", contentId)
			.queryForFirst();
	}

	public Task<LocalMediaInfo> findOrCreateAsync(MediaInfo mediaInfo)
	{
		return findAsync(mediaInfo.getContentId())
			.onSuccessTask(task -> task.getResult() == null ? createAsync(mediaInfo) : task);
	}

	public LocalMediaInfo findOrCreate(MediaInfo mediaInfo)
		throws SQLException
	{
		// The lookup and the insert are two separate DAO calls.
		LocalMediaInfo local_media_info = find(mediaInfo.getContentId());
		if (local_media_info == null)
			local_media_info = create(mediaInfo);
		return local_media_info;
	}
}
