/*
 * One verse as read by getNote: its position and its note text, null when unset.
 */
package king.james.bible.android.model;

public class Note {

  private final int position;
  private final String note;

  public Note(int position, String note) {
    this.position = position;
    this.note = note;
  }

  public int getPosition() {
    return position;
  }

  public String getNote() {
    return note;
  }
}
