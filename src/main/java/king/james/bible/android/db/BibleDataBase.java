/*
 * Owns bible.db, with a chapter table of names and a verse table addressed by chapter, sub_chapter
 * and rank that holds a position and an optional note. getInstance() returns the last helper
 * constructed, and the schema is built on the first query, since the database opens lazily.
 */
package king.james.bible.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import king.james.bible.android.model.Note;

public class BibleDataBase extends SQLiteOpenHelper {

  /**
   * Shared suffix whose three placeholders take chapter, sub_chapter and rank in that order, after
   * any earlier bound arguments.
   */
  private static final String VERSE = " WHERE chapter = ? AND sub_chapter = ? AND rank = ?";
  private static BibleDataBase instance;

  public BibleDataBase(Context context) {
    super(context, "bible.db", null, 1);
    instance = this;
  }

  public static BibleDataBase getInstance() {
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE chapter (id INTEGER PRIMARY KEY, name TEXT)");
    db.execSQL("CREATE TABLE verse (chapter INTEGER, sub_chapter INTEGER, rank INTEGER,"
        + " position INTEGER, note TEXT)");
    // A sample in place of the full Bible: Genesis 1:1-2 and John 3:16.
    db.execSQL("INSERT INTO chapter VALUES (?, ?), (?, ?)",
        new Object[] {1, "Genesis", 43, "John"});
    // In these rows position is rank plus one, so rank 15 is position 16.
    db.execSQL("INSERT INTO verse VALUES (?, ?, ?, ?, NULL), (?, ?, ?, ?, NULL),"
        + " (?, ?, ?, ?, NULL)", new Object[] {1, 1, 0, 1, 1, 1, 1, 2, 43, 3, 15, 16});
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public String getChapterNameById(int id) {
    try (Cursor c = getReadableDatabase().rawQuery("SELECT name FROM chapter WHERE id = ?",
        new String[] {String.valueOf(id)})) {
      // Returns null when no chapter has that id; the cursor closes either way.
      return c.moveToFirst() ? c.getString(0) : null;
    }
  }

  public Note getNote(int chapter, int subChapter, int rank) {
    String[] args = {String.valueOf(chapter), String.valueOf(subChapter), String.valueOf(rank)};
    try (Cursor c = getReadableDatabase().rawQuery("SELECT position, note FROM verse" + VERSE,
        args)) {
      // Returns null only when no verse row matches; a matched row with no note gives a Note whose
      // text is null.
      return c.moveToFirst() ? new Note(c.getInt(0), c.getString(1)) : null;
    }
  }

  public void setNote(int chapter, int subChapter, int rank, String note) {
    // Only updates rows that exist, so an unknown verse is silently left unwritten; passing null
    // clears the note.
    getWritableDatabase().execSQL("UPDATE verse SET note = ?" + VERSE,
        new Object[] {note, chapter, subChapter, rank});
  }
}
