/*
 * Touch listener that passes every event to a scale detector, then moves the view by the change in
 * raw screen coordinates since the previous event. A move shifts the view only if the previous
 * event had a single pointer. The detector's callback scales the view stored in the view field;
 * the detector calls back only from inside onTouch, after that field is set.
 */
package com.valberex.hdcartoonphotoframes.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * One finger drags the view, two fingers pinch-zoom it. It works on the view's own translation
 * and scale, so the view's rotation stays its own.
 */
public class ImageTouchListener implements View.OnTouchListener {
	private final ScaleGestureDetector scaleDetector;
	private View view;
	private boolean dragging;
	private float lastX;
	private float lastY;

	public ImageTouchListener(Context context) {
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Multiplies the current scale by the step since the last callback, so
						// steps compound: 1.0 and then a factor of 1.5 gives 1.5. X and Y always
						// get the same value.
						float scale = view.getScaleX() * detector.getScaleFactor();
						view.setScaleX(scale);
						view.setScaleY(scale);
						return true;
					}
				});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stored before the detector runs, because onScale reads this field.
		view = v;
		scaleDetector.onTouchEvent(event);
		// Screen coordinates: the view's own coordinates move with it as it is dragged.
		float x = event.getRawX();
		float y = event.getRawY();
		// For example, down at (100,100) then a move to (120,140) adds 20 to translationX and 40
		// to translationY.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
			v.setTranslationX(v.getTranslationX() + x - lastX);
			v.setTranslationY(v.getTranslationY() + y - lastY);
		}
		// A drag starts anew after a pinch, from where the remaining finger is.
		dragging = event.getPointerCount() == 1;
		// These are refreshed on every event, so each move adds only the change since the previous
		// event. While two fingers are down, and on the event that lifts one of them, the pointer
		// count is 2. The next move therefore only records a new starting point and does not make
		// the view jump.
		lastX = x;
		lastY = y;
		// Returning true for every event, ACTION_DOWN included, makes the view receive the rest of
		// the gesture.
		return true;
	}
}
