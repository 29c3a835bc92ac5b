/*
 * Stand-in for the platform's MediaStore provider (authority "media") and its media scanner,
 * which Robolectric does not serve. Video rows live in a real SQLite table; scan(folder) adds a
 * row for each video file in a folder, as the scanner would.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;

public class MediaProvider extends ContentProvider
{
	private static final String TABLE = "video";
	private SQLiteDatabase db;

	@Override
	public boolean onCreate()
	{
		// The database is in memory and empty after each onCreate in this stub, unlike the
		// platform provider, which keeps its rows on disk.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
				+ " _display_name TEXT, _size INTEGER, duration INTEGER, date_added INTEGER,"
				+ " datetaken INTEGER, title TEXT, mime_type TEXT)");
		return true;
	}

	/** Adds one row for each file in folder whose name maps to a video/* type. */
	public void scan(File folder)
	{
		for (File file : folder.listFiles())
		{
			String type = URLConnection.guessContentTypeFromName(file.getName());
			if (!file.isFile() || type == null || !type.startsWith("video/"))
				continue;
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
			values.put(MediaStore.Video.Media.SIZE, file.length());
			values.put(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000);
			values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
			values.put(MediaStore.Video.Media.MIME_TYPE, type);
			insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		if (isItem(uri))
		{
			selection = DatabaseUtils.concatenateWhere(selection, MediaStore.Video.Media._ID + "=?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
		}
		return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
	}

	@Override
	public String getType(Uri uri)
	{
		return isItem(uri) ? "vnd.android.cursor.item/video" : "vnd.android.cursor.dir/video";
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Update and delete throw in this stub, whereas the platform's MediaStore provider changes
		// or removes matching rows.
		throw new UnsupportedOperationException("update");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("delete");
	}

	private static boolean isItem(Uri uri)
	{
		return uri.getLastPathSegment().matches("\\d+");
	}
}
