/*
 * A VideoView whose measured size fills the space its parent allows instead of matching the
 * video's aspect ratio, so the splash video covers its dialog.
 */
package com.zalbezo.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class fullScreenVideoView extends VideoView {
	/**
	 * @param context
	 *            上下文对象
	 * @param attrs
	 * @param defStyle
	 */

	public fullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public fullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public fullScreenVideoView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With a zero default, getDefaultSize returns the spec's size in exact or at-most mode and
		// zero when the spec is unspecified.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
	}
}
