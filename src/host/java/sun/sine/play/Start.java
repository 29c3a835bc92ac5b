/*
 * Command-line entry that runs itself as a one-test JUnit class, so the app runs inside the
 * sandbox AppTestRunner sets up. main hands the arguments over in a system property. start fills
 * the MediaStore, opens the launcher activity through show, optionally opens a player, prints the
 * screen texts and ends with screenshot.
 */
package sun.sine.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import shadows.PreparingVideoView;

/**
 * Starts the app in Robolectric, its host here: `FOLDER` shows the folder's video list,
 * `FOLDER N` then taps row N, and `FOLDER FILE` hands FILE to the player as a file manager would.
 * It prints what the screens show and writes the last one to target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	public static void main(String[] args)
	{
		// JUnit builds the test itself, so the arguments travel joined by newlines and start
		// splits them back; an argument holding a newline would split in two.
		System.setProperty("start.args", String.join("\n", args));
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures())
		{
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception
	{
		String[] args = System.getProperty("start.args").split("\n");
		// The provider is registered before any activity queries the MediaStore, and scanning
		// args[0] fills it with that folder's videos.
		MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		media.scan(new File(args[0]));

		Activity list = show(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("sun.sine.play"));
		ListView rows = list.findViewById(android.R.id.list);
		for (int i = 0; i < rows.getCount(); i++)
		{
			System.out.println(i + "  " + rows.getItemAtPosition(i));
		}
		if (args.length == 1)
		{
			screenshot(list);
			return;
		}

		Activity player;
		// A purely numeric second argument is a row index and anything else is a file path, so a
		// file named only with digits is read as a row.
		if (args[1].matches("\\d+"))
		{
			shadowOf(rows).performItemClick(Integer.parseInt(args[1]));
			// performItemClick only records the intent the list would start; show then creates
			// that activity.
			player = show(shadowOf(list).getNextStartedActivity());
		}
		else
		{
			// The file must lie in the scanned folder, since contentUri reads its id from the
			// MediaStore.
			Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri(list, new File(args[1])), "video/mp4");
			player = show(view);
		}
		PreparingVideoView video = Shadow.extract(player.findViewById(R.id.video_view));
		video.prepare(new MediaPlayer());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println(player.getClass().getSimpleName() + ": " + text(player, R.id.songname)
				+ "  clock " + text(player, R.id.time) + "  end " + text(player, R.id.end));
		screenshot(player);
	}

	/** Starts the activity that the manifest resolves for intent, as the system would. */
	private static Activity show(Intent intent) throws Exception
	{
		ComponentName name = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
		intent.setComponent(name);
		Class<? extends Activity> type = Class.forName(name.getClassName()).asSubclass(Activity.class);
		// setup runs create, start, resume and visible, so the views are laid out before anything
		// is read.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	/** The MediaStore item uri of file, as a file manager hands it over. */
	static Uri contentUri(Context context, File file)
	{
		// Looks the file up by absolute path in the _data column and appends the row's _id to the
		// collection uri; for example, id 3 gives that uri followed by /3.
		Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID }, MediaStore.Video.Media.DATA + "=?",
				new String[] { file.getAbsolutePath() }, null);
		try
		{
			// With no matching row, moveToFirst returns false and getLong throws; the finally
			// block still closes the cursor.
			c.moveToFirst();
			return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
		}
		finally
		{
			c.close();
		}
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void screenshot(Activity activity) throws Exception
	{
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
	}
}
