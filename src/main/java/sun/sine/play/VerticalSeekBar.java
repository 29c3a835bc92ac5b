/*
 * Each override swaps width and height before handing them to SeekBar, so SeekBar works as if it
 * were horizontal.
 */
package sun.sine.play;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar drawn bottom to top: it is measured and laid out with width and height swapped, then
 * drawn rotated by -90 degrees.
 */
public class VerticalSeekBar extends SeekBar
{
	public VerticalSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c)
	{
		c.rotate(-90);
		// After the turn, x from 0 to the view's height maps from the bottom edge up to the top
		// edge, so the track starts at the bottom.
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}
}
