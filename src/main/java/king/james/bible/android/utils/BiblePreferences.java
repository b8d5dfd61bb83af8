/*
 * Caches the night mode setting from private shared preferences so that callers can read it
 * without touching storage.
 */
package king.james.bible.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BiblePreferences {

  private static BiblePreferences instance;
  private final SharedPreferences preferences;
  /**
   * Stays false until restore() runs, and is false when the key was never stored.
   */
  private boolean nightMode;

  public BiblePreferences(Context context) {
    preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    instance = this;
  }

  public static BiblePreferences getInstance() {
    return instance;
  }

  public void restore() {
    nightMode = preferences.getBoolean("night_mode", false);
  }

  public boolean isNightMode() {
    return nightMode;
  }
}
