/*
 * Keeps a per-id countdown of starts in private shared preferences under start_count_<id>, which
 * countStart reads and lowers and the restore and clear calls reset.
 */
package king.james.bible.android.appad;

import android.content.Context;
import android.content.SharedPreferences;

public class AppAdStorage {

  /** Starts from a restored count to the next showing. */
  public static final int START_COUNT = 3;

  private static AppAdStorage instance;
  private final SharedPreferences preferences;

  public AppAdStorage(Context context) {
    preferences = context.getSharedPreferences("app_ad", Context.MODE_PRIVATE);
    instance = this;
  }

  public static AppAdStorage getInstance() {
    return instance;
  }

  /** Counts this start; tells whether the ad is due, as a new one is. Cleared is 0. */
  public boolean countStart(int id) {
    // With no stored value the count is 1, so a new ad is due at once; 1 is never lowered, so the
    // ad stays due every start until reset. After restore, starts read 3, then 2, then 1, and that
    // third start is due. 0 never is.
    int count = preferences.getInt("start_count_" + id, 1);
    if (count > 1) {
      put(id, count - 1);
    }
    return count == 1;
  }

  public void restoreStartCount(int id) {
    put(id, START_COUNT);
  }

  public void clearStartCount(int id) {
    put(id, 0);
  }

  private void put(int id, int count) {
    preferences.edit().putInt("start_count_" + id, count).apply();
  }
}
