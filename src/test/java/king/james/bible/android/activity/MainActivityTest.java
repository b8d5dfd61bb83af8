/*
 * Drives MainActivity under Robolectric through the note dialog and the house ad dialog, checking
 * saved and deleted notes, the blank-note toast, night colors, and how the ad's buttons change
 * when it next appears. Each check reads the database directly through BibleDataBase.
 */
package king.james.bible.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import king.james.bible.android.appad.AppAdStorage;
import king.james.bible.android.db.BibleDataBase;
import king.james.bible.android.dialog.AddANoteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yoruba.holy.bible.AOVGSFFIOTUFGGBTLU.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private final BibleDataBase db = BibleDataBase.getInstance();

  // A due house ad shows after the note dialog.
  private static AddANoteDialog open(Intent intent) {
    // setup() runs the activity through create, start and resume; ShadowDialog keeps every dialog
    // shown in the test, so the last note dialog found is the one just opened.
    Robolectric.buildActivity(MainActivity.class, intent).setup();
    return (AddANoteDialog) ShadowDialog.getShownDialogs().stream()
        .filter(AddANoteDialog.class::isInstance).reduce((first, last) -> last).get();
  }

  private static Dialog start() {
    Dialog noteDialog = open(new Intent());
    // If the note dialog is still the latest, no ad followed it, so null means the ad was not due
    // on this start.
    return ShadowDialog.getLatestDialog() == noteDialog ? null : ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private static void done(Dialog dialog, String text) {
    ((TextView) dialog.findViewById(R.id.add_a_note_edit)).setText(text);
    dialog.findViewById(R.id.add_note_done_btn).performClick();
  }

  @Test
  public void addsAndEditsANote() {
    Intent john = new Intent().putExtra("chapter", 43).putExtra("sub_chapter", 3)
        .putExtra("rank", 15);
    AddANoteDialog dialog = open(john);
    assertEquals("Note: John 3:16", text(dialog, R.id.note_dialog_title_text));
    assertEquals("Cancel", text(dialog, R.id.txtDel));
    // Whitespace-only text is refused: the dialog stays open and a toast asks for a note.
    done(dialog, " \n ");
    assertTrue(dialog.isShowing());
    assertEquals("Enter a note", ShadowToast.getTextOfLatestToast());
    done(dialog, " God so loved ");
    assertFalse(dialog.isShowing());
    // The saved text has its surrounding spaces trimmed.
    assertEquals("God so loved", db.getNote(43, 3, 15).getNote());

    dialog = open(john);
    assertEquals("God so loved", text(dialog, R.id.add_a_note_edit));
    assertEquals("Delete", text(dialog, R.id.txtDel));
    // Changes the stored note behind the open dialog, so the final check can tell whether pressing
    // done wrote anything.
    db.setNote(43, 3, 15, "Changed");
    done(dialog, "God so loved");
    assertFalse(dialog.isShowing());
    assertEquals("Changed", db.getNote(43, 3, 15).getNote()); // unchanged text: no write
  }

  @Test
  public void deletesANote() {
    db.setNote(1, 1, 0, "Light");
    AddANoteDialog dialog = open(new Intent());
    dialog.findViewById(R.id.add_note_delete_btn).performClick();
    assertFalse(dialog.isShowing());
    // Delete clears only the note column; the verse row remains, so getNote still returns a Note.
    assertNull(db.getNote(1, 1, 0).getNote());
  }

  @Test
  public void nightModeDarkensBothDialogs() {
    // commit() writes synchronously, so the setting is stored before the activity calls restore().
    RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
        .edit().putBoolean("night_mode", true).commit();
    assertEquals(0xFF212121, frameColor(open(new Intent()), R.id.note_dialog_title_text));
    assertEquals(0xFF212121, frameColor(ShadowDialog.getLatestDialog(), R.id.titleTextView));
  }

  /** The night layouts wrap the day ones in a dark frame. */
  private static int frameColor(Dialog dialog, int id) {
    // Two levels above the title view is the frame whose background color is compared.
    View frame = (View) dialog.findViewById(id).getParent().getParent();
    return ((ColorDrawable) frame.getBackground()).getColor();
  }

  @Test
  public void laterBringsTheAdBackAfterTheSetStartsButNeverRemindDoesNot() {
    // With no stored count the first start shows the ad.
    Dialog ad = start();
    assertEquals("Audio Bible", text(ad, R.id.titleTextView));
    assertEquals("Hear the Bible read aloud.", text(ad, R.id.textTextView));
    ad.findViewById(R.id.laterButton).performClick();
    assertFalse(ad.isShowing());
    // After Later, START_COUNT minus one starts show no ad and the next one does, matching a
    // countdown reset to START_COUNT: 3, then 2, then 1 is due.
    for (int i = 1; i < AppAdStorage.START_COUNT; i++) {
      assertNull(start());
    }
    assertKeepsTheAdAway(start(), R.id.neverRemindButton);
  }

  private static void assertKeepsTheAdAway(Dialog ad, int button) {
    ad.findViewById(button).performClick();
    // START_COUNT plus one empty starts outlast a reset countdown, so this proves the ad stays
    // away rather than being delayed.
    for (int i = 0; i <= AppAdStorage.START_COUNT; i++) {
      assertNull(start());
    }
  }

  @Test
  public void downloadKeepsTheAdAwayAndOpensItsUrl() {
    assertKeepsTheAdAway(start(), R.id.downloadButton);
    // Download also starts a VIEW intent for the ad's url string.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://details?id=com.example.audiobible", intent.getDataString());
  }
}
