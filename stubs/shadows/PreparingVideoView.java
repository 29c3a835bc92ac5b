/*
 * Stand-in for the part of Android's VideoView that Robolectric's shadow leaves out: a video is
 * not playing until its file is prepared, and each setVideoPath starts preparing again. The host
 * (the start, the tests) calls prepare() where the platform's player would finish preparing.
 */
package shadows;

import android.media.MediaPlayer;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

@Implements(VideoView.class)
public class PreparingVideoView extends ShadowVideoView
{
	private boolean prepared;

	@Override
	@Implementation
	protected void setVideoPath(String path)
	{
		prepared = false;
		super.setVideoPath(path);
	}

	@Override
	@Implementation
	protected boolean isPlaying()
	{
		// Stays false after start until prepare is called; nothing here prepares the file by
		// itself, unlike the platform's player.
		return prepared && super.isPlaying();
	}

	/**
	 * Ends preparing: the prepared listener runs while the video is not yet playing, then a start
	 * asked for before or by the listener takes effect.
	 */
	public void prepare(MediaPlayer mp)
	{
		getOnPreparedListener().onPrepared(mp);
		prepared = true;
	}
}
