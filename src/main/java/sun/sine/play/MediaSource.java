/*
 * A plain holder whose path stays null until setPath is first called.
 */
package sun.sine.play;

/**
 * Path of the video that the player is showing.
 */
public class MediaSource
{
	private String path;

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}
}
