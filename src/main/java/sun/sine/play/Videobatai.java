/*
 * Plays the videos whose MediaStore path contains PlayerState.folderPath, newest first, starting
 * at the row index passed in the intent extra "songpostion". The player view, a cursor row index
 * and one prepared listener per load carry playback: next and previous wrap around the list, and
 * each prepare sets the seek bar's range and starts a one-second progress tick. Touches toggle the
 * animated top and bottom bars unless the screen is locked, and scroll gestures seek, or change
 * brightness on the left half and volume on the right. State is shared through the static
 * PlayerState flags userPaused, lockState, controlsState and sizeMode. onPause saves the position
 * and onResume seeks back to it before starting.
 */
package sun.sine.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Videobatai extends Activity 
{

	public int selectedIndex = -1;
	public int previousIndex = -1;
	/**
	 * Cursor row of the video now loaded; next and previous keep it within 0..count-1 by wrapping
	 * at either end.
	 */
	int currentIndex;
	/**
	 * Number of rows the folder query returned; it fixes the wrap points for next and previous.
	 */
	int count;
	int tapCount = 0;
	int stateMarker = -1;
	int videoWidth;
	int videoHeight;
	String currentPath = "";
	/**
	 * Holds the path of the current video; every setVideoPath call reads the path back from here.
	 */
	private MediaSource videoSource = new MediaSource();
	private int controlsDelay = 5000;
	private int hideDelay = 5000;
	Cursor cursor;
	TextView timeText, songNameText, startText, endText, batteryText;
	SeekBar seekBar;
	LinearLayout topLayout, bottomLayout;
	GestureDetector gestureDetector;
	GestureDetector.SimpleOnGestureListener gestureListener;
	ImageButton playPauseButton, nextButton, backButton, previousButton, shareButton, unlockButton, additionButton, lockButton;
	/**
	 * Playback position in milliseconds captured in onPause; onResume seeks to it, and so does the
	 * progress tick when it restarts playback that stopped on its own.
	 */
	private int savedPosition;
	private Activity activity;
	/**
	 * -1 means no volume drag is in progress. The first scroll step of a gesture stores the stream
	 * volume here, and ACTION_UP in onTouchEvent resets it, so every step is measured from the
	 * volume at the start of the drag.
	 */
	private int savedVolume = -1;
	/**
	 * Same scheme as savedVolume, for window brightness on a 0.01..1 scale: -1 until the first
	 * step of a drag, reset on ACTION_UP.
	 */
	private float brightness = -1;
	private int seekTarget;
	/**
	 * Largest music-stream volume index, read by initAudioManager; adjustVolume scales drags by it
	 * and clamps to it.
	 */
	private int maxVolume;
	private AudioManager audioManager;
	private TextView volumeText;
	private TextView brightnessText;
	private TextView screenSizeText;
	private ImageView gestureImage;
	private VerticalSeekBar volumeBar;
	private VerticalSeekBar brightnessBar;
	/**
	 * Index of the last item chosen in the audio dialog, 0 for "Enabled" and 1 for "Disable". The
	 * dialog pre-checks it, so the default 0 shows "Enabled".
	 */
	public int audioTrack;
	ImageView cropImage, fullScreenImage, hundredImage;
	Animation animation;
	Control_Video videoView;
	
	/**
	 * Progress tick that runs on the seek bar's handler. Each run copies the current position to
	 * the bar and to the elapsed label, then posts itself again one second later while the video
	 * plays. Several call sites post it, so more than one chain can be pending until
	 * removeCallbacks in onPause clears them all.
	 */
	private Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			if (seekBar != null)
			{
				seekBar.setProgress(videoView.getCurrentPosition());
				startText.setText(formatTime(videoView.getCurrentPosition(), true));
			}
			if (videoView.isPlaying()) 
			{
				seekBar.postDelayed(progressUpdater, 1000);
			} 
			else 
			{
				// Only an explicit pause sets userPaused to 1. Any other stop, such as at the
				// end of the file, makes the next tick seek back to savedPosition and start
				// again; onPause stops the tick and onResume posts it again. Every path that
				// pauses for the user must set the flag before calling pause.
				if(PlayerState.userPaused != 1)
				{
					videoView.seekTo(savedPosition);
					videoView.start();
					seekBar.postDelayed(progressUpdater, 1000);
				}
			}

		}
	};
	
	/**
	 * Reads the display's pixel width through the window service. onScroll uses it to split the
	 * screen into a brightness half and a volume half.
	 */
	public static int getScreenWidth(Context context) 
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
	
	/**
	 * Pixel height of the display. onScroll divides vertical drags by it, so a drag becomes a
	 * fraction of the screen.
	 */
	public static int getScreenHeight(Context context) 
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}
	
	/**
	 * deltaY is the drag as a doubled fraction of the screen height, added to the brightness
	 * captured at the start of the drag. For example, a baseline of 0.5 plus a drag up a quarter
	 * of the screen (0.25 × 2 = 0.5) gives 1.0, and the bar and label show 100. The volume views
	 * are hidden so only one indicator shows at a time.
	 */
	private void adjustBrightness(float deltaY) 
	{
		volumeBar.setVisibility(View.GONE);
		volumeText.setVisibility(View.GONE);
		if (brightness == -1) 
		{
			brightness = getWindow().getAttributes().screenBrightness;
			// A window that follows the system setting reports a negative override, so the
			// baseline is raised to the 0.01 floor used by the clamp below.
			if (brightness <= 0.01f)
				brightness = 0.01f;
		}
		
		brightnessBar.setVisibility(View.VISIBLE);
		brightnessText.setVisibility(View.VISIBLE);

		LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = brightness + deltaY;
		
		// Clamped to 0.01..1 rather than 0..1, so dragging down never fully blanks the screen.
		if (lp.screenBrightness >= 1) 
		{
			lp.screenBrightness = 1;
		} 
		else if (lp.screenBrightness <= 0.01f) 
		{
			lp.screenBrightness = 0.01f;
		}

		getWindow().setAttributes(lp);

		// Converts the 0.01..1 window value to the 1..100 scale of the bar and the label.
		float currentBrightness = lp.screenBrightness * 100;
		brightnessBar.setProgress((int) currentBrightness);
		brightnessText.setText(String.valueOf((int) currentBrightness));
	}
	
	/**
	 * Adds maxVolume × deltaY, truncated, to the volume captured at the start of the drag and
	 * clamps the result to 0..maxVolume. For example, with maxVolume 15, a baseline of 7 and
	 * deltaY 0.3, the step is 4 (4.5 truncated), the new volume is 11 and the bar shows 11 × 100 /
	 * 15 = 73.
	 */
	private void adjustVolume(float deltaY) 
	{
		brightnessBar.setVisibility(View.GONE);
		brightnessText.setVisibility(View.GONE);
		volumeBar.setVisibility(View.VISIBLE);
		volumeText.setVisibility(View.VISIBLE);
		
		if (savedVolume == -1) 
		{
			savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (savedVolume < 0.01f)
				savedVolume = 0;
		}

		int step = (int) (maxVolume * deltaY);
		int result = savedVolume + step;

		if (result > maxVolume)
			result = maxVolume;
		if (result < 0.01f)
			result = 0;

		// Flag 0 sets the level without showing the system volume panel; this activity's own bar
		// and label show it instead.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, result, 0);

		// Integer division, so the percentage rounds down; maxVolume comes from the stream and is
		// the divisor here.
		int currentVolume = result * 100 / maxVolume;
		volumeBar.setProgress(currentVolume);
		volumeText.setText(String.valueOf(currentVolume));
	}
	
	/**
	 * onScroll calls this on every scroll event, so maxVolume is fresh before adjustVolume uses
	 * it.
	 */
	public void initAudioManager() 
	{
		audioManager = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	/**
	 * side 1 selects brightness and any other value selects volume. Doubling delta means a drag
	 * over half the screen height spans the full 0..1 range.
	 */
	public void onVerticalScroll(float delta, int side) 
	{
		if (side == 1) 
		{
			adjustBrightness(delta * 2);
		} else 
		{
			adjustVolume(delta * 2);
		}
	}
	
	/**
	 * Moves 700 ms forward or back from the current position on each call. While paused nothing
	 * happens, so horizontal drags seek only during playback.
	 */
	public void seekByStep(boolean isForward)
	{
		if ( videoView.isPlaying() )
		{
			if ( isForward )
			{
				seekTarget = videoView.getCurrentPosition() + 700;
				videoView.seekTo(seekTarget);
			}
			else
			{
				seekTarget = videoView.getCurrentPosition() - 700;
				videoView.seekTo(seekTarget);
			}
		}
	}
	
	/**
	 * The three size modes differ only in the margin subtracted from the display size before
	 * setViewSize: 50 px each way for crop, 100 px for 100 %, none for fit.
	 */
	public void cropToScreen() 
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int screenWidth = displayMetrics.widthPixels - 50;
		int screenHeight = displayMetrics.heightPixels - 50;
		
		videoView.setViewSize(screenWidth, screenHeight);
	}
	
	public void setHundredPercent() 
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int screenWidth = displayMetrics.widthPixels - 100;
		int screenHeight = displayMetrics.heightPixels - 100;
		
		videoView.setViewSize(screenWidth, screenHeight);
	}
	
	public void fitToScreen() 
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;

		videoView.setViewSize(screenWidth, screenHeight);
	}
	
	/**
	 * sizeMode 1 passes the full width but 500 px less height; any other mode passes the whole
	 * display. Runs at creation and after each prepare started by next or previous.
	 */
	public void updateVideoSize() 
	{
		if(PlayerState.sizeMode == 1)
		{
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		    int screenHeight = displayMetrics.heightPixels;
			int screenWidth = displayMetrics.widthPixels;
			videoView.setViewSize(screenWidth, screenHeight - 500);
		}
		else
		{
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		    int screenHeight = displayMetrics.heightPixels;
			int screenWidth = displayMetrics.widthPixels;
			videoView.setViewSize(screenWidth, screenHeight);
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) 
	{
		// Views are found and listeners attached before setVideoPath, so the first prepare already
		// finds the seek bar, the labels and the tick in place.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.videobatai);
		
		activity = this;
		
		bottomLayout = (LinearLayout) findViewById(R.id.linearlayoutbottm);
		topLayout = (LinearLayout) findViewById(R.id.linearlayouttop);
		bottomLayout.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				bottomLayout.setVisibility(View.VISIBLE);
			}
		});
		topLayout.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				topLayout.setVisibility(View.VISIBLE);
			}
		});
		
		// Row index into the query below; the caller must count rows in the same order (newest
		// DATE_TAKEN first), or a different video plays.
		currentIndex = this.getIntent().getExtras().getInt("songpostion"); 
		
		String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED };
		// Wrapping the folder path in % makes LIKE match any stored path that contains it
		// anywhere, including subfolders.
		String pattern = "%" + PlayerState.folderPath + "%";
		String selection = MediaStore.Video.Media.DATA + " like?" ;
		String[] selectionArgs = { pattern };
		// managedQuery ties the cursor's lifecycle to this activity. Next, previous, share and
		// properties all reuse this cursor by moving it to a row index.
		cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, MediaStore.Video.VideoColumns.DATE_TAKEN+" DESC");
		count = cursor.getCount();
		
		int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
		cursor.moveToPosition(currentIndex);
		currentPath = cursor.getString(dataColumn);
		videoSource.setPath(currentPath);
		
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		songNameText = (TextView) findViewById(R.id.songname);
		        
		File file = new File (currentPath);
		songNameText.setText(file.getName());
		
		unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);
		
		videoView = (Control_Video) findViewById(R.id.video_view);
		updateVideoSize();
		
		playPauseButton = (ImageButton) findViewById(R.id.puaseplay);
		// Pause sets userPaused to 1 before pausing so the tick does not restart playback, and
		// play clears it. The icon shown is cricle while paused and vector_play while playing.
		playPauseButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if (videoView.isPlaying())
				{
					if (null != videoView)
					{
						PlayerState.userPaused = 1;
						videoView.pause();
						seekBar.postDelayed(progressUpdater, 1000);
						playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.cricle));
					}
				} 
				else 
				{
					if (null != videoView) 
					{
						PlayerState.userPaused = 0;
						videoView.start();
						seekBar.postDelayed(progressUpdater, 1000);
						playPauseButton.setBackground(getResources().getDrawable(R.drawable.vector_play));
					}
				}
			} 
		});
		
		nextButton = (ImageButton) findViewById(R.id.btnnext);
		// Advances one row, or wraps from the last row to row 0; with count 5 and currentIndex 4
		// the next video is row 0.
		nextButton.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(currentIndex < count-1) 
				{
					int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
					cursor.moveToPosition(currentIndex+1);
					String path = cursor.getString(dataColumn);
					videoSource.setPath(path);
					File file = new File (path);
					songNameText.setText(file.getName());
					// This listener replaces the previous one and is set before setVideoPath, so
					// it receives the prepare of the new file. It starts playback, resizes the
					// view, sets the bar's maximum to the new duration and posts the tick.
					videoView.setOnPreparedListener(new OnPreparedListener()
					{
						public void onPrepared(MediaPlayer mp)
						{
							if (videoView.isPlaying())
							{
								videoView.pause();
							} 
							else 
							{
								videoView.start();
							} 
							updateVideoSize();
							seekBar.setMax(videoView.getDuration());
							endText.setText(formatTime(videoView.getDuration(), true));
							seekBar.postDelayed(progressUpdater, 1000);
						}
					});
					videoView.setVideoPath(videoSource.getPath());
				    // currentIndex changes only after the load is requested; the prepared listener
				    // does not read it.
				    currentIndex = currentIndex+1;
				} 
				else 
				{
					int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
					cursor.moveToPosition(0);
					String path = cursor.getString(dataColumn);
					videoSource.setPath(path);
					File file = new File (path);
					songNameText.setText(file.getName());
					videoView.setOnPreparedListener(new OnPreparedListener()
					{
						public void onPrepared(MediaPlayer mp)
						{
							if (videoView.isPlaying())
							{
								videoView.pause();
							} 
							else 
							{
								videoView.start();
							}
							  
							updateVideoSize();
							seekBar.setMax(videoView.getDuration());
							endText.setText(formatTime(videoView.getDuration(), true));
							seekBar.postDelayed(progressUpdater, 1000);
						}
					});
					videoView.setVideoPath(videoSource.getPath());
					currentIndex = 0;
				}
			}
		});
		
		previousButton = (ImageButton) findViewById(R.id.btnprevise);
		// Steps back one row, or wraps from row 0 to the last row; with count 5 and currentIndex 0
		// the previous video is row 4.
		previousButton.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(currentIndex > 0) 
				{
					int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
					cursor.moveToPosition(currentIndex-1);
					String path = cursor.getString(dataColumn);
					videoSource.setPath(path);
					File file = new File (path);
					songNameText.setText(file.getName());
					videoView.setOnPreparedListener(new OnPreparedListener()
					{
						public void onPrepared(MediaPlayer mp)
						{
							if (videoView.isPlaying())
							{
								videoView.pause();
							} 
							else 
							{
								videoView.start();
							}
							  
							updateVideoSize();
							seekBar.setMax(videoView.getDuration());
							endText.setText(formatTime(videoView.getDuration(), true));
							seekBar.postDelayed(progressUpdater, 1000);
						}
					});
					videoView.setVideoPath(videoSource.getPath());
					currentIndex = currentIndex - 1;
				}
				else 
				{
					int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
					cursor.moveToPosition(count-1);
					String path = cursor.getString(dataColumn);
					videoSource.setPath(path);
					File file = new File (path);
					songNameText.setText(file.getName());
					videoView.setOnPreparedListener(new OnPreparedListener()
					{
						public void onPrepared(MediaPlayer mp)
						{
							if (videoView.isPlaying())
							{
								videoView.pause();
							} 
							else 
							{
								videoView.start();
							}
							  
							updateVideoSize();
							seekBar.setMax(videoView.getDuration());
							endText.setText(formatTime(videoView.getDuration(), true));
							seekBar.postDelayed(progressUpdater, 1000);
						}
					});
					videoView.setVideoPath(videoSource.getPath());
					currentIndex = count - 1;
				}
			}
		});
		
		batteryText = (TextView) findViewById(R.id.bettrycharger);
		
		shareButton = (ImageButton) findViewById(R.id.btnshare);
		// Pauses as the play button does, then shares the current row's file as a content URI with
		// any app that accepts video.
		shareButton.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				PlayerState.userPaused = 1;
				videoView.pause();
				seekBar.postDelayed(progressUpdater, 1000);
				playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.cricle));
				int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
				cursor.moveToPosition(currentIndex);
				String path = cursor.getString(dataColumn);
				// Used only when the file has no MediaStore row yet. DATE_ADDED is stored in
				// seconds, hence the division of the millisecond clock by 1000.
				ContentValues content = new ContentValues(4);
				content.put(MediaStore.Video.Media.TITLE, new File(path).getName());
				content.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
				content.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
				content.put(MediaStore.Video.Media.DATA, path);
				ContentResolver resolver = getContentResolver();
				// The file's own MediaStore row is what gets shared; a row pointing at the file is
				// inserted only when it has none.
				Cursor row = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Video.Media._ID }, MediaStore.Video.Media.DATA + "=?", new String[] { path }, null);
				Uri uri = row.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0)) : resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
				row.close();
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("video/*");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				// The chooser lets the user pick a target app each time instead of relying on a
				// default.
				startActivity(Intent.createChooser(share, "Share using"));
			}
		});
		
		backButton = (ImageButton) findViewById(R.id.btnback);
		// Plays a rotation animation on the button and opens the Videosecondview activity.
		backButton.setOnClickListener(new OnClickListener() 
		{
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotead_in_animation);
				backButton.startAnimation(animation);
				Intent intent = new Intent (getApplicationContext(), Videosecondview.class);
				startActivity(intent);
			}
		});
		
		cropImage = (ImageView) findViewById(R.id.imgCrop);
		fullScreenImage = (ImageView) findViewById(R.id.imgFullScreen);
		hundredImage = (ImageView) findViewById(R.id.imgHundred);
		
		screenSizeText = (TextView) findViewById(R.id.textScreenSize);
		
		// Each size icon flashes a label for one second, applies its mode and leaves one icon
		// showing: crop leaves the fit icon, fit leaves the crop icon, and 100 % leaves itself.
		// Tapping therefore alternates between crop and fit.
		hundredImage.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) {
				screenSizeText.setVisibility(View.VISIBLE);
				screenSizeText.setText("100 %");
				screenSizeText.postDelayed(new Runnable() 
				{
					public void run() 
					{
						screenSizeText.setVisibility(View.GONE);
					}
				}, 1000);
				
				setHundredPercent();
				
				cropImage.setVisibility(View.GONE);
				fullScreenImage.setVisibility(View.GONE);
				hundredImage.setVisibility(View.VISIBLE);
			}
		});
		
		cropImage.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) {
				screenSizeText.setVisibility(View.VISIBLE);
				screenSizeText.setText("CROP");
				screenSizeText.postDelayed(new Runnable() 
				{
					public void run() 
					{
						screenSizeText.setVisibility(View.GONE);
					}
				}, 1000);
				
				cropToScreen();
				
				cropImage.setVisibility(View.GONE);
				hundredImage.setVisibility(View.GONE);
				fullScreenImage.setVisibility(View.VISIBLE);
			}
		});
		
		fullScreenImage.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				screenSizeText.setVisibility(View.VISIBLE);
				screenSizeText.setText("FIT TO SCREEN");
				screenSizeText.postDelayed(new Runnable() 
				{
					public void run() 
					{
						screenSizeText.setVisibility(View.GONE);
					}
				}, 1000);
				
				fitToScreen();
				
				fullScreenImage.setVisibility(View.GONE);
				hundredImage.setVisibility(View.GONE);
				cropImage.setVisibility(View.VISIBLE);
			}
		});
		
		// Kept final so the nested dialog listeners below can build their views on this activity.
		final Context context = this;
		
		additionButton = (ImageButton) findViewById(R.id.additionfuncanality);
		// Pauses as the play button does, then opens a translucent dialog with two entries: audio
		// on or off, and the current file's properties.
		additionButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				PlayerState.userPaused = 1;
				videoView.pause();
				seekBar.postDelayed(progressUpdater, 1000);
				playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.cricle));
				
				final Dialog dialogSetting = new Dialog(Videobatai.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialogSetting.setCancelable(true);
				dialogSetting.setContentView(R.layout.settingview);
				ImageButton audioButton = (ImageButton) dialogSetting.findViewById(R.id.audio);
				audioButton.setOnClickListener(new OnClickListener()
	            {
	                public void onClick(View v)
	                {
	                    dialogSetting.dismiss();
	                    final CharSequence[] items = 
	                    { 
	                        "Enabled", "Disable" 
	                    };
	                    
	                    AlertDialog.Builder builder = new AlertDialog.Builder(Videobatai.this);
	                    builder.setTitle("audio track");
	                    // Enabled unmutes the music stream and Disable mutes it; either way the
	                    // choice is stored in audioTrack and the list closes.
	                    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener()
	                    {
	                        public void onClick(DialogInterface dialog, int which)
	                        {
	                            if(items[which].equals("Enabled"))
	                            {
	                                audioTrack = which;
	                                AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	                    			manager.setStreamMute(AudioManager.STREAM_MUSIC, false);
	                                dialog.dismiss();
	                            }
	                            else
	                            {
	                            	audioTrack = which;
	                            	AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	                    			manager.setStreamMute(AudioManager.STREAM_MUSIC, true);
	                                dialog.dismiss();
	                            }
	                        }
	                    });
	                    
	                    AlertDialog alert = builder.create();
	                    alert.show();
	                    // The list view exists only once the dialog is shown, so the previous
	                    // choice is checked after show rather than passed to setSingleChoiceItems.
	                    alert.getListView().setItemChecked(audioTrack, true);
	                }
	            });
				
				ImageButton propertiesButton = (ImageButton) dialogSetting.findViewById(R.id.pro);
				propertiesButton.setOnClickListener(new OnClickListener() 
				{
					public void onClick(View v) 
					{
						dialogSetting.dismiss();
						// Reads name, parent folder, size and modification time from the file at
						// the current row. The size is given in MB to two decimals; for example,
						// 3,000,000 bytes / 1,048,576 = 2.861, ×100 = 286.1, rounded to 286, /100
						// = 2.86 MB.
						int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
						cursor.moveToPosition(currentIndex);
						String path = cursor.getString(dataColumn);
						File file = new File(path);
						String  name = file.getName();
						String  loc = file.getParent();
						double megabytes = (double) file.length()/1024/1024;
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
						String format = sdf.format(file.lastModified());
						AlertDialog.Builder bu = new AlertDialog.Builder(context);
						bu.setTitle("Properties List");
						LinearLayout li = new LinearLayout(context);
						li.setOrientation(LinearLayout.VERTICAL);
						TextView tv = new TextView(getApplicationContext());
						tv.setText("File");
						tv.setTextSize(20);
						tv.setTextColor(Color.parseColor("#f5f5f5"));
						li.addView(tv);
						TextView tv1 = new TextView(getApplicationContext());
						tv1.setText("\t\tFile\t\t\t\t\t"+name+"\n" +
									"\t\tLocation\t\t\t"+loc+"\n" + 
									"\t\tSize\t\t\t\t\t"+ Math.round((megabytes)*100.0)/100.0+" MB"+"\n" + 
									"\t\tDate\t\t\t\t\t"+format);
						tv1.setTextSize(15);
						tv1.setTextColor(Color.parseColor("#f5f5f5"));
						li.addView(tv1);
						bu.setView(li).setCancelable(false).setNegativeButton("Ok",new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id) 
							{
								dialog.cancel();
							}
						});
						AlertDialog al = bu.create();
						al.show();
					}
				});
				dialogSetting.show();
			}
		});
		
		lockButton = (ImageButton) findViewById(R.id.screenlock);
		// Toggles both bars with their hide animations and shows the unlock button. From then on
		// the video's touch listener and the gesture detector ignore touches until unlock.
		lockButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Animation animationBottom =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_di_animation); 
		        bottomLayout.startAnimation(animationBottom); 
		        
		        if(bottomLayout.getVisibility() == View.VISIBLE) 
		        {
		        	bottomLayout.setVisibility(View.GONE); 
		        }
		        else
		        {
		        	bottomLayout.setVisibility(View.VISIBLE); 
		        }
		        
		        Animation animationTop =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_slide_up_animation); 
		        topLayout.startAnimation(animationTop);
		        
		        if(topLayout.getVisibility() == View.VISIBLE) 
		        {
		        	topLayout.setVisibility(View.GONE); 
		        }
		        else
		        {
		        	topLayout.setVisibility(View.VISIBLE); 
		        }
		        
		        unlockButton.setVisibility(View.VISIBLE);
		        // 55 marks the screen as locked; touches no longer toggle the controls
		        PlayerState.lockState = 55;
			}
		});
		
		unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);
		// Hides itself, toggles both bars with their show animations, clears the lock and sets
		// controlsState to 1, so the next tap on the video takes the hide branch.
		unlockButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				unlockButton.setVisibility(View.GONE);
				Animation animationBottom =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.translate_animation); 
		        bottomLayout.startAnimation(animationBottom); 
		        
		        if(bottomLayout.getVisibility() == View.VISIBLE ) 
		        {
		        	bottomLayout.setVisibility(View.GONE); 
		        }
		        else
		        {
		        	bottomLayout.setVisibility(View.VISIBLE); 
		        }
		        
		        Animation animationTop =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_slide_animation); 
		        topLayout.startAnimation(animationTop); 
		        
		        if(topLayout.getVisibility() == View.VISIBLE) 
		        {
		        	topLayout.setVisibility(View.GONE); 
		        }
		        else
		        {
		        	topLayout.setVisibility(View.VISIBLE); 
		        }
		        
		        PlayerState.lockState=0;
		        PlayerState.controlsState=1;
			}
		});
		
		timeText = (TextView) findViewById(R.id.time);
		startText = (TextView) findViewById(R.id.start);
		endText = (TextView) findViewById(R.id.end);
		
		// Handles the first video's prepare. It stores the video's dimensions, marks the controls
		// as shown, stamps the clock label and starts playback. Then it sets the bar's maximum to
		// the duration in milliseconds, which lets progress and seekTo share units, and posts the
		// tick.
		videoView.setOnPreparedListener(new OnPreparedListener()
		{
			public void onPrepared(MediaPlayer mp) 
			{
			    if (videoView.isPlaying()) 
			    {
				    videoView.pause();
			    } 
			    else
			    {
			    	videoWidth = mp.getVideoWidth();
			    	videoHeight = mp.getVideoHeight();
			    	PlayerState.controlsState=1; 	  
				    long date = System.currentTimeMillis();
				    Calendar cal = Calendar.getInstance();
				    cal.setTimeInMillis(date);
				    String dateString = new SimpleDateFormat("hh:mm a").format(cal.getTime());
				    timeText.setText(dateString);
				    videoView.start();
			    } 
			    
			    seekBar.setMax(videoView.getDuration());
			    endText.setText(formatTime(videoView.getDuration(), true));
				seekBar.postDelayed(progressUpdater, 1000);
			}
		});
			
		System.out.println("Video......................."+videoSource.getPath());
		// Loading the path after the listener is attached guarantees that the first prepare
		// reaches it.
		videoView.setVideoPath(videoSource.getPath());
		
		// Each tap toggles both bars and refreshes the clock. controlsState picks the show
		// animations when it is 0 and the hide animations otherwise, then flips; the visibility
		// toggle itself follows the bars' actual state. Returning false leaves the event
		// unconsumed, so the view's own touch handling still runs.
		videoView.setOnTouchListener(new View.OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				if(PlayerState.lockState != 55)
				{
					if(PlayerState.controlsState == 0)
					{
						Animation animationBottom =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.translate_animation); 
	                    bottomLayout.startAnimation(animationBottom); 
	                    if(bottomLayout.getVisibility() == View.VISIBLE ) 
	                    {
	                    	bottomLayout.setVisibility(View.GONE); 
	                    }
	                    else
	                    {
	                    	bottomLayout.setVisibility(View.VISIBLE);  
	                    }
	                    
	                    Animation animationTop =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_slide_animation);
	                    topLayout.startAnimation(animationTop); 
	                    if(topLayout.getVisibility() == View.VISIBLE) 
	                    {
	                    	topLayout.setVisibility(View.GONE); 
	                    }
	                    else
	                    {
	                    	topLayout.setVisibility(View.VISIBLE);  
	                    }
	                    
	                    long date = System.currentTimeMillis();
	                    Calendar cal = Calendar.getInstance();
	                    cal.setTimeInMillis(date);
	                    String dateString = new SimpleDateFormat("hh:mm a").format(cal.getTime());
	                    timeText.setText(dateString);
				    
					    PlayerState.controlsState=1; 	  
					}
					else
					{
						Animation animationBottom =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.side_di_animation); 
	                    bottomLayout.startAnimation(animationBottom); 
	                    
	                    if(bottomLayout.getVisibility() == View.VISIBLE ) 
	                    {
	                    	bottomLayout.setVisibility(View.GONE); 
	                    }
	                    else
	                    {
	                    	bottomLayout.setVisibility(View.VISIBLE);  
	                    }
	                    
	                    Animation animationTop =  AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_slide_up_animation); 
	                    topLayout.startAnimation(animationTop);
	                    if(topLayout.getVisibility() == View.VISIBLE) 
	                    {
	                    	topLayout.setVisibility(View.GONE); 
	                    }
	                    else
	                    {
	                    	topLayout.setVisibility(View.VISIBLE);  
	                    }
	                    
	                    long date = System.currentTimeMillis();
	                    Calendar cal = Calendar.getInstance();
	                    cal.setTimeInMillis(date);
	                    String dateString = new SimpleDateFormat("hh:mm a").format(cal.getTime());
	                    timeText.setText(dateString);
						PlayerState.controlsState=0;
					}
				}
				return false;
			}
		});
		
		// Only drags by the user seek; setProgress calls from the tick and onResume report
		// fromUser false, so they never seek back into the video.
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
		{
			public void onStopTrackingTouch(SeekBar seekBar) {}
			public void onStartTrackingTouch(SeekBar seekBar) {}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
			    if (fromUser)
			    {
			    	videoView.seekTo(progress);
			    }
			}
		});
		
		// Hidden until a vertical drag; adjustBrightness and adjustVolume show the one they use.
		volumeText = (TextView) findViewById(R.id.textvolume);
		volumeText.setVisibility(View.INVISIBLE);
		
		brightnessText = (TextView) findViewById(R.id.textbrightness);
		brightnessText.setVisibility(View.INVISIBLE);
		
		brightnessBar = (VerticalSeekBar) findViewById(R.id.brightbar);
		volumeBar = (VerticalSeekBar) findViewById(R.id.volumebar);
	
		gestureImage = (ImageView) findViewById(R.id.ivg);
		
		// onScroll compares the raw start point of the gesture with the current point, so x and y
		// are total displacements, not per-event steps. A negative x means the finger moved right,
		// which seeks forward. A positive y means it moved up, which raises the level.
		gestureListener = new GestureDetector.SimpleOnGestureListener() 
		{
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public boolean onDoubleTap(MotionEvent e) 
			{
				return true;
			}
			
			@Override
			public boolean onDown(MotionEvent e) 
			{
				return super.onDown(e);
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				float x = e1.getRawX() - e2.getRawX();
				float y = e1.getRawY() - e2.getRawY();
				initAudioManager();
				
				if (Math.abs(x) > Math.abs(y))
				{
					// A horizontal drag seeks only after 20 px, and each further scroll event
					// seeks another 700 ms, so longer drags move further. The label shows the
					// position just after the seek, prefixed with + or −.
					if (Math.abs(x) > 20)
					{
						seekByStep( x < 0 );
						screenSizeText.setVisibility(View.VISIBLE);
						if (x < 0 )
						{
							screenSizeText.setText(" + " + formatTime(videoView.getCurrentPosition(), true));
						}
						else
						{
							screenSizeText.setText(" - " + formatTime(videoView.getCurrentPosition(), true));
						}
						screenSizeText.postDelayed(new Runnable() 
						{
							public void run() 
							{
								screenSizeText.setVisibility(View.GONE);
							}
						}, 1000);
					}
				}
				else 
				{
					// Vertical drags need 60 px before acting. For example, on a 1920 px tall
					// screen a drag up of 480 px gives 0.25, which onVerticalScroll doubles to
					// 0.5.
					if (Math.abs(y) > 60)
					{
						// left half of the screen controls brightness, right half volume
						if (e1.getX() < getScreenWidth(activity)*0.5)
						{
							onVerticalScroll( y / getScreenHeight(activity), 1 );
						}
						else if (e1.getX() > getScreenWidth(activity)*0.5) 
						{
							onVerticalScroll( y / getScreenHeight(activity), 2);
						}
					}
				}
				return true;
			}
		};
		
		// The detector only sees events that onTouchEvent hands it below.
		gestureDetector = new GestureDetector(gestureListener);
	}
	
	/**
	 * Truncates to whole seconds and never folds minutes into hours. For example, 754,321 ms gives
	 * 754 s, which is 12 min 34 s, "12:34"; 3,725,000 ms gives "62:05". appendZero pads
	 * single-digit minutes, so 65,000 ms gives "01:05", or "1:05" without it.
	 */
	public static String formatTime(int millis, boolean appendZero)
	{
		String output = "";
		
		int seconds = millis / 1000;
		
		int minutes = seconds / 60;
		seconds -= minutes * 60;
		
		if (appendZero)
		{
			if (minutes < 10) 
				output += "0";
		}
		
		output += minutes;
		
		output += ":";
		
		if (seconds < 10) 
			output += "0";
		
		output += seconds;
		
		return output;
	}
	
	/**
	 * Seek bar progress saved in onPause and restored in onResume.
	 */
	int savedProgress = 0;
	
	@Override
	public void onPause()
	{
		Log.d("VideoShow.........", "onPause called");
		super.onPause();
		// Position and bar progress are saved before pausing. onResume restores both, and the
		// progress tick also returns to this position. The tick stops here until onResume.
		savedPosition = videoView.getCurrentPosition();
		savedProgress = seekBar.getProgress();
		System.out.println("VideoShow........1.."+savedPosition+".........."+seekBar.getProgress());
		seekBar.removeCallbacks(progressUpdater);
		videoView.pause();    
	}
	
	@Override
	public void onResume() 
	{
		// Also runs right after onCreate, when savedPosition is still 0, so the first launch seeks
		// to the start.
		super.onResume();
		Log.d("VideoShow............", "onResume called");
		System.out.println("VideoShow........2.."+savedPosition+"....."+savedProgress);
		// Seeking before start makes playback resume where onPause left it, with the tick and
		// the play state to match.
		videoView.seekTo(savedPosition);
		seekBar.setProgress(savedProgress);
		// Clearing userPaused means that after any resume, the tick restarts playback if it stops
		// on its own.
		PlayerState.userPaused = 0;
		videoView.start();
		seekBar.postDelayed(progressUpdater, 1000);
		playPauseButton.setBackground(getResources().getDrawable(R.drawable.vector_play));
	}
	
	@Override
	public void onBackPressed() 
	{
		// super finishes the activity, then the Videosecondview activity is started in its place.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), Videosecondview.class));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Lifting the finger ends a drag: resetting both baselines makes the next drag read the
		// current volume and brightness again, and the indicators hide three seconds later.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			savedVolume = -1;
			brightness = -1;
			volumeBar.postDelayed(new Runnable() {
				public void run() {
					volumeBar.setVisibility(View.GONE);
				}
			}, 3000);

			volumeText.postDelayed(new Runnable() {
				public void run() {
					volumeText.setVisibility(View.GONE);
				}
			}, 3000);
			
			brightnessBar.postDelayed(new Runnable() {
				public void run() {
					brightnessBar.setVisibility(View.GONE);
				}
			}, 3000);

			brightnessText.postDelayed(new Runnable() {
				public void run() {
					brightnessText.setVisibility(View.GONE);
				}
			}, 3000);
			break;
		}

		// While the screen is locked the gesture detector does not see the touch, so nothing seeks
		// or changes the volume or brightness.
		if (PlayerState.lockState != 55)
			gestureDetector.onTouchEvent(event);

		// Every touch reaching the activity is consumed.
		return true;
	}
}
