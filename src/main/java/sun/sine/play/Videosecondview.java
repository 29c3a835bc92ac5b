/*
 * Reads the matching MediaStore rows once in onCreate and shows their file names. A tap sends only
 * the row position, which identifies a video only to code that runs the same query in the same
 * order.
 */
package sun.sine.play;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * The folder's video list, newest first, in the order Videobatai steps through. A tap on a row
 * opens Videobatai on it.
 */
public class Videosecondview extends ListActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA };
		// A substring LIKE match, so a folder path also matches its subfolders and any longer path
		// containing it, and % or _ in the path act as wildcards.
		String pattern = "%" + PlayerState.folderPath + "%";
		String selection = MediaStore.Video.Media.DATA + " like?";
		String[] selectionArgs = { pattern };
		// managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
		Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");
		ArrayList<String> names = new ArrayList<String>();
		int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
		while (cursor.moveToNext())
		{
			// Only the file name is shown, so files with the same name in different subfolders
			// look alike.
			names.add(new File(cursor.getString(dataColumn)).getName());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		Intent intent = new Intent(this, Videobatai.class);
		intent.putExtra("songpostion", position);
		startActivity(intent);
	}
}
