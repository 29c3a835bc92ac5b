/*
 * Runs the shared player tests against Videobatai, opened as a user would open it. open builds the
 * list, taps the row and sets up the player from the intent the list started, so the row reaches
 * the player only as the list's extra.
 */
package sun.sine.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Videobatai, opened by a tap on a row of the list. */
@RunWith(AppTestRunner.class)
public class VideobataiTest extends PlayerTestBase
{
	@Override
	ActivityController<? extends Activity> open(int row)
	{
		Videosecondview list = Robolectric.buildActivity(Videosecondview.class).setup().get();
		shadowOf(list.getListView()).performItemClick(row);
		return Robolectric.buildActivity(Videobatai.class, shadowOf(list).getNextStartedActivity()).setup();
	}
}
