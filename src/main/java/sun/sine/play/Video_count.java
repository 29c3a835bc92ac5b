/*
 * Plays the video from the launching intent's data uri, resolved to a file path through
 * MediaStore, and queries MediaStore for videos whose path contains PlayerState.searchPath,
 * ordered by DATE_TAKEN descending, so the next and previous buttons can step through them and
 * wrap at either end. Touches go from onTouchEvent to a GestureDetector whose scroll callback
 * seeks on horizontal swipes and changes window brightness or music volume on vertical swipes,
 * split by the left and right halves of the screen. A self-reposting Runnable, progressUpdater,
 * syncs the seek bar and elapsed time once a second and restarts playback unless
 * PlayerState.pauseState is 1. Static fields in PlayerState (pauseState, lockState, controlsState,
 * sizeMode, orientation) are shared state for locking, control visibility and sizing. onPause
 * saves the position and onResume seeks back to it and plays.
 */
package sun.sine.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import transition.effect.base.TransitionActivity;

/**
 * TransitionActivity supplies setOpenTransition and setCloseTransition, which onCreate calls to
 * pick the enter and exit animations.
 */
public class Video_count extends TransitionActivity
{
   
  
 public int pendingPosition = -1;
 public int pendingIndex = -1;
     /**
      * Index of the last choice in the screen size dialog, 0 for "Normal" up to 4 for "100%", so
      * that choice is already checked when the dialog opens again.
      */
     int screenSizeIndex = 0;
     int selectedPosition = -1;
 
	private Activity activity;
	Animation animation;
	/**
	 * -1 means no baseline has been taken for the current swipe. adjustVolume stores the level at
	 * the first vertical scroll, and onTouchEvent resets it to -1 on ACTION_UP, so each swipe is
	 * measured from the volume it started at.
	 */
	private int originalVolume = -1;
	/**
	 * Same -1 sentinel as originalVolume, for window brightness in the 0.01 to 1 range. Reset on
	 * ACTION_UP so the next swipe starts from the brightness it finds.
	 */
	private float originalBrightness = -1;
	/**
	 * Maximum STREAM_MUSIC index, set by initVolume. adjustVolume scales swipe fractions by it and
	 * divides by it to get a percentage.
	 */
	private int maxVolume;
	private AudioManager audioManager;
	private AudioManager audioService;
	LayoutInflater inflater ;
	View dialogView ;
	//screenSize
	 private TextView screenSizeText;
	 private ImageView overlayView;
		
	GestureDetector gestureDetector;
	GestureDetector.SimpleOnGestureListener gestureListener;
     private VerticalSeekBar volumeBar;
     private TextView volumeText;
     private TextView brightnessText;
     TextView clockText;
     private VerticalSeekBar brightnessBar;
  ImageButton settingsButton;
  ImageButton brightnessButton;
 ImageButton moreButton ;
 ImageButton lockButton ;
 ImageButton shareButton;
 ImageButton backButton ;
 ImageButton screenSizeButton;
 // screen size
 ImageView cropView;
 ImageView fullScreenView;
 ImageView hundredView;
 /**
  * Row count of the playlist query. It bounds currentIndex and is the wrap target when previous is
  * pressed on row 0.
  */
 int videoCount;
 
 /**
  * Managed MediaStore cursor whose rows form the playlist. Next and previous move it to
  * currentIndex plus or minus one before reading the DATA column.
  */
 Cursor cursor;
	/**
	 * Position of the last choice in the audio dialog, 0 for "Enabled" and 1 for "Disable", used
	 * to check that item when the dialog opens again.
	 */
	public int audioTrackIndex;
	TextView batteryText;
	AlertDialog brightnessDialog;
	AlertDialog settingsDialog;
	int videoWidth;
	int videoHeight;
	String videoPath="";
	
	SeekBar seekBar;
	
	ImageButton playPauseButton;
	TextView startTimeText;
	TextView endTimeText;
	Control_Video videoView;
	TextView titleText;
	LinearLayout bottomLayout;
	LinearLayout topLayout;
	
	ImageButton unlockButton;

   	ImageButton nextButton;
	ImageButton prevButton;

	/**
	 * Holds the path of the video now loaded. Next, previous, share and properties all read or
	 * write it.
	 */
	private MediaSource mediaSource=new MediaSource();
    /**
     * Playback position in milliseconds, saved in onPause. onResume seeks back to it, and
     * progressUpdater also seeks to it when it restarts a stopped video.
     */
    private int savedPosition;
    private int seekStepMs = 5000; 
    int savedProgress=0;
    private Uri videoUri;
	private int seekIntervalMs = 5000;
	/**
	 * Cursor row of the current video. It starts at 0 and is not matched to the launching uri, so
	 * the first press of next plays row 1 of the query.
	 */
	int currentIndex=0;

	
	  /**
	   * Width in pixels of the default display. onScroll uses it to decide whether a vertical
	   * swipe began on the left half (brightness) or the right half (volume).
	   */
	  public static int getScreenWidth(Context c) {
		  WindowManager wm = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);
		  DisplayMetrics dm = new DisplayMetrics();
		  wm.getDefaultDisplay().getMetrics(dm);
		  return dm.widthPixels;
	   }
	  /**
	   * Splits milliseconds into whole minutes and leftover seconds, dropping any remainder below
	   * one second. For example, 125000 gives 2 minutes and 5 seconds, so "02:05" when padMinutes
	   * is true and "2:05" otherwise. Minutes are never folded into hours, so 3725000 gives
	   * "62:05".
	   */
	  public  static  String formatTime(int time, boolean padMinutes) {
		  int minutes = time / (60 * 1000);
		  int seconds = (time - minutes * 60 * 1000) / 1000;
		  String minutesStr = ((padMinutes && minutes < 10) ? "0" : "") + minutes;
		  String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
		  return minutesStr + ":" + secondsStr;
		}
	  
	  /**
	   * Display height in pixels. onScroll divides the vertical swipe distance by it to get a
	   * fraction of the screen.
	   */
	  public static int getScreenHeight(Context c) {
		  WindowManager wm = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);
		  DisplayMetrics dm = new DisplayMetrics();
		  wm.getDefaultDisplay().getMetrics(dm);
		  return dm.heightPixels ;
		}
	  
	  // Brightness................................................... 
	
	private void adjustBrightness(float percent) {

		// Hides the volume widgets so only the brightness bar and label show while this swipe is
		// in progress.
		volumeBar.setVisibility(View.GONE);
		volumeText.setVisibility(View.GONE);

		// Takes the baseline once per gesture. A window that follows the system setting reports
		// the platform's negative override value, and the 0.01 floor turns that, or 0, into the
		// lowest usable level.
		if (originalBrightness == -1) {
			originalBrightness = getWindow().getAttributes().screenBrightness;
			if (originalBrightness <= 0.01f) {
				originalBrightness = 0.01f;
			}
		}

		brightnessBar.setVisibility(View.VISIBLE);
		brightnessText.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The swipe offset is added to the baseline, not to the last value, so the level follows
		// the finger's total travel. For example, a baseline of 0.5 plus 0.3 gives 0.8, while 0.9
		// plus 0.3 is clamped to 1.
		lp.screenBrightness = originalBrightness + percent;
		if (lp.screenBrightness >= 1f) {
			lp.screenBrightness = 1f;
		} else if (lp.screenBrightness <= 0.01f) {
			lp.screenBrightness = 0.01f;
		}
		getWindow().setAttributes(lp);
		// Converts the 0.01 to 1 range to the 0 to 100 range of the bar and label, so 0.8 shows as
		// about 80.
		float brightness = lp.screenBrightness * 100;
		int currBrightness = (int) brightness;
		brightnessBar.setProgress(currBrightness);
		brightnessText.setText(String.valueOf(currBrightness));
	}
	
	// End Brightness..
	
	// Initialize volume control
	
	public void initVolume() {
		// onScroll calls this on every scroll event, so audioManager and maxVolume are always set
		// before adjustVolume uses them.
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// get the maximum music value
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	// Volume Change 
	private void adjustVolume(float percent) {
		// Hides the brightness widgets so only the volume bar and label show during this swipe.
		brightnessBar.setVisibility(View.GONE);
		brightnessText.setVisibility(View.GONE);
		volumeBar.setVisibility(View.VISIBLE);
		volumeText.setVisibility(View.VISIBLE);

		// Takes the baseline once per gesture, from the current music stream index.
		if (originalVolume == -1) {
			originalVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (originalVolume < 0.01f) {
				originalVolume = 0;
			}
		}

		// The fraction is scaled by the maximum index and truncated toward zero, then added to the
		// baseline and clamped to 0..maxVolume. For example, with maxVolume 15, a percent of 0.4
		// gives 6, and a baseline of 5 gives index 11. A percent of -0.1 gives -1.5, which
		// truncates to -1.
		int value = (int) (maxVolume * percent);
		int index = value + originalVolume;

		if (index > maxVolume) {
			index = maxVolume;
		}

		if (index < 0.01f) {
			index = 0;
		}
		// Flags of 0 set the volume without showing the system volume panel.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index,
				0);
		// Integer percentage for the bar and label. For example, 11 * 100 / 15 gives 73.
		int currVolume =  index* 100 / maxVolume;
		volumeBar.setProgress(currVolume);
		volumeText.setText(String.valueOf(currVolume));

	}
	// End Volume Control 

		 public String getPathFromUri(Context context,Uri uri)          {
		 
			 // Looks up the DATA column of the uri's row and returns the first row's value. The
			 // cursor is closed in finally even when a call throws. getColumnIndexOrThrow throws
			 // if the provider has no DATA column for this uri.
			 Cursor mc_cursor = null;
			 try {
			   String[]filePathColumn={MediaStore.Video.Media.DATA};
			   mc_cursor=context.getContentResolver().query(uri, filePathColumn, null,null,null);
			   int columnIndex=mc_cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			   mc_cursor.moveToFirst();
			   return mc_cursor.getString(columnIndex);
			  }
			  finally {
				if(mc_cursor!=null) {
					  mc_cursor.close();
				  }
			  }
		  }
	
	
  // crop layout
	   public void setCropLayout() {
			
			
			// Sizes the video view to the display minus 50 px in each direction. For example, a
			// 1080x1920 display gives 1030x1870. The CROP button and the "50%" dialog choice both
			// use this.
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int w = dm.widthPixels-50;
			int h = dm.heightPixels-50;
			videoView.setViewSize(w, h);
			
		}
	
	// on swipe verticalscreeen volume and brightness
	    public void adjustBySwipe(float paramFloat ,int count) {
		
		// count 1 selects brightness and any other value selects volume. The fraction is doubled,
		// so a swipe over half the screen height moves through the full range. For example, 0.5
		// becomes 1.0.
		if(count == 1 ) {
		adjustBrightness(paramFloat *2);
		} else {
		adjustVolume(paramFloat*2);
		}
	}
	
     //video Skip  sipping forwrd and reverse
     public void  skipSeek(boolean seekForward) { 
    	// Moves 700 ms from the current position, and only while the video is playing. onScroll
    	// calls this once per scroll event, so a long horizontal swipe adds up many 700 ms steps.
    	if (videoView.isPlaying()) { 
    		if (seekForward) { 
    			seekTarget = videoView.getCurrentPosition()+700;
    			videoView.seekTo(seekTarget);
    		} else { 
    			seekTarget = videoView.getCurrentPosition()-700;
    			videoView.seekTo(seekTarget);
    		} 
    	} 
    } 
    /**
     * Display size minus 100 px in each direction, used by the 100% button. For example, 1080x1920
     * gives 980x1820.
     */
    public void  setNearFullSize() {
    	DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels-100;
		int h = dm.heightPixels-100;
		videoView.setViewSize(w, h);
    	
    } 
    /**
     * Sizes the view to the full display. Used by the FIT TO SCREEN button and the "100%" dialog
     * choice.
     */
    public void  setFitScreen() {
    	DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		videoView.setViewSize(w, h);
    }
    /**
     * sizeMode 1 keeps the full width and takes 500 px off the height. For example, 1080x1920
     * gives 1080x1420. Any other mode uses the whole display. Called at startup, after each next
     * or previous video is prepared, and from the "Normal" choice.
     */
    public void applyScreenSize() {		
		 
		if(PlayerState.sizeMode == 1)
		{
			
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int h = dm.heightPixels;
			int w = dm.widthPixels;
			videoView.setViewSize(w, h-500);
		}else
		{
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int h = dm.heightPixels;
			int w = dm.widthPixels;
			videoView.setViewSize(w, h);
		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up in order: videoView before applyScreenSize, and endTimeText and
        // seekBar before setVideoPath, because the prepared listener writes to them. Listeners
        // that use volumeBar or brightnessBar only run after onCreate, once those fields are set
        // further down.
        super.onCreate(savedInstanceState);
    	
       	setContentView(R.layout.videobatai);
    
		 activity=this;
		 // The activity must be started with a data uri, which is dereferenced right away for
		 // logging and path lookup.
		 videoUri = getIntent().getData();
		 System.out.println("Video..................N..."+videoUri.toString());
		 System.out.println("Video..................N..."+getPathFromUri(activity,videoUri));
		
			// bottom linear Layout
		    bottomLayout = (LinearLayout)findViewById(R.id.linearlayoutbottm);
			topLayout = (LinearLayout)findViewById(R.id.linearlayouttop);
		    // A click on the bars only sets them visible, so taps on the controls themselves never
		    // hide them.
		    bottomLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					bottomLayout.setVisibility(View.VISIBLE);
				}
			});
		    	// Circular reveal when opening and a vertical transition when closing, both
		    	// through TransitionActivity.
		    	setOpenTransition(TransitionType.CIRCULAR);
		    	setCloseTransition(TransitionType.VERTICAL);
			//top Linear Layout
		  topLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				topLayout.setVisibility(View.VISIBLE);
			}
		});
		  
		     String[] projection = new String[] {
		            MediaStore.Video.Media._ID,
		            MediaStore.Video.Media.DATA,
		            MediaStore.Video.Media.DISPLAY_NAME,
		            MediaStore.Video.Media.SIZE,
		            MediaStore.Video.Media.DURATION,
		            MediaStore.Video.Media.DATE_ADDED,
		    };
		  // The pattern has a % on each side, so any DATA path that contains searchPath matches.
		  // For example, "/Movies" matches ".../0/Movies/a.mp4". It is bound as a selection
		  // argument, but any % or _ inside searchPath still act as LIKE wildcards.
		  String search_name = "%"+PlayerState.searchPath+"%";
		  String selection = MediaStore.Video.Media.DATA+" like?";
		  String[] selectionArgs = {search_name};
		  // managedQuery ties the cursor's lifecycle to the activity, so the playlist stays open
		  // while the player runs.
		  cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
					selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN
	    		+ " DESC");
		  
		   // The playlist size is read once. Videos added to MediaStore afterwards are not picked
		   // up until the activity is created again.
		   videoCount = cursor.getCount();
		
		
		
		cursor.moveToPosition(currentIndex);
		
		// Concatenating with "" turns a null path into the text "null" instead of a null
		// reference.
		videoPath=""+getPathFromUri(activity,videoUri);
		  
		mediaSource.setPath(videoPath);
		// seek Bar
		seekBar = (SeekBar) this.findViewById(R.id.seekBar1);
        titleText = (TextView)this.findViewById(R.id.songname);
        // The title is the last path segment of the resolved file path.
        File file = new File(videoPath);
        
        titleText.setText(file.getName());
        unlockButton = (ImageButton)findViewById(R.id.unsreecnlock);
        videoView= (Control_Video)this.findViewById(R.id.video_view);
        applyScreenSize();
        
        //play/pause button 
        playPauseButton = (ImageButton)this.findViewById(R.id.puaseplay);
        // Toggles on the video's actual playing state. pauseState 1 tells progressUpdater not to
        // restart playback. Both branches post progressUpdater. After a pause it runs once, sees
        // pauseState 1 and stops.
        playPauseButton.setOnClickListener(new OnClickListener() {
			 public void onClick(View v) {
				if (videoView.isPlaying()) { // Playing state
					if (videoView != null) {
						PlayerState.pauseState = 1;
						videoView.pause();
						seekBar.postDelayed(progressUpdater, 1000);
						playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.cricle));

					}
				} else { // start state

					if (videoView != null) {
						PlayerState.pauseState = 0;
						videoView.start();
						seekBar.postDelayed(progressUpdater, 1000);
								playPauseButton.setBackground(getResources().getDrawable(R.drawable.vector_play));

					}
				}
			}
		});
        
        
    	// Advances to the next cursor row, or wraps to row 0 when currentIndex is the last row.
    	// For example, with videoCount 3 and currentIndex 2, this wraps to row 0. Each branch
    	// replaces the prepared listener before loading, so the new video starts, is resized, and
    	// gets its own seek bar maximum and end time.
    	nextButton = (ImageButton)this.findViewById(R.id.btnnext);
		nextButton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				if (currentIndex< (videoCount-1)) {
	     			// Column index of DATA within the playlist projection, read before the cursor
	     			// moves.
	     			int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
	     			cursor.moveToPosition(currentIndex+1);
	     			
	    			 mediaSource.setPath(cursor.getString(dataColumn));
	    			 File file = new File(cursor.getString(dataColumn));
	    			 titleText.setText(file.getName());
	    			 
	    			 // Runs once the new file is prepared. It starts playback unless something is
	    			 // already playing, reapplies the size mode, and resets the bar to the new
	    			 // duration in milliseconds.
	    			 videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {	
	     				public void onPrepared(MediaPlayer mp) {
	     					if (videoView.isPlaying()) {
	     						videoView.pause();
	     					} else {
	     						videoView.start();
	     						
	     					   
	     					}
	     					
	     					applyScreenSize();
	     					seekBar.setMax(videoView.getDuration());
	     					endTimeText.setText(formatTime(videoView.getDuration(), true));
	     					seekBar.postDelayed(progressUpdater, 1000);

	     				}
	     				
	     			});
	    			
	    			 // setVideoPath comes after setOnPreparedListener so this preparation reports
	    			 // to the listener just installed.
	    			 videoView.setVideoPath(mediaSource.getPath());
	    				// The index changes only after the new video has started loading, keeping
	    				// it in step with the cursor row read above.
	    				currentIndex++;
				} else {
					// wrap around to the first video
	     			int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
	     			// Wrap case: row 0 is the start of the DATE_TAKEN-descending playlist.
	     			cursor.moveToPosition(0);
	     			
	     			
	     			 mediaSource.setPath(cursor.getString(dataColumn));
	    			 File file = new File(cursor.getString(dataColumn));
	    			 titleText.setText(file.getName());
	    			 
	    			 videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {	
	     				public void onPrepared(MediaPlayer mp) {
	     					if (videoView.isPlaying()) {
	     						videoView.pause();
	     					} else {
	     						videoView.start();
	     						
	     					   
	     					}
	     					
	     					applyScreenSize();
	     					seekBar.setMax(videoView.getDuration());
	     					endTimeText.setText(formatTime(videoView.getDuration(), true));
	     					seekBar.postDelayed(progressUpdater, 1000);

	     				}
	     				
	     			});
	    			
	    			
	    				videoView.setVideoPath(mediaSource.getPath());
	    				// Sets the index to 0 directly to match the wrapped cursor position.
	    				currentIndex=0;
				}
			}
		});
		
		// Mirror of next. It steps back one row, or from row 0 wraps to row videoCount - 1. For
		// example, with videoCount 5, pressing previous on row 0 loads row 4.
		prevButton = (ImageButton)this.findViewById(R.id.btnprevise);
		prevButton.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (currentIndex>0) {
	     			int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
	     			cursor.moveToPosition(currentIndex-1);
	     			
	    			 mediaSource.setPath(cursor.getString(dataColumn));
	    			 File file = new File(cursor.getString(dataColumn));
	    			 titleText.setText(file.getName());
	    			 
	    			 videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {	
	     				public void onPrepared(MediaPlayer mp) {
	     					if (videoView.isPlaying()) {
	     						videoView.pause();
	     					} else {
	     						videoView.start();
	     						
	     					   
	     					}
	     					
	     					applyScreenSize();
	     					seekBar.setMax(videoView.getDuration());
	     					endTimeText.setText(formatTime(videoView.getDuration(), true));
	     					seekBar.postDelayed(progressUpdater, 1000);

	     				}
	     				
	     			});
	    			
	    			 
	    				videoView.setVideoPath(mediaSource.getPath());
	    				currentIndex--;
					
				} else {
					// wrap around to the last video
	     			int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
	     			// Wrap case: the last row, that is, the oldest by DATE_TAKEN.
	     			cursor.moveToPosition(videoCount-1);
	     			
	   			 mediaSource.setPath(cursor.getString(dataColumn));
	   			 File file = new File(cursor.getString(dataColumn));
	   			 titleText.setText(file.getName());
	   			 
	   			 videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {	
	    				public void onPrepared(MediaPlayer mp) {
	    					if (videoView.isPlaying()) {
	    						videoView.pause();
	    					} else {
	    						videoView.start();
	    						
	    					   
	    					}
	    					
	    					applyScreenSize();
	    					seekBar.setMax(videoView.getDuration());
	    					endTimeText.setText(formatTime(videoView.getDuration(), true));
	    					seekBar.postDelayed(progressUpdater, 1000);

	    				}
	    				
	    			});
	   			
	   				videoView.setVideoPath(mediaSource.getPath());
	   				// Set to the last row index directly, matching the cursor position used above.
	   				currentIndex=videoCount-1;
	   				
					
				}
			}
		});
		
    		// battery status
    			batteryText = (TextView)findViewById(R.id.bettrycharger);
    			// ACTION_BATTERY_CHANGED is a sticky broadcast, so batteryReceiver gets the
    			// current level as soon as it is registered, before any change happens.
    			registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        
        //Share Icon
        shareButton = (ImageButton)findViewById(R.id.btnshare);
        shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sharing pauses playback first, with the same pause state, updater post and icon
				// as the play/pause button.
				PlayerState.pauseState = 1; 
				videoView.pause();
				seekBar.postDelayed(progressUpdater, 1000);
				playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.cricle));
				String path = mediaSource.getPath();
    			// The playing file's own MediaStore row gives the content uri for EXTRA_STREAM; a
    			// row pointing at the file is inserted only when it has none. DATE_ADDED is stored
    			// in seconds, so milliseconds are divided by 1000.
    			ContentValues values = new ContentValues(4);
    		    values.put(MediaStore.Video.Media.TITLE, new File(path).getName());
    		    long current = System.currentTimeMillis()/1000;
    		    values.put(MediaStore.Video.Media.DATE_ADDED, current);
    		    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
    		    values.put(MediaStore.Video.Media.DATA, path);
    		    Cursor row = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Video.Media._ID }, MediaStore.Video.Media.DATA + "=?", new String[] { path }, null);
    		    // Column 0 is _ID, the only projected column, and withAppendedId builds the row's
    		    // content uri from it.
    		    Uri uri = row.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0)) : getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    		    row.close();
				// ACTION_SEND with a video MIME type and EXTRA_STREAM lets the user pick a
				// receiving app from the chooser.
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("video/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(shareIntent, "Share using"));
				
			}
		});
        
		//Setting Icon 
    	settingsButton = (ImageButton)findViewById(R.id.btnsetting);
    	settingsButton.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// Inflates the settings layout into a plain AlertDialog. Listeners for that
    			// layout's audio and properties buttons are attached only in the moreButton
    			// handler, which builds its own Dialog from the same layout.
    			inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
    			dialogView = inflater.inflate(R.layout.settingview, null);
    			AlertDialog.Builder b = new AlertDialog.Builder(Video_count.this);
    			b.setView(dialogView);
    			audioService = (AudioManager)getSystemService(AUDIO_SERVICE);
    			settingsDialog = b.create();
    			settingsDialog.show();
    			
    		}
    	});
        
        // Brightness
    	brightnessButton = (ImageButton)findViewById(R.id.btnbrightness);
    	brightnessButton.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// Shows a dialog whose seek bar starts at the system SCREEN_BRIGHTNESS setting.
    			// This is separate from the per-window brightness that swipes change.
    			inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
    			dialogView = inflater.inflate(R.layout.brightnessview, null);
    			AlertDialog.Builder builder = new AlertDialog.Builder(Video_count.this);
    			builder.setView(dialogView);
    			
    			//Get the current Brightness Level of the system
    			float curBrightnessValue = 0;
    			try {
    				// If the setting is missing, the exception is logged and the bar stays at 0.
    				curBrightnessValue = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    				} catch (Settings.SettingNotFoundException e) {
    				e.printStackTrace();
    				}
    			int seekBrightnessLevel = (int)curBrightnessValue;
    			((SeekBar)dialogView.findViewById(R.id.seekbrightness)).setProgress(seekBrightnessLevel);
    		 brightnessDialog = builder.create();
    			brightnessDialog.show();
    			
    		}
    	});
    	
        // back button
        backButton = (ImageButton)findViewById(R.id.btnback);
        backButton.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				
				  // Plays a rotate animation on the button and starts Videosecondview on top. This
				  // activity is not finished here.
				  animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotead_in_animation);
				backButton.startAnimation(animation);
				Intent intent = new Intent(getApplicationContext(),Videosecondview.class);
				startActivity(intent);
				
			}
		});// backButton
        
     // screenSize 
         cropView = (ImageView)findViewById(R.id.imgCrop);
         fullScreenView = (ImageView)findViewById(R.id.imgFullScreen);
         hundredView = (ImageView)findViewById(R.id.imgHundred);
        screenSizeText=(TextView)findViewById(R.id.textScreenSize);
        // The three size icons act as one cycling control: crop reveals fit, and fit reveals crop.
        // Each click shows its mode name in screenSizeText for 1000 ms.
        hundredView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				screenSizeText.setVisibility(View.VISIBLE);
    			screenSizeText.setText("100 %");
    			// Hides the label after one second. The same delayed hide is used by every size
    			// icon and by the swipe-seek label.
    			screenSizeText.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					screenSizeText.setVisibility(View.GONE);
    				}
    			}, 1000);
			     setNearFullSize();
   				cropView.setVisibility(View.GONE);
   				fullScreenView.setVisibility(View.GONE);
   				hundredView.setVisibility(View.VISIBLE);
   			
				
			}
		});

        cropView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				screenSizeText.setVisibility(View.VISIBLE);
    			screenSizeText.setText("CROP");
    			screenSizeText.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					screenSizeText.setVisibility(View.GONE);
    				}
    			}, 1000);
    			setCropLayout();
				cropView.setVisibility(View.GONE);
				hundredView.setVisibility(View.GONE);
				fullScreenView.setVisibility(View.VISIBLE);
				
			}
		});
        
        fullScreenView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				screenSizeText.setVisibility(View.VISIBLE);
    			screenSizeText.setText("FIT TO SCREEN");
    			screenSizeText.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					screenSizeText.setVisibility(View.GONE);
    				}
    			}, 1000);
    			setFitScreen();
				fullScreenView.setVisibility(View.GONE);
				hundredView.setVisibility(View.GONE);
				cropView.setVisibility(View.VISIBLE);
			
			}
		});

         
    	screenSizeButton = (ImageButton)findViewById(R.id.btnscreensize);
    	screenSizeButton.setOnClickListener(new OnClickListener() {
			
    		@Override
    		public void onClick(View v) {
    			
    			
    			// Single-choice list. The item index doubles as the stored screenSizeIndex value.
    			final CharSequence[] items = { "Normal","25%", "50%", "75%", "100%" };
    			
    			AlertDialog.Builder builder = new AlertDialog.Builder(Video_count.this);
    			builder.setTitle("Choose Screen Size");
    			builder.setSingleChoiceItems(items, -1,
    					new DialogInterface.OnClickListener()

    					{

    						public void onClick(DialogInterface dialog, int item) {    
    							
    							 // items holds the same literal String objects as the comparisons,
    							 // and identical literals are interned, so == matches the chosen
    							 // entry.
    							 if(items[item] == "Normal" ) {
    								 
    								 // "Normal" picks the size mode from the stored orientation.
    								 // Orientation 1 selects mode 1, which takes 500 px off the
    								 // height, and any other value selects the full display.
    								 if(PlayerState.orientation == 1)
    								 {
    									 PlayerState.sizeMode = 1;
    									 applyScreenSize();
    										dialog.dismiss();
    										screenSizeIndex =0;
    								 }else
    								 {
    									 PlayerState.sizeMode = 0;
    									 applyScreenSize();
    										dialog.dismiss();
    										screenSizeIndex=0;
    								 }
    								 
    							}
    							
    							else if(items[item] == "25%")
    							{
    								// A fixed 350x350 px view, independent of display size.
    								videoView.setViewSize(350, 350);
    								
    						
    								dialog.dismiss();
    								screenSizeIndex=1;
    							}
    							else if(items[item] == "50%")
    							{
    								// "50%" reuses the crop layout of display minus 50 px.
    								setCropLayout();
    							
    							dialog.dismiss();
    							screenSizeIndex=2;
    							}
    							else if(items[item] == "75%")
    							{
    							// "75%" records the choice and closes the dialog without resizing.
    							dialog.dismiss();
    							screenSizeIndex=3;
    							}					
    							else if(items[item] == "100%")
    							{
    								setFitScreen();
    								dialog.dismiss();
    								screenSizeIndex=4;
    							}
    							
    							}

    					});
    			
    			AlertDialog alert = builder.create();
    			alert.show();
    			// Runs after show(), when the dialog's list view exists, so the previous choice
    			// appears checked.
    			alert.getListView().setItemChecked(screenSizeIndex, true);
    			
    		}
    	});
    	
    	
       	//settings
    	moreButton = (ImageButton)findViewById(R.id.additionfuncanality);
    	// Nested listeners need the activity as a Context for dialog builders and layouts, and
    	// `this` inside them is the listener.
    	final   Video_count self = this;
    	moreButton.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {

    				// Opening the extra menu pauses playback the same way the play/pause button
    				// does.
    				PlayerState.pauseState = 1;
    				videoView.pause();
    				seekBar.postDelayed(progressUpdater, 1000);
    				playPauseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.cricle));
    				
    				// A translucent, title-less Dialog holding the settings layout. Its audio and
    				// properties buttons close it before opening their own dialogs.
    				final Dialog dialogSetting = new Dialog(Video_count.this,
    						android.R.style.Theme_Translucent_NoTitleBar);
    				dialogSetting.setCancelable(true);
    				dialogSetting.setContentView(R.layout.settingview);
    				ImageButton audioButton = (ImageButton) dialogSetting
    						.findViewById(R.id.audio);
    				audioButton.setOnClickListener(new OnClickListener() {
    					@Override
    					public void onClick(View v) {
    						dialogSetting.dismiss();
    						final CharSequence[] items = { "Enabled", "Disable" };

    						AlertDialog.Builder builder = new AlertDialog.Builder(
    								Video_count.this);
    						builder.setTitle("audio track");
    						builder.setSingleChoiceItems(items, -1,

    						new DialogInterface.OnClickListener() {

    							public void onClick(DialogInterface dialog,int item) {

    								// "Enabled" unmutes and "Disable" mutes STREAM_MUSIC. The
    								// chosen index is kept so the dialog reopens with it checked.
    								if (items[item].equals("Enabled")) {
    									audioTrackIndex = item;
    									AudioManager aManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    									aManager.setStreamMute(AudioManager.STREAM_MUSIC,
    											false);
    									dialog.dismiss();

    								} else {
    									audioTrackIndex = item;
    									AudioManager aManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    									aManager.setStreamMute(AudioManager.STREAM_MUSIC,
    											true);
    									dialog.dismiss();
    								}
    							}
    						});

    						AlertDialog alert = builder.create();
    						alert.show();
    						alert.getListView().setItemChecked(audioTrackIndex, true);
    					}
    				});
    				ImageButton propertiesButton = (ImageButton) dialogSetting
    						.findViewById(R.id.pro);
    				propertiesButton.setOnClickListener(new OnClickListener() {
    					public void onClick(View v) {
    						dialogSetting.dismiss();
    						// properties of the current video
    						File file = new File(mediaSource.getPath());
    						String fileName = file.getName();
    						String location = file.getParent();
    						// Bytes to megabytes, rounded to two decimals below. For example,
    						// 3456789 bytes is about 3.2966 MB, which gives round(329.66) = 330,
    						// shown as 3.3.
    						double megabytes = file.length() / 1024.0 / 1024.0;
    						// lastModified is in epoch milliseconds, and this pattern formats it
    						// as month/day/year with 24-hour time.
    						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(self);
    						alertDialogBuilder.setTitle("Properties List");

    						LinearLayout layout = new LinearLayout(self);
    						layout.setOrientation(LinearLayout.VERTICAL);

    						TextView tv1 = new TextView(getApplicationContext());
    						tv1.setText("File");
    						tv1.setTextSize(20);
    						tv1.setTextColor(Color.parseColor("#f5f5f5"));
    						layout.addView(tv1);

    						TextView tv = new TextView(getApplicationContext());
    						tv.setText("\t\tFile\t\t\t\t\t" + fileName + "\n\t\tLocation\t\t\t" + location
    								+ "\n\t\tSize\t\t\t\t\t" + Math.round(megabytes * 100) / 100.0 + " MB\n\t\tDate\t\t\t\t\t"
    								+ sdf.format(file.lastModified()));
    						tv.setTextSize(15);
    						tv.setTextColor(Color.parseColor("#f5f5f5"));
    						layout.addView(tv);

    						alertDialogBuilder
    								.setView(layout)
    								.setCancelable(false)
    								.setNegativeButton("Ok",
    										new DialogInterface.OnClickListener() {
    											public void onClick(DialogInterface dialog,
    													int id) {
    												dialog.cancel();
    											}
    										});

    						alertDialogBuilder.create().show();
    					}
    				});
    				
    				dialogSetting.show();
    			}
    	});

    		// Lock button
    		lockButton = (ImageButton)findViewById(R.id.screenlock);
    		// Locking toggles both control bars with slide animations, then shows the unlock
    		// button. Once lockState is set, the video view's touch listener and onTouchEvent
    		// ignore touches.
    		lockButton.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				
    				  Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.side_di_animation);
    				bottomLayout.startAnimation(animation);
    				
    					if (bottomLayout.getVisibility() == View.VISIBLE) {
    						bottomLayout.setVisibility(View.GONE);
    						
    					} else {
    						bottomLayout.setVisibility(View.VISIBLE);
    					}
    					
    					 animation = AnimationUtils.loadAnimation(
    							 getApplicationContext(),R.anim.top_slide_up_animation);
    							topLayout.startAnimation(animation);
    				
    							if (topLayout.getVisibility() == View.VISIBLE) {
    								topLayout.setVisibility(View.GONE);
    								
    							} else {
    								topLayout.setVisibility(View.VISIBLE);

    				}

    						unlockButton.setVisibility(View.VISIBLE);
    						// 55 marks the screen as locked
    						PlayerState.lockState = 55;
    			}
    		});

    		
    		// unlock button
    		unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);
    		// Unlocking hides its own button, toggles both bars back with animations, clears the
    		// lock, and sets controlsState to 1 so the next tap on the video uses the hide
    		// animations.
    		unlockButton.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				
    				unlockButton.setVisibility(View.GONE);
    				
    				  Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.translate_animation);
    				bottomLayout.startAnimation(animation);
    				
    				if (bottomLayout.getVisibility() == View.VISIBLE) {
    					bottomLayout.setVisibility(View.GONE);
    				} else {
    					bottomLayout.setVisibility(View.VISIBLE);
    				}
    				
    				 animation = AnimationUtils.loadAnimation(
    						 getApplicationContext(), R.anim.top_slide_animation);
    				topLayout.startAnimation(animation);
    					if (topLayout.getVisibility() == View.VISIBLE) {
    						topLayout.setVisibility(View.GONE);
    					} else {
    						topLayout.setVisibility(View.VISIBLE);

    					}
    					PlayerState.lockState = 0;
    					PlayerState.controlsState = 1;
    			}
    		});


    		// Clock.................
    		clockText = (TextView) findViewById(R.id.time);
    		 startTimeText = (TextView)this.findViewById(R.id.start);
    			  endTimeText = (TextView)this.findViewById(R.id.end);
		// Prepared listener for the launching video. It records the video's pixel size, sets
		// controlsState 1, shows the wall clock in 12-hour format with am/pm, and starts playback.
		// Next and previous replace this listener with their own.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
			public void onPrepared(final MediaPlayer mp) {
				
				if (videoView.isPlaying()) {
					videoView.pause();
				} else {
					
						videoWidth =mp.getVideoWidth();
						videoHeight=mp.getVideoHeight();
					
						PlayerState.controlsState=1;
					long time = System.currentTimeMillis();
					  Calendar cal = Calendar.getInstance();
					  cal.setTimeInMillis(time);
					  SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
					  String finaltime = sdf.format(cal.getTime());
					  clockText.setText(finaltime);  
					videoView.start();
				}
				// The maximum is the duration in milliseconds, so progress values are positions in
				// milliseconds. Both progressUpdater and the seek listener rely on that.
				seekBar.setMax(videoView.getDuration());
			
				endTimeText.setText(formatTime(videoView.getDuration(), true));
				seekBar.postDelayed(progressUpdater, 1000);

			}
			
		});
		System.out.println("Video......................."+mediaSource.getPath());
			// Loads the launching uri's file path. The prepared listener above must already be
			// installed when this call is made.
			videoView.setVideoPath(getPathFromUri(activity,videoUri));

     	// Taps on the video toggle both bars when unlocked. controlsState picks the animation pair
     	// and is flipped on each tap, and the clock text is refreshed each time. Returning false
     	// leaves the event unconsumed by this listener.
     	videoView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// While locked, touches on the video do nothing.
					if (PlayerState.lockState == 55) {

					} else {
					
					// State 0 uses the translate and top-slide animations and then sets state 1.
					// State 1 uses the side and slide-up animations and sets state 0.
					if (PlayerState.controlsState == 0) {
						Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.translate_animation);
						bottomLayout.startAnimation(animation);

							if (bottomLayout.getVisibility() == View.VISIBLE) {
							bottomLayout.setVisibility(View.GONE);

					} else {
						bottomLayout.setVisibility(View.VISIBLE);

							}
							
							 animation = AnimationUtils.loadAnimation(
										getApplicationContext(),
										R.anim.top_slide_animation);
										topLayout.startAnimation(animation);
							
								if (topLayout.getVisibility() == View.VISIBLE) {
									topLayout.setVisibility(View.GONE);
								} else {
									topLayout.setVisibility(View.VISIBLE);

								}
								// start time
							
									long time = System.currentTimeMillis();
									  Calendar cal = Calendar.getInstance();
									  cal.setTimeInMillis(time);
									  SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
									  String finaltime = sdf.format(cal.getTime());
									  clockText.setText(finaltime);
									  
									  PlayerState.controlsState = 1;
					} else {
						
						 Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
								R.anim.side_di_animation);
								bottomLayout.startAnimation(animation);

							if (bottomLayout.getVisibility() == View.VISIBLE) {
							bottomLayout.setVisibility(View.GONE);

					} else {
						bottomLayout.setVisibility(View.VISIBLE);

							}
							
							 animation = AnimationUtils.loadAnimation(
										getApplicationContext(),
										R.anim.top_slide_up_animation);
										topLayout.startAnimation(animation);
							
								if (topLayout.getVisibility() == View.VISIBLE) {
									topLayout.setVisibility(View.GONE);
								} else {
									topLayout.setVisibility(View.VISIBLE);

								}
								
							// start time
							long time = System.currentTimeMillis();
							Calendar cal = Calendar.getInstance();
							cal.setTimeInMillis(time);
							SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
							String finaltime = sdf.format(cal.getTime());
							clockText.setText(finaltime); 
			
							PlayerState.controlsState = 0;
					}     
							
						}  

					return false;
				}

			});
     	
		 seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
    	  {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isChangeByuser)
            {
            	// Only user drags seek. progressUpdater's setProgress calls arrive with fromUser
            	// false, so updating the bar does not cause a seek.
            	if(isChangeByuser)
                {
                 videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }

        });
	

		//brightness control 
	
		volumeText = (TextView) findViewById(R.id.textvolume);
		// Both labels start invisible and appear only during a vertical swipe.
		volumeText.setVisibility(View.INVISIBLE);
		
		brightnessText = (TextView) findViewById(R.id.textbrightness);
		brightnessText.setVisibility(View.INVISIBLE);
		brightnessBar = (VerticalSeekBar) findViewById(R.id.brightbar);
		volumeBar = (VerticalSeekBar) findViewById(R.id.volumebar);
		
		
		overlayView = (ImageView) findViewById(R.id.ivg);
		
		// Gestures for doubletap
		gestureListener = new GestureDetector.SimpleOnGestureListener() {

            // Double taps are consumed with no action.
            @Override
            @SuppressLint("NewApi")
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public boolean onDoubleTap(MotionEvent e) {
            	
                return true;
            }

            
			@Override
            public boolean onDown(MotionEvent e) {
                return super.onDown(e);

            }
           

            // e1 is the gesture's down event and e2 the latest move, so diffX and diffY are total
            // travel since the touch began, not per-event deltas. A rightward swipe makes diffX
            // negative and seeks forward. An upward swipe makes diffY positive and raises the
            // level.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            	
			   float diffX = e1.getRawX() - e2.getRawX();
			   float diffY = e1.getRawY() - e2.getRawY();
			   
               // Refreshes the audio manager and maximum volume before any volume change below.
               initVolume();

			    
			   // horizontal swipe seeks, vertical swipe changes brightness (left half) or volume (right half)
			   if(Math.abs(diffX) > Math.abs(diffY))
			   {
				   // A 20 px dead zone before horizontal seeking, and 60 px before vertical
				   // adjustment, so small jitters during a tap do not act.
				   if(Math.abs(diffX) > 20)
				   {
					   boolean seekForward = diffX < 0;
					   skipSeek(seekForward);
					   
						
						screenSizeText.setVisibility(View.VISIBLE);
		    			if(diffX < 0)
		    			{
		    			// The label shows the position after the step, prefixed with + or - by
		    			// swipe direction.
		    			screenSizeText.setText(" + "+formatTime(videoView.getCurrentPosition(),true));
		    			}
		    			else
		    			{
		    			screenSizeText.setText(" - "+formatTime(videoView.getCurrentPosition(),true));
		    			}
		    			screenSizeText.postDelayed(new Runnable() {
		    				
		    				@Override
		    				public void run() {
		    					screenSizeText.setVisibility(View.GONE);
		    				}
		    			}, 1000);
					   
				   }
			   }
			   else
			   {
				   // Example: on a 1920 px tall screen, swiping up 480 px gives 0.25, which
				   // adjustBySwipe doubles to 0.5 and adds to the level at swipe start.
				   if(Math.abs(diffY) > 60)
				   {
					  // Sides are chosen from where the swipe began. A start exactly at the
					  // midpoint matches neither branch and changes nothing.
					  if(e1.getX() < getScreenWidth(activity)*0.5)
					  {
						  adjustBySwipe(diffY/getScreenHeight(activity),1);
					  }
					  else if(e1.getX() > getScreenWidth(activity)*0.5)
					  {
						  adjustBySwipe(diffY/getScreenHeight(activity),2);
					  }
				   }
			   }
                return true;
            }

        };

        // Built after the listener it wraps. onTouchEvent forwards activity touches to it.
        gestureDetector = new GestureDetector(gestureListener);
       
	}
	
	// battery receiver
	
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctxt, Intent intent) {
			// Shows EXTRA_LEVEL directly followed by %, and uses 0 when the extra is missing.
			int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			batteryText.setText(String.valueOf(rawlevel) + "%");

		}
	};
	
	  @Override
	  public void onPause()
	  {
	    Log.d("VideoShow.........", "onPause called");
	     super.onPause();
	     
	    // The position and bar progress are saved here so onResume can seek back to them.
	    // progressUpdater also seeks to savedPosition when it restarts playback, so it is stopped
	    // here and onResume posts it again.
	    savedPosition = videoView.getCurrentPosition();
	    savedProgress=seekBar.getProgress();
	    System.out.println("VideoShow........1.."+savedPosition+".........."+seekBar.getProgress());
	    seekBar.removeCallbacks(progressUpdater);
	    videoView.pause();
	    
	  
    }
	  
	  @Override
	  public void onResume() {
		  
		  // On the first resume after onCreate, savedPosition and savedProgress are still 0.
		  super.onResume();
		  Log.d("VideoShow............", "onResume called");
		  System.out.println("VideoShow........2.."+savedPosition +"....."+savedProgress);
		   // Seeks to the position saved in onPause and starts playing, so returning to the
		   // activity always resumes playback, with progressUpdater and the play state to match.
		   videoView.seekTo(savedPosition);
		    seekBar.setProgress(savedProgress);
		   
		    PlayerState.pauseState = 0;
		    videoView.start();
		    seekBar.postDelayed(progressUpdater, 1000);
		    playPauseButton.setBackground(getResources().getDrawable(R.drawable.vector_play));
	  }
		/**
		 * Last target computed by skipSeek, in milliseconds. It is current position plus or minus
		 * 700 and is passed to seekTo without clamping.
		 */
		private int seekTarget;
    
	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
		  
		  // Only a plain ACTION_UP runs this block. Other actions fall through to the gesture
		  // forwarding below.
		  switch (event.getAction()) {
      case MotionEvent.ACTION_UP: {

              // Ending the touch clears both swipe baselines, so the next swipe starts from
              // whatever level is current then.
              originalVolume = -1;
              originalBrightness = -1;

              // The volume and brightness widgets stay on screen for 3000 ms after the finger
              // lifts, then each hides itself.
              volumeBar.postDelayed(new Runnable() {

                      @Override
                      public void run() {
                              volumeBar.setVisibility(View.GONE);
                      }
              }, 3000);

              volumeText.postDelayed(new Runnable() {

                      @Override
                      public void run() {
                              volumeText.setVisibility(View.GONE);
                      }
              }, 3000);
              brightnessBar.postDelayed(new Runnable() {

                      @Override
                      public void run() {
                              brightnessBar.setVisibility(View.GONE);
                      }
              }, 3000);

              brightnessText.postDelayed(new Runnable() {

                      @Override
                      public void run() {
                              brightnessText.setVisibility(View.GONE);
                      }
              }, 3000);


      }
      break;
}
// Every touch event reaches the gesture detector, which drives the seek, brightness and volume
// swipes, unless the screen is locked. Returning true consumes the event.
if (PlayerState.lockState != 55)
	gestureDetector.onTouchEvent(event);
		  
		  return true;
	    
	  }
		/**
		 * Posted with postDelayed, so it runs on the UI thread. Each run copies the current
		 * position into the bar and start label. While playing it reposts itself every second.
		 * When stopped and pauseState is not 1, for example after the video ends, it seeks to
		 * savedPosition, which is 0 unless onPause has run, and starts again. A user pause ends
		 * the chain until a button or onResume posts it again.
		 */
		private Runnable progressUpdater=new Runnable() {
	
			public void run() {
				    // The field check keeps a run from touching the bar if it is missing. The time
				    // label is updated only inside the same check.
				    if(seekBar != null)
				    {
				    	seekBar.setProgress(videoView.getCurrentPosition());
				    	
				    	startTimeText.setText(formatTime(videoView.getCurrentPosition(),true));
				    }
					if(videoView.isPlaying()) {
						
						
						seekBar.postDelayed(progressUpdater, 1000);
					
					} else {  // resume unless paused by the user
						
						if(PlayerState.pauseState != 1)
						{
							
							videoView.seekTo(savedPosition);
							videoView.start();
					
							seekBar.postDelayed(progressUpdater, 1000);
							
							
						}else
						{
							return;
						}
						
						
					
					}	
			}
		};

	    
	   
}
