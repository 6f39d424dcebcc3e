/*
 * Robolectric tests for AuthorizationActivity, the screen that shows the permission dialog as soon
 * as it is set up. Allow must start UnityPlayerActivity and finish the screen, and deny must start
 * nothing and leave it open. Its window must be full screen, and its dialog must survive Back and
 * touches outside it. launch runs the activity through create, start and resume and returns the
 * newest dialog; tap clicks a button, then drains the main looper.
 */
package com.dravirel.xjhx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest {
	private Activity gate;

	private AlertDialog launch() {
		gate = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void tap(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Click handlers may post work, so the paused main looper is idled to run it before
		// anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void allowStartsTheGameAndFinishesTheGate() {
		tap(launch(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(UnityPlayerActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
		assertTrue(gate.isFinishing());
	}

	@Test
	public void denyStartsNothingAndTheGateStaysOpen() {
		tap(launch(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(gate).getNextStartedActivity());
		assertFalse(gate.isFinishing());
	}

	@Test
	public void gateIsFullScreenAndItsDialogCannotBeCancelled() {
		AlertDialog dialog = launch();
		assertTrue((gate.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// ACTION_OUTSIDE is the event a dialog that cancels on an outside touch reacts to.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertTrue(dialog.isShowing());
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
	}
}
