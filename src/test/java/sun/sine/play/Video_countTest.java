/*
 * Runs the shared player tests against Video_count and adds tests for the size chooser, the
 * settings and brightness dialogs and the battery label. Its open builds the same ACTION_VIEW
 * intent that Start sends for a file path, so every test first goes through a MediaStore lookup.
 */
package sun.sine.play;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Video_count, opened on the content uri that a file manager hands over in an ACTION_VIEW intent. */
@RunWith(AppTestRunner.class)
public class Video_countTest extends PlayerTestBase
{
	@Override
	ActivityController<? extends Activity> open(int row)
	{
		// The uri is the MediaStore row of rows[row], so the file must already be scanned, which
		// setUp does before open.
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Start.contentUri(RuntimeEnvironment.getApplication(), rows[row]), "video/mp4");
		view.setComponent(view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
		// Fails if the manifest sends video ACTION_VIEW intents to another activity.
		assertEquals(Video_count.class.getName(), view.getComponent().getClassName());
		return Robolectric.buildActivity(Video_count.class, view).setup();
	}

	@Test
	public void opensTheHandedVideoWithTheListAsPlaylist() throws Exception
	{
		// The player from setUp is taken through its lifecycle to destroy before a second one
		// opens on row 2, the oldest file.
		controller.pause().stop().destroy();
		player = open(2).get();
		assertEquals(rows[2].getName(), text(R.id.songname));
		click(R.id.btnnext);
		assertEquals(rows[1].getName(), text(R.id.songname));
	}

	@Test
	public void shareAndPropertiesNameTheHandedVideo() throws Exception
	{
		controller.pause().stop().destroy();
		player = open(2).get();
		assertEquals(Start.contentUri(player, rows[2]), share());
		assertTrue(properties().startsWith("\t\tFile\t\t\t\t\t" + rows[2].getName() + "\n"));
	}

	/** Chooses item in the size chooser, which shows the last choice checked. */
	void chooseSize(int last, int item)
	{
		click(R.id.btnscreensize);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// The chooser marks the mode chosen last, so each call states what the previous call set.
		assertEquals(last, chooser.getListView().getCheckedItemPosition());
		shadowOf(chooser).clickOnItem(item);
		assertFalse(chooser.isShowing());
	}

	@Test
	public void sizeChooserSizesTheVideo()
	{
		// Item 1 gives a fixed 350 by 350, item 2 the crop size and item 4 the full screen, and
		// choosing 0 from mode 1 goes back to mode 0.
		chooseSize(0, 1);
		assertSize(350, 350);
		chooseSize(1, 2);
		assertSize(width - 50, height - 50);
		chooseSize(2, 4);
		assertSize(width, height);
		chooseSize(4, 1);
		chooseSize(1, 0);
		assertEquals(0, PlayerState.sizeMode);
		assertSize(width, height);
		// With orientation 1, item 0 gives mode 1, which is 500 px shorter than the screen;
		// orientation goes back to 0 at once because setUp does not clear it.
		PlayerState.orientation = 1;
		chooseSize(0, 0);
		PlayerState.orientation = 0;
		assertEquals(1, PlayerState.sizeMode);
		assertSize(width, height - 500);
	}

	@Test
	public void settingsAndBrightnessDialogsShowTheirViews()
	{
		click(R.id.btnsetting);
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(settings.isShowing());
		assertNotNull(settings.findViewById(R.id.audio));
		assertNotNull(settings.findViewById(R.id.pro));
		// The brightness dialog's bar runs from 0 to 255 and starts at the system setting, so the
		// value written here must come back as its progress.
		Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
		click(R.id.btnbrightness);
		SeekBar level = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekbrightness);
		assertEquals(255, level.getMax());
		assertEquals(77, level.getProgress());
	}

	@Test
	public void batteryBroadcastShowsTheLevel()
	{
		// Only the level extra is sent, and the label shows it with a percent sign.
		player.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
		idle(10);
		assertEquals("42%", text(R.id.bettrycharger));
	}
}
