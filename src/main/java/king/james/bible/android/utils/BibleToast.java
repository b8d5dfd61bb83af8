/*
 * Shows a long-duration toast for a string resource in the given context.
 */
package king.james.bible.android.utils;

import android.content.Context;
import android.widget.Toast;

public class BibleToast {

  public static void showLongDurationToast(Context context, int textId) {
    Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
  }
}
