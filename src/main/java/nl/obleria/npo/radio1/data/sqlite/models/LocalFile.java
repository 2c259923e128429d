/*
 * Stored record of a file on local storage that keeps only its path. getFileDescriptor opens the
 * file and passes its descriptor to a callback. An IOException is reported through onFailure
 * instead.
 */
package nl.obleria.npo.radio1.data.sqlite.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import nl.obrorex.codex.lang.Callback;
import nl.obrorex.codex.utils.ObjectUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
public class LocalFile {

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    @DatabaseField
    private String localPath;

    public LocalFile() {
    }

    public LocalFile(File file) {
        // getPath keeps the path exactly as given, so a relative File stays relative when later
        // resolved.
        this.localPath = file.getPath();
    }

    public int getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void getFileDescriptor(Callback<FileDescriptor> callback) {
        try {
            File file = new File(getLocalPath());
            FileInputStream file_input_stream = new FileInputStream(file);
            // The stream is closed as soon as onSuccess returns, so the descriptor is valid only
            // inside the callback and must be used before it returns.
            callback.onSuccess(file_input_stream.getFD());
            file_input_stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(e);
        }

    }

    @Override
    public String toString() {
        return ObjectUtils.objectToString(this,
                /* fields: */ id, localPath);
    }

}
