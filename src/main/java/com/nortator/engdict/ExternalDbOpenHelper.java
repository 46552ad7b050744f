/*
 * Opens a SQLite database that ships as an asset, copying it on first use to the path the context
 * gives for that name, then opening the copy read-write. openDataBase calls copyDataBase only when
 * that file is absent, so the asset is copied once and later writes survive.
 */
package com.nortator.engdict;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database shipped as assets/name. The first open copies it into the app's databases
 * folder; every open then uses that copy read-write, so what was written (bookmarks) stays.
 */
public class ExternalDbOpenHelper {
	private Context context;
	private String  name;

	public ExternalDbOpenHelper(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public SQLiteDatabase openDataBase() {
		File path = context.getDatabasePath(name);
		if (!path.exists()) {
			copyDataBase(path);
		}
		return SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	private void copyDataBase(File path) {
		// The parent folder is created first, since FileOutputStream fails when the directory does
		// not exist.
		path.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// bytes actually read.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot copy the database " + name, e);
		}
	}
}
