/*
 * Robolectric tests that show each dialog fragment on a real MainUI, press its buttons or dismiss
 * it, and check its views, window flags, animations, and whether MainUI finished and started
 * itself again. Each test shows its dialog through show, so the views exist before they are read.
 * It then checks removal through assertDismissed.
 */
package jp.co.obriria.koepass.free.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import jp.co.obriria.koepass.free.MainUI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	/**
	 * JUnit makes a new test instance for each test, so every test gets its own resumed activity
	 * and an empty queue of started activities.
	 */
	private final MainUI main = Robolectric.setupActivity(MainUI.class);

	private <T extends DialogFragment> T show(T dialog) {
		dialog.show(main.getFragmentManager(), "dialog");
		// show only queues the fragment transaction, so without this flush the dialog would not
		// yet be added and its views would still be null.
		main.getFragmentManager().executePendingTransactions();
		return dialog;
	}

	private void assertDismissed(DialogFragment dialog) {
		// Dismissal is queued in the same way, so isAdded reflects the removal only after this
		// flush.
		main.getFragmentManager().executePendingTransactions();
		assertFalse(dialog.isAdded());
	}

	private GenericDialog generic(String command, Bundle args) {
		GenericDialog dialog = new GenericDialog();
		dialog.setArguments(args);
		// The command is written straight to the field before the dialog is shown, not passed
		// through the arguments Bundle.
		dialog.dismissCommand = command;
		return show(dialog);
	}

	@Test
	public void restartCommandRestartsMainUiOnceAndDismisses() {
		GenericDialog dialog = generic("command_restart", new Bundle());
		dialog.positiveBtn.performClick();
		dialog.negativeBtn.performClick();
		assertTrue(main.isFinishing());
		Intent restarted = shadowOf(main).getNextStartedActivity();
		assertEquals(MainUI.class.getName(), restarted.getComponent().getClassName());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertDismissed(dialog);
	}

	@Test
	public void unknownCommandOnlyDismisses() {
		GenericDialog dialog = generic("command_unknown", new Bundle());
		dialog.positiveBtn.performClick();
		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertDismissed(dialog);
	}

	@Test
	public void genericDialogShowsItsArgumentsAndOkDismisses() {
		Bundle args = new Bundle();
		args.putString("RequestTitle", "Title");
		args.putString("RequestWord", "Word");
		args.putBoolean("enableCloseBtn", true);
		// An empty command is expected to dismiss the dialog without finishing or restarting
		// MainUI.
		GenericDialog dialog = generic("", args);
		assertEquals(View.VISIBLE, dialog.title.getVisibility());
		assertEquals(View.VISIBLE, dialog.titleSeparator.getVisibility());
		assertEquals("Title", dialog.title.getText().toString());
		assertEquals("Word", dialog.text.getText().toString());
		assertEquals("OK", dialog.positiveBtn.getText().toString());
		assertEquals(View.VISIBLE, dialog.closeBtnFrame.getVisibility());
		dialog.positiveBtn.performClick();
		assertDismissed(dialog);
	}

	@Test
	public void genericDialogWithoutTitleKeepsItGoneAndHidesClose() {
		Bundle args = new Bundle();
		args.putBoolean("enableCloseBtn", false);
		GenericDialog dialog = generic("", args);
		assertEquals(View.GONE, dialog.title.getVisibility());
		assertEquals(View.GONE, dialog.titleSeparator.getVisibility());
		assertEquals(View.GONE, dialog.closeBtnFrame.getVisibility());
	}

	@Test
	public void baseDialogCloseButtonDismisses() {
		BaseDialog dialog = show(BaseDialog.newInstance());
		int flags = dialog.getDialog().getWindow().getAttributes().flags;
		// Masking with FLAG_FULLSCREEN tests only that bit, so other window flags may be set
		// without failing the test.
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.closeBtn.performClick();
		assertDismissed(dialog);
	}

	@Test
	public void progressDialogRunsBothAnimationsOverDimmedFrame() {
		MyProgressDialog dialog = show(MyProgressDialog.newInstance());
		assertTrue(((AnimationDrawable) dialog.progressIndicator.getBackground()).isRunning());
		assertTrue(((AnimationDrawable) dialog.progressBackIndicator.getBackground()).isRunning());
		// A delta of 0 requires the frame holding the indicator to have an alpha of exactly 0.75.
		assertEquals(0.75f, ((View) dialog.progressIndicator.getParent()).getAlpha(), 0f);
		dialog.dismiss();
		assertDismissed(dialog);
	}
}
