/*
 * Runs the launch flow once and prints what a player would see: the dialog's message and button
 * texts, the tapped button, whether the gate finishes, the started activity and the splash clip.
 * It also saves two PNG screenshots under target. Native graphics mode makes the drawing produce
 * real pixels. The started activity is built from the gate's own intent, so the splash dialog it
 * shows comes from that activity's real onCreate.
 */
package com.dravirel.xjhx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalbezo.tool.MResource;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: plays the host's part. Launches the launcher activity, shows its dialog, taps the
 * button that -Dtap=allow|deny names, and builds the activity that the app started, if any.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Activity gate = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
		System.out.println("Buttons: [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
				+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		save(gate, dialog, "target/start-gate.png");
		// Any value other than "deny", including no value at all, taps allow.
		String tap = System.getProperty("tap", "allow");
		System.out.println("Tapping " + tap);
		dialog.getButton("deny".equals(tap) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work the click posted, so finishing and the started intent are visible below.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(gate).getNextStartedActivity();
		System.out.println("Gate finishing: " + gate.isFinishing());
		// Deny leaves no started intent, so there is no game to build or capture.
		if (started == null) {
			System.out.println("Started nothing");
			return;
		}
		System.out.println("Started " + started.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		Class<Activity> type = (Class<Activity>) Class.forName(started.getComponent().getClassName());
		Activity game = Robolectric.buildActivity(type, started).setup().get();
		Dialog splash = ShadowDialog.getLatestDialog();
		VideoView video = splash.findViewById(MResource.getIdByName(game, "id", "videoview"));
		String uri = shadowOf(video).getVideoURIString();
		System.out.println("Splash dialog showing: " + splash.isShowing() + ", playing " + uri + " ("
				+ game.getResources().getResourceEntryName(Integer.parseInt(Uri.parse(uri).getLastPathSegment())) + ")");
		save(game, splash, "target/start-game.png");
	}

	/**
	 * Composites an activity's window and its dialog into one image, the way they look on screen.
	 */
	private static void save(Activity activity, Dialog dialog, String path) throws Exception {
		View screen = activity.getWindow().getDecorView();
		View front = dialog.getWindow().getDecorView();
		// Both decor views must already be laid out; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		// Dims the activity under the dialog; alpha 0x99 is 153 of 255, so 60 percent black.
		canvas.drawColor(0x99000000);
		// Centres the dialog: for example, a 720 px wide screen and a 600 px wide dialog give a
		// horizontal shift of 60.
		canvas.translate((screen.getWidth() - front.getWidth()) / 2f, (screen.getHeight() - front.getHeight()) / 2f);
		front.draw(canvas);
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
