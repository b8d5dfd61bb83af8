/*
 * Edits the note attached to one verse, identified by chapter, subChapter and rank. The current
 * text is loaded from BibleDataBase in onCreate, and results go back through
 * AddANoteDialogListener. The delete button asks the listener to remove the note. The done button
 * trims the input, rejects empty text with a toast and passes changed text to addANote.
 */
package king.james.bible.android.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import king.james.bible.android.db.BibleDataBase;
import king.james.bible.android.model.Note;
import king.james.bible.android.utils.BiblePreferences;
import king.james.bible.android.utils.BibleToast;

import yoruba.holy.bible.AOVGSFFIOTUFGGBTLU.R;

public class AddANoteDialog extends BaseDialog implements View.OnClickListener {

  /**
   * Set through setAddANoteDialogListener; while it is null, both buttons only close the dialog.
   */
  AddANoteDialogListener addANoteDialogListener;
  private Activity activity;
  private int chapter, subChapter, rank;
  private EditText noteText;
  /**
   * Text as loaded from the database, empty when the note had none; it is compared with the edited
   * text to skip saving when nothing changed.
   */
  private String noteRoot;
  private BiblePreferences preferences;

  public AddANoteDialog(Activity activity, int chapter, int subChapter, int rank) {
    super(activity);
    this.activity = activity;
    this.chapter = chapter;
    this.subChapter = subChapter;
    this.rank = rank;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preferences = BiblePreferences.getInstance();
    preferences.restore();
    setContentView(preferences.isNightMode() ? R.layout.add_note_dialog_n : R.layout.add_note_dialog);
    LinearLayout btnDel = findViewById(R.id.add_note_delete_btn);
    btnDel.setOnClickListener(this);
    LinearLayout btnOK = findViewById(R.id.add_note_done_btn);
    btnOK.setOnClickListener(this);
    TextView noteTitle = findViewById(R.id.note_dialog_title_text);
    BibleDataBase db = BibleDataBase.getInstance();
    String chapterName = db.getChapterNameById(chapter);
    TextView txtDel = findViewById(R.id.txtDel);
    Note note = db.getNote(chapter, subChapter, rank);
    // Without a stored Note, the title and edit field are never set up and noteText stays null.
    if (note == null) {
      return;
    }
    // The title ends in subChapter and note position, so subChapter 3 with position 5 gives "3:5";
    // rank is not shown.
    noteTitle.setText(activity.getResources().getString(R.string.note) + ": " + chapterName + " " +
        subChapter + ":" + note.getPosition());
    noteText = findViewById(R.id.add_a_note_edit);
    noteRoot = note.getNote();
    // An existing note labels the secondary button Delete and a new one labels it Cancel, but
    // either label still calls delANote.
    if (noteRoot != null) {
      noteText.setText(noteRoot);
      txtDel.setText(R.string.delete);
    } else {
      noteRoot = "";
      txtDel.setText(R.string.cancel);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.add_note_delete_btn:
        if (addANoteDialogListener != null) {
          addANoteDialogListener.delANote(chapter, subChapter, rank);
        }
        break;
      case R.id.add_note_done_btn:
        if (noteText != null && noteText.getText() != null) {
          // Input is trimmed, so whitespace-only text counts as empty; that path returns early and
          // keeps the dialog open.
          String newText = noteText.getText().toString().trim();
          if (newText.isEmpty()) {
            showInputNoteTextToast();
            return;
          }
          if (addANoteDialogListener != null) {
            // Unchanged text skips addANote but still dismisses: "Amen" edited to " Amen " trims
            // back to "Amen" and is not saved again.
            if (noteRoot.equals(newText)) {
              break;
            }
            addANoteDialogListener.addANote(newText, rank);
          }
        } else {
          showInputNoteTextToast();
          return;
        }
        break;
      default:
        break;
    }
    // Reached after delete, save or unchanged input; only the empty-input paths return above and
    // leave the dialog showing.
    dismiss();
  }

  private void showInputNoteTextToast() {
    if (noteText == null) {
      return;
    }
    BibleToast.showLongDurationToast(noteText.getContext(), R.string.note_toast_text);
  }

  public void setAddANoteDialogListener(AddANoteDialogListener listener) {
    this.addANoteDialogListener = listener;
  }

  public interface AddANoteDialogListener {
    void addANote(String text, int rank);

    void delANote(int chapter, int subChapter, int rank);
  }

}
