/*
 * Runs one table through both players' formatTime. The flag chooses a zero-padded minute, and
 * minutes count past 60 instead of rolling into hours; for example, 3725000 ms gives 62:05.
 */
package sun.sine.play;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class FormatTimeTest
{
	@Test
	public void bothPlayersPadAndDoNotWrapMinutes()
	{
		int[] millis = { 0, 9999, 125400, 125400, 600000, 3725000 };
		boolean[] pad = { true, true, true, false, false, true };
		String[] shown = { "00:00", "00:09", "02:05", "2:05", "10:00", "62:05" };
		for (int i = 0; i < millis.length; i++)
		{
			assertEquals(shown[i], Video_count.formatTime(millis[i], pad[i]));
			assertEquals(shown[i], Videobatai.formatTime(millis[i], pad[i]));
		}
	}
}
