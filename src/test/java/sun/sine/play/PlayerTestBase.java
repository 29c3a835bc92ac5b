/*
 * Shared tests, run once for each player subclass. setUp clears PlayerState, writes and scans
 * three videos, lets the subclass open a player on row 0, prepares a 125 s video and records the
 * screen size and the quarter lines that swipes use. Helpers reach the player only through its
 * views, touch events, the main looper and Robolectric shadows. Tests then read back view state,
 * the video shadow, AudioManager volume and the window's brightness.
 */
package sun.sine.play;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import shadows.PreparingVideoView;

/**
 * The jobs that both players hold their own copy of. Each subclass opens its player on row 0 of
 * a scanned folder of three videos, as the program does, and the video finishes preparing.
 */
public abstract class PlayerTestBase
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The scanned videos, newest first, as the list shows them. */
	File[] rows;
	ActivityController<? extends Activity> controller;
	Activity player;
	Control_Video videoView;
	/**
	 * The shadow of videoView, through which tests set the duration, fire preparation and read the
	 * video path.
	 */
	PreparingVideoView video;
	AudioManager audio;
	/**
	 * Screen size in pixels. left and right are the x positions a quarter in from each edge, used
	 * for brightness swipes on the left and volume swipes on the right.
	 */
	int width, height, left, right;

	/**
	 * Must return a controller that is already set up and whose player shows rows[row].
	 */
	abstract ActivityController<? extends Activity> open(int row) throws Exception;

	@Before
	public void setUp() throws Exception
	{
		// PlayerState is static and outlives each test, so a mode left behind would change the
		// next test; orientation is not cleared, so a test that sets it must restore it.
		PlayerState.lockState = PlayerState.controlsState = PlayerState.sizeMode = 0;
		PlayerState.pauseState = PlayerState.userPaused = 0;
		PlayerState.folderPath = PlayerState.searchPath = "";
		// Must come before open, since opening reads the scanned MediaStore rows.
		rows = scanFolder(tmp.newFolder("videos"));
		controller = open(0);
		player = controller.get();
		videoView = player.findViewById(R.id.video_view);
		video = Shadow.extract(videoView);
		prepare(125000);
		audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		DisplayMetrics dm = player.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		left = width / 4;
		right = width * 3 / 4;
	}

	/**
	 * Writes three videos of different times, the newest 1.5 MB, into folder and scans it and the
	 * other folders into the MediaStore stand-in.
	 */
	static File[] scanFolder(File folder, File... others) throws Exception
	{
		// Listed in the order the list shows them: c newest, then a, then b. Name order therefore
		// differs from date order, and a list sorted by name would fail.
		File[] rows = { new File(folder, "c.mp4"), new File(folder, "a.mp4"), new File(folder, "b.mp4") };
		for (int i = 0; i < rows.length; i++)
		{
			try (RandomAccessFile f = new RandomAccessFile(rows[i], "rw"))
			{
				// 1572864 bytes is 1.5 × 1048576, the size the properties text prints.
				f.setLength(i == 0 ? 1572864 : 100);
			}
			// Each file is one hour older than the one before; the scan copies this time into
			// datetaken, which the list sorts on.
			rows[i].setLastModified(1700000000000L - i * 3600000L);
		}
		// A non-video file that the scan skips, since its name maps to no video type.
		new File(folder, "notes.txt").createNewFile();
		MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		media.scan(folder);
		// Other folders go into the same provider, so the list's folder filter can be checked
		// against their rows.
		for (File other : others)
			media.scan(other);
		return rows;
	}

	/**
	 * Also called after next or previous, since each newly opened video needs its own preparation.
	 */
	void prepare(int duration)
	{
		video.setDuration(duration);
		video.prepare(new MediaPlayer());
	}

	/**
	 * Advances the main looper's clock by ms and runs every message due in that time, which is how
	 * the players' timed updates happen.
	 */
	static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	<T extends View> T view(int id)
	{
		return player.findViewById(id);
	}

	String text(int id)
	{
		return ((TextView) view(id)).getText().toString();
	}

	void click(int id)
	{
		view(id).performClick();
		idle(10);
	}

	void touch(View target, int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		// With no target, the event enters through the activity as a finger on the screen would,
		// so the player's own gesture handling sees it; otherwise it goes straight to that view.
		if (target == null)
			player.dispatchTouchEvent(e);
		else
			target.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger down at (x, y), moved by dx, dy in steps moves, then lifted. */
	void swipe(float x, float y, float dx, float dy, int steps)
	{
		touch(null, MotionEvent.ACTION_DOWN, x, y);
		// Each move lands i/steps of the way; for example, steps 2 and dx 60 give moves at +30 and
		// +60, and steps 0 sends none.
		for (int i = 1; i <= steps; i++)
			touch(null, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
		touch(null, MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	void tap()
	{
		swipe(width / 2f, height / 2f, 0, 0, 0);
	}

	int backgroundOf(int id)
	{
		Drawable d = view(id).getBackground();
		// Compares icons by the drawable resource id the background was created from.
		return shadowOf(d).getCreatedFromResId();
	}

	int[] videoSize()
	{
		idle(100);
		return new int[] { videoView.getWidth(), videoView.getHeight() };
	}

	void assertSize(int w, int h)
	{
		assertArrayEquals(new int[] { w, h }, videoSize());
	}

	@Test
	public void opensItsVideoAndPlaysOncePrepared()
	{
		assertEquals(rows[0].getName(), text(R.id.songname));
		assertEquals(rows[0].getAbsolutePath(), video.getVideoPath());
		assertTrue(videoView.isPlaying());
		assertEquals(125000, ((SeekBar) view(R.id.seekBar1)).getMax());
		assertEquals("02:05", text(R.id.end));
		videoView.seekTo(61000);
		idle(1000);
		assertEquals("01:01", text(R.id.start));
	}

	@Test
	public void playPauseTogglesPlaybackAndAUserPauseStays()
	{
		click(R.id.puaseplay);
		assertFalse(videoView.isPlaying());
		assertEquals(R.drawable.cricle, backgroundOf(R.id.puaseplay));
		// Three seconds of ticks must leave a pause the user asked for.
		idle(3000);
		assertFalse(videoView.isPlaying());
		click(R.id.puaseplay);
		assertTrue(videoView.isPlaying());
		assertEquals(R.drawable.vector_play, backgroundOf(R.id.puaseplay));
		// a stop that the user did not ask for is restarted by the tick
		videoView.pause();
		idle(1000);
		assertTrue(videoView.isPlaying());
	}

	@Test
	public void nextAndPreviousStepThroughTheRowsAndWrap()
	{
		// From row 0, previous wraps to the last row 2, next goes back to 0 and on to 1, and
		// previous returns to 0. Each video is prepared at 65, 66, 67 and 68 s, so the end text
		// shows which one was prepared.
		int[] order = { 2, 0, 1, 0 };
		int[] buttons = { R.id.btnprevise, R.id.btnnext, R.id.btnnext, R.id.btnprevise };
		for (int i = 0; i < order.length; i++)
		{
			click(buttons[i]);
			assertEquals(rows[order[i]].getName(), text(R.id.songname));
			assertEquals(rows[order[i]].getAbsolutePath(), video.getVideoPath());
			prepare(65000 + i * 1000);
			assertTrue(videoView.isPlaying());
			assertEquals("01:0" + (5 + i), text(R.id.end));
		}
	}

	@Test
	public void sizeModeOneTakes500PxOffTheHeightWhenTheNextVideoIsPrepared()
	{
		// The mode is applied when the next video is prepared, so the size is checked only after
		// prepare(1000).
		PlayerState.sizeMode = 1;
		click(R.id.btnnext);
		prepare(1000);
		assertSize(width, height - 500);
	}

	@Test
	public void draggingTheSeekBarSeeksAndTheTickDoesNot()
	{
		SeekBar bar = view(R.id.seekBar1);
		// A touch at the middle seeks to about half of 125000 ms, far above 30000.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
		assertTrue(bar.getProgress() > 30000);
		assertEquals(bar.getProgress(), videoView.getCurrentPosition());
		// setProgress from code reports fromUser false, so the player must not seek on it; this is
		// how the tick can move the bar without seeking.
		bar.setProgress(1000);
		assertNotEquals(1000, videoView.getCurrentPosition());
	}

	@Test
	public void tapTogglesTheBarsAndLockIgnoresTapsAndSwipes()
	{
		View top = view(R.id.linearlayouttop), bottom = view(R.id.linearlayoutbottm), unlock = view(R.id.unsreecnlock);
		tap();
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		tap();
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		click(R.id.screenlock);
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.VISIBLE, unlock.getVisibility());
		tap();
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		// While locked, the seek, volume and brightness swipes below must do nothing: position
		// stays 10000, volume stays 2, and brightness stays -1, the window's value for no
		// override.
		videoView.seekTo(10000);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		swipe(100, 200, 60, 0, 2);
		swipe(right, 300, 0, -200, 1);
		swipe(left, 300, 0, -200, 1);
		assertEquals(10000, videoView.getCurrentPosition());
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(-1f, player.getWindow().getAttributes().screenBrightness, 0f);
		click(R.id.unsreecnlock);
		assertEquals(View.GONE, unlock.getVisibility());
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		tap();
		assertEquals(View.GONE, top.getVisibility());
	}

	@Test
	public void horizontalSwipeSeeks700MsAStep()
	{
		videoView.seekTo(10000);
		// Moves at +30 and +60 px each pass the 20 px threshold and seek 700 ms: 10000 + 2 × 700 =
		// 11400, shown as 00:11.
		swipe(100, 200, 60, 0, 2);
		assertEquals(11400, videoView.getCurrentPosition());
		assertEquals(" + 00:11", text(R.id.textScreenSize));
		// the first step, at 20 px, is not yet a swipe
		swipe(200, 200, -60, 0, 3);
		assertEquals(10000, videoView.getCurrentPosition());
		assertEquals(" - 00:10", text(R.id.textScreenSize));
		// A single 21 px move is just over the threshold and seeks once.
		swipe(100, 200, 21, 0, 1);
		assertEquals(10700, videoView.getCurrentPosition());
		idle(1000);
		assertEquals(View.GONE, view(R.id.textScreenSize).getVisibility());
	}

	@Test
	public void verticalSwipeOnTheLeftSetsBrightnessFromTheWindowsLevelClamped()
	{
		SeekBar bar = view(R.id.brightbar);
		// From the window's unset level of -1, a 94 px upward swipe gives 0.01 + 2 × 94 / height,
		// for example 0.41 on a 470 px tall screen. The bar and label show this as a truncated
		// percentage.
		swipe(left, 300, 0, -94, 1);
		float level = player.getWindow().getAttributes().screenBrightness;
		assertEquals(0.01f + 2 * 94f / height, level, 0.001f);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals((int) (level * 100), bar.getProgress());
		assertEquals(String.valueOf((int) (level * 100)), text(R.id.textbrightness));
		// the next swipe starts from the level the last one left
		swipe(left, 300, 0, -94, 1);
		assertEquals(level + 2 * 94f / height, player.getWindow().getAttributes().screenBrightness, 0.001f);
		// Swipes over nearly the whole height clamp at 1, shown as 100, and at 0.01, shown as 1.
		swipe(left, height - 120, 0, 200 - height, 1);
		assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals("100", text(R.id.textbrightness));
		swipe(left, 100, 0, height - 200, 1);
		assertEquals(0.01f, player.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals("1", text(R.id.textbrightness));
		idle(3000);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void verticalSwipeOnTheRightSetsTheMusicVolumeClamped()
	{
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		swipe(right, 300, 0, -100, 1);
		// Volume moves by max × 2 × dy / height, truncated. For example, with max 15 on a 470 px
		// screen, 100 px gives (int) 6.38 = 6 steps. The bar and label show the volume as an
		// integer percentage of max.
		int step = (int) (max * 2 * 100f / height), expected = 2 + step;
		assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(expected * 100 / max, ((SeekBar) view(R.id.volumebar)).getProgress());
		assertEquals(String.valueOf(expected * 100 / max), text(R.id.textvolume));
		// the next swipe starts from the volume the last one left
		swipe(right, 300, 0, -100, 1);
		assertEquals(expected + step, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		swipe(right, height - 120, 0, 200 - height, 1);
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		swipe(right, 100, 0, height - 200, 1);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("0", text(R.id.textvolume));
	}

	@Test
	public void verticalSwipeNeedsMoreThan60PxAndASide()
	{
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Exactly 60 px on the right, and 200 px at the centre, which is neither side, must both
		// change nothing.
		swipe(right, 300, 0, -60, 1);
		swipe(width / 2f, 300, 0, -200, 1);
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(-1f, player.getWindow().getAttributes().screenBrightness, 0f);
		assertEquals(View.GONE, view(R.id.volumebar).getVisibility());
		assertEquals(View.GONE, view(R.id.brightbar).getVisibility());
		swipe(right, 300, 0, -61, 1);
		assertEquals(View.VISIBLE, view(R.id.volumebar).getVisibility());
	}

	@Test
	public void cropFitAndHundredSizeTheVideoAndCycleTheIcons()
	{
		View crop = view(R.id.imgCrop), fit = view(R.id.imgFullScreen), hundred = view(R.id.imgHundred);
		assertEquals(View.VISIBLE, hundred.getVisibility());
		// Each size button hides itself and shows the next. Crop leaves 50 px and hundred 100 px
		// off each dimension, while fit fills the screen.
		click(R.id.imgCrop);
		assertSize(width - 50, height - 50);
		assertEquals("CROP", text(R.id.textScreenSize));
		assertEquals(View.GONE, crop.getVisibility());
		assertEquals(View.VISIBLE, fit.getVisibility());
		click(R.id.imgFullScreen);
		assertSize(width, height);
		assertEquals(View.VISIBLE, crop.getVisibility());
		assertEquals(View.GONE, fit.getVisibility());
		click(R.id.imgHundred);
		assertSize(width - 100, height - 100);
		assertEquals(View.VISIBLE, hundred.getVisibility());
		assertEquals(View.GONE, crop.getVisibility());
		idle(1000);
		assertEquals(View.GONE, view(R.id.textScreenSize).getVisibility());
	}

	void chooseAudioTrack(int item)
	{
		// Opens the more menu, then its audio entry, taps item in the track list and checks that
		// the list closes.
		click(R.id.additionfuncanality);
		ShadowDialog.getLatestDialog().findViewById(R.id.audio).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choice).clickOnItem(item);
		assertFalse(choice.isShowing());
	}

	@Test
	public void moreMenuSwitchesTheAudioTrackAndShowsProperties()
	{
		chooseAudioTrack(1);
		assertFalse(videoView.isPlaying());
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		chooseAudioTrack(0);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

		// The expected text aligns with tabs and prints the parent folder, the 1.5 MB size and the
		// modification time in the default time zone and locale.
		assertEquals("\t\tFile\t\t\t\t\tc.mp4\n\t\tLocation\t\t\t" + rows[0].getParent() + "\n\t\tSize\t\t\t\t\t1.5 MB\n\t\tDate\t\t\t\t\t"
				+ new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(rows[0].lastModified()), properties());
	}

	/** Opens the more menu's properties and returns the text that they show. */
	String properties()
	{
		click(R.id.additionfuncanality);
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.pro).performClick();
		assertFalse(menu.isShowing());
		// The properties dialog's view is a LinearLayout whose second child holds the text; this
		// helper depends on that layout.
		LinearLayout list = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		return ((TextView) list.getChildAt(1)).getText().toString();
	}

	/** Taps share and returns the uri that the chooser offers. */
	Uri share()
	{
		click(R.id.btnshare);
		// getNextStartedActivity removes the intent it returns, so each share reads its own.
		Intent chooser = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/*", send.getType());
		return send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void shareOffersTheFilesOwnMediaStoreRowEachTime()
	{
		Uri row = Start.contentUri(player, rows[0]);
		// The expected uri comes from the MediaStore lookup, so sharing must offer the content
		// uri. The second share checks that the pause caused by the first changes nothing.
		assertEquals(row, share());
		assertFalse(videoView.isPlaying());
		assertEquals(row, share());
	}

	@Test
	public void backOpensTheListAndReturningResumesAtTheSavedPosition()
	{
		// Back only starts the list; the same player then goes through pause and resume.
		click(R.id.btnback);
		assertEquals(Videosecondview.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		videoView.seekTo(42000);
		idle(1000);
		controller.pause();
		idle(2000);
		assertFalse(videoView.isPlaying());
		controller.resume();
		assertEquals(42000, videoView.getCurrentPosition());
		assertEquals(42000, ((SeekBar) view(R.id.seekBar1)).getProgress());
		assertTrue(videoView.isPlaying());
	}

	@Test
	public void returningAfterAUserPausePlaysWithTheTickAndThePauseIcon()
	{
		click(R.id.puaseplay);
		controller.pause();
		controller.resume();
		// Returning after a user pause plays again with the pause icon and clears the user's
		// pause, so the tick restarts a stop the user did not ask for.
		assertTrue(videoView.isPlaying());
		assertEquals(R.drawable.vector_play, backgroundOf(R.id.puaseplay));
		videoView.seekTo(61000);
		idle(1000);
		assertEquals("01:01", text(R.id.start));
		// the user's pause is over, so a stop that the user did not ask for is restarted
		videoView.pause();
		idle(1000);
		assertTrue(videoView.isPlaying());
	}
}
