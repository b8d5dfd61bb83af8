/*
 * Opens the note dialog for the verse given by the intent's chapter, sub_chapter and rank extras.
 * It saves or clears that note when the dialog calls back, and then shows the house ad if its
 * counter says it is due.
 */
package king.james.bible.android.activity;

import android.app.Activity;
import android.os.Bundle;

import king.james.bible.android.appad.AppAd;
import king.james.bible.android.appad.AppAdStorage;
import king.james.bible.android.appad.AppDialog;
import king.james.bible.android.db.BibleDataBase;
import king.james.bible.android.dialog.AddANoteDialog;
import king.james.bible.android.utils.BiblePreferences;

import yoruba.holy.bible.AOVGSFFIOTUFGGBTLU.R;

public class MainActivity extends Activity implements AddANoteDialog.AddANoteDialogListener {

  private static final int AD_ID = 1;
  private int chapter, subChapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loads the stored night mode first, so isNightMode() is current while both dialogs are built.
    BiblePreferences.getInstance().restore();
    // Missing extras default to chapter 1, sub_chapter 1, rank 0, the first sample verse.
    chapter = getIntent().getIntExtra("chapter", 1);
    subChapter = getIntent().getIntExtra("sub_chapter", 1);
    AddANoteDialog dialog =
        new AddANoteDialog(this, chapter, subChapter, getIntent().getIntExtra("rank", 0));
    dialog.setAddANoteDialogListener(this);
    dialog.show();
    // Runs on every creation, so each one moves the countdown; the ad dialog opens after the note
    // dialog, and the tests rely on that order to tell the two apart.
    if (AppAdStorage.getInstance().countStart(AD_ID)) {
      AppDialog.show(this, new AppAd(AD_ID, getString(R.string.ad_name),
          getString(R.string.ad_text), getString(R.string.ad_url)));
    }
  }

  @Override
  public void addANote(String text, int rank) {
    BibleDataBase.getInstance().setNote(chapter, subChapter, rank, text);
  }

  @Override
  public void delANote(int chapter, int subChapter, int rank) {
    BibleDataBase.getInstance().setNote(chapter, subChapter, rank, null);
  }
}
