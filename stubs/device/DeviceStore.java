// Stand-in for the device's media store and contacts provider (neither is rebuilt here): it keeps
// the rows it is given and answers for each one by the id that ends its Uri.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class DeviceStore extends ContentProvider {
	private final Map<Long, ContentValues> rows = new HashMap<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = rows.size() + 1;
		ContentValues row = new ContentValues(values);
		row.put("_id", id);
		rows.put(id, row);
		return ContentUris.withAppendedId(uri, id);
	}

	private ContentValues row(Uri uri) {
		return rows.get(ContentUris.parseId(uri));
	}

	@Override
	public String getType(Uri uri) {
		ContentValues row = row(uri);
		return row == null ? null : row.getAsString("mime_type");
	}

	/**
	 * Selection and sort order are ignored here, unlike the device providers; only the row named
	 * by the Uri's trailing id comes back.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		ContentValues row = row(uri);
		if (row != null) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		ContentValues row = row(uri);
		if (row == null) {
			return 0;
		}
		row.putAll(values);
		return 1;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Nothing is removed here, whereas the device providers delete matching rows.
		return 0;
	}
}
