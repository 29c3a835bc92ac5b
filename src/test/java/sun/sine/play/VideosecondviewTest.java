/*
 * Checks the list against the MediaStore: only the named folder's videos appear, newest first, and
 * a tap hands the row's position to Videobatai, which opens that row.
 */
package sun.sine.play;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VideosecondviewTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void listsTheFolderNewestFirstAndOpensATappedRow() throws Exception
	{
		// z.mp4 is a video in another folder, scanned into the same MediaStore, so the count of 3
		// shows that the folder filter leaves it out.
		File other = tmp.newFolder("other");
		new File(other, "z.mp4").createNewFile();
		File[] rows = PlayerTestBase.scanFolder(tmp.newFolder("videos"), other);
		// Set before the list is built, because the filter is read in onCreate.
		PlayerState.folderPath = rows[0].getParent();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("sun.sine.play");
		Videosecondview list = Robolectric.buildActivity(Videosecondview.class, launch).setup().get();
		ListAdapter shown = list.getListView().getAdapter();
		assertEquals(3, shown.getCount());
		for (int i = 0; i < 3; i++)
			assertEquals(rows[i].getName(), shown.getItem(i));
		shadowOf(list.getListView()).performItemClick(1);
		Intent open = shadowOf(list).getNextStartedActivity();
		// The extra's key must be spelled exactly as shown here.
		assertEquals(1, open.getIntExtra("songpostion", -1));
		Videobatai player = Robolectric.buildActivity(Videobatai.class, open).setup().get();
		// songNameText is read directly, so it must stay visible to this package.
		assertEquals(rows[1].getName(), player.songNameText.getText().toString());
	}
}
