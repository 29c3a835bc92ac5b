/*
 * Static fields keep their values across activities and across tests in one process, so
 * PlayerTestBase clears most of them before each test.
 */
package sun.sine.play;

/**
 * State shared by the player screens. The path filters default to "" so that the LIKE
 * selection matches every video.
 */
public class PlayerState
{
	public static String searchPath = "";
	public static String folderPath = "";
	public static int pauseState;
	public static int userPaused;
	public static int lockState;
	public static int controlsState;
	public static int sizeMode;
	public static int orientation;
}
