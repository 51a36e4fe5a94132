package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * Stand-in for the device's media store (authority "media") under Robolectric; not the real one.
 * A run or test registers it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media")
 * and adds rows through ContentResolver.insert: songs (_data, title, duration) under
 * MediaStore.Audio.Media, pictures (_data) under MediaStore.Images.Media. Queries answer with the
 * added rows in the order added, each with its _id; Images.Thumbnails answers with the pictures.
 * Each added song's duration is told to ShadowMediaPlayer, the media player's stand-in.
 */
public class MediaStoreProvider extends ContentProvider {
	private final ArrayList<ContentValues> songs = new ArrayList<ContentValues>();
	private final ArrayList<ContentValues> pictures = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	private ArrayList<ContentValues> rows(Uri uri) {
		return uri.getPathSegments().contains("audio") ? songs : pictures;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ArrayList<ContentValues> rows = rows(uri);
		ContentValues row = new ContentValues(values);
		row.put(MediaStore.MediaColumns._ID, rows.size() + 1);
		rows.add(row);
		if (rows == songs) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(row.getAsString(MediaStore.MediaColumns.DATA)),
					new ShadowMediaPlayer.MediaInfo(row.getAsInteger(MediaStore.Audio.Media.DURATION), 0));
		}
		return Uri.withAppendedPath(uri, row.getAsString(MediaStore.MediaColumns._ID));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : rows(uri)) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
