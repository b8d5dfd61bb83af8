/*
 * Creates the database helper, the settings store and the ad counter store once per process,
 * before any activity runs, so their getInstance() calls find an instance.
 */
package king.james.bible.android;

import android.app.Application;

import king.james.bible.android.appad.AppAdStorage;
import king.james.bible.android.db.BibleDataBase;
import king.james.bible.android.utils.BiblePreferences;

public class BibleApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    // Each becomes the instance that getInstance() returns.
    new BibleDataBase(this);
    new BiblePreferences(this);
    new AppAdStorage(this);
  }
}
