/*
 * The stored size is all that onMeasure uses, so setViewSize requests a new layout and a redraw
 * for a new size to take effect.
 */
package sun.sine.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that takes exactly the size given to setViewSize, whatever the video's own size.
 */
public class Control_Video extends VideoView
{
	private int viewWidth;
	private int viewHeight;

	public Control_Video(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setViewSize(int width, int height)
	{
		viewWidth = width;
		viewHeight = height;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Both measure specs are ignored, so before the first setViewSize the view measures 0 by
		// 0.
		setMeasuredDimension(viewWidth, viewHeight);
	}
}
