/*
 * Keeps app-private files in step with LocalFile rows in the database. create makes an empty file
 * in the private "file_service" directory and then inserts a LocalFile for it. If the insert
 * throws or reports anything but one row, the file is deleted again so that disk and table stay in
 * step. delete works the other way round: it removes the file or directory tree, then the row if
 * one was saved, and logs failures instead of throwing. The async variants run the same work as
 * Bolts background tasks, and all of it needs mLocalFileDao to be set first.
 */
package nl.obleria.npo.radio1.services.data;

import android.content.Context;

import bolts.Task;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.UUID;

import nl.obrorex.codex.utils.IOUtils;
import nl.obleria.npo.radio1.data.sqlite.DatabaseHelper;
import nl.obleria.npo.radio1.data.sqlite.models.LocalFile;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.OrmLiteDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean(scope = EBean.Scope.Singleton)
public class FileService
{
	private static final Logger sLogger = LoggerFactory.getLogger(FileService.class);

	/**
	 * Stays null if the DAO lookup in FileService_ fails, and then create and delete fail on first
	 * use.
	 */
	@OrmLiteDao(helper = DatabaseHelper.class)
	protected Dao<LocalFile, Integer> mLocalFileDao;

	public LocalFile create(Context context)
		throws Exception
	{
		// A random UUID gives each call its own name, so this overload gets a new file and never
		// reuses an existing one.
		String file_name = UUID.randomUUID().toString();
		return create(context, file_name);
	}

	public LocalFile create(Context context, String fileName)
		throws Exception
	{
		// getDir creates the directory when it is missing, so this check only catches a directory
		// that could not be created.
		final File file_service_dir = context.getDir("file_service", Context.MODE_PRIVATE);
		if (!file_service_dir.exists())
			throw new Exception("failed to retrieve target folder");

		final File output_file = new File(file_service_dir, fileName);
		// An existing file of the same name is kept as it is, so a caller-supplied fileName can
		// map two entries to one path.
		if (!output_file.exists())
			if (!output_file.createNewFile())
				throw new Exception("failed to create output file");

		final LocalFile local_file = new LocalFile(output_file);
		final int result;
		try
		{
			// The DAO returns the number of rows it inserted.
			result = mLocalFileDao.create(local_file);
		} catch (SQLException e)
		{
			// Deletes the new file so that no file is left on disk without a row, then rethrows
			// the original SQLException.
			if (!output_file.delete())
			{
				sLogger.warn("failed to delete file after creation failure");
			}

			throw e;
		}
		// Any count other than exactly one inserted row counts as a failure and gets the same
		// cleanup as a thrown insert.
		if (result != 1)
		{
			if (!output_file.delete())
			{
				sLogger.warn("failed to delete file after creation failure");
			}

			throw new Exception(String.format("failed to save file entry to database for %s", output_file.getAbsoluteFile()));
		}

		return local_file;
	}

	private void writeInputStreamToFile(LocalFile localFile, InputStream inputStream)
		throws IOException
	{
		final File output_file = new File(localFile.getLocalPath());
		if (!output_file.exists())
		{
			if (!output_file.createNewFile())
				throw new RuntimeException("failed to create output file");
		}

		final FileOutputStream output_stream = new FileOutputStream(output_file);
		// Copies the whole input stream into the file, replacing what was there, since
		// FileOutputStream opens without append.
		IOUtils.copy(inputStream, output_stream);
		output_stream.close();
	}

	public Task<LocalFile> createAsync(Context context)
	{
		// Bolts runs create on its background executor, and a thrown exception becomes the task's
		// fault.
		return Task.callInBackground(() -> create(context));
	}

	/**
	 * Deletes both the local file and the database entry, if present. Failures are logged instead of thrown.
	 */
	public void delete(LocalFile localFile)
	{
		final File io_file = new File(localFile.getLocalPath());
		if (io_file.exists())
		{
			if (!deleteRecursively(io_file))
				sLogger.error("delete: failed to delete io file for {}", localFile);
			else
				sLogger.debug("delete: deleted io file for {}", localFile);
		}

		// delete database entry if it was already saved (id has been set)
		if (localFile.getId() != 0)
		{
			try
			{
				mLocalFileDao.delete(localFile);
				sLogger.debug("delete: deleted db file for {}", localFile);
			} catch (SQLException e)
			{
				sLogger.error("delete: failed to delete db file for {}", localFile);
			}
		}
	}

	private boolean deleteRecursively(File file)
	{
		// Keeps trying every remaining child after a failure but still reports false overall.
		boolean result = true;
		if (file.isDirectory())
		{
			for (File c : file.listFiles())
				if (!deleteRecursively(c))
					result = false;
			// The directory can only go after its children, because File.delete fails on a
			// non-empty directory.
			if (!file.delete())
				result = false;
		}
		else if (file.isFile())
			result = file.delete();
		else
			result = false;

		return result;
	}

	public Task<Void> deleteAsync(LocalFile file)
	{
		return Task.callInBackground(() -> {
			delete(file);
			// Void tasks need a return value, and null is the only one.
			return null;
		});
	}
}
