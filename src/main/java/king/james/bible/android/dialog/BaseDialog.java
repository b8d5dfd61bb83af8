/*
 * Dialog base class that keeps the window's decor view for subclasses once created, and makes
 * dismiss ignore any exception it throws.
 */
package king.james.bible.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class BaseDialog extends Dialog {

  /**
   * Null until onCreate runs.
   */
  protected View decorView;

  public BaseDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    decorView = getWindow().getDecorView();
  }

  @Override
  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception ignored) {
    }
  }
}
