/*
 * Stand-in for the transition library's TransitionActivity, which no registry serves: an
 * Activity that plays the chosen open transition when its content first shows and the chosen
 * close transition when it finishes.
 */
package transition.effect.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;

public class TransitionActivity extends Activity
{
	/** CIRCULAR reveals or hides the content as a growing or shrinking circle; VERTICAL slides it up or down. */
	public enum TransitionType { CIRCULAR, VERTICAL }

	private TransitionType openTransition;
	private TransitionType closeTransition;
	private boolean closing;

	public void setOpenTransition(TransitionType type)
	{
		openTransition = type;
	}

	public void setCloseTransition(TransitionType type)
	{
		closeTransition = type;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		final View content = findViewById(android.R.id.content);
		content.post(new Runnable()
		{
			public void run()
			{
				if (openTransition != null && content.isAttachedToWindow())
				{
					transition(content, openTransition, false).start();
				}
			}
		});
	}

	@Override
	public void finish()
	{
		if (closing)
			return;
		View content = findViewById(android.R.id.content);
		if (closeTransition == null || content == null || !content.isAttachedToWindow())
		{
			super.finish();
			return;
		}
		closing = true;
		Animator animator = transition(content, closeTransition, true);
		animator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				TransitionActivity.super.finish();
			}
		});
		animator.start();
	}

	private Animator transition(View content, TransitionType type, boolean close)
	{
		int w = content.getWidth();
		int h = content.getHeight();
		if (type == TransitionType.CIRCULAR)
		{
			float radius = (float) Math.hypot(w, h) / 2;
			return ViewAnimationUtils.createCircularReveal(content, w / 2, h / 2, close ? radius : 0, close ? 0 : radius);
		}
		content.setTranslationY(close ? 0 : h);
		return ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, close ? h : 0);
	}
}
