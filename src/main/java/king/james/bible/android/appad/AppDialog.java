/*
 * Shows a promotional dialog for an AppAd, choosing a night or day layout from BiblePreferences
 * and filling its title and body from the model as HTML. Each button and a back-press cancel
 * report the user's choice to AppAdStorage by the model's id: close, later and cancel call
 * restoreStartCount, while never-remind and download call clearStartCount. Exceptions while
 * building or showing the dialog are caught, so they do not reach the caller.
 */
package king.james.bible.android.appad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import king.james.bible.android.utils.BiblePreferences;

import yoruba.holy.bible.AOVGSFFIOTUFGGBTLU.R;

public class AppDialog {

  /**
   * A null context returns at once and nothing is shown.
   */
  public static void show(final Context context, final AppAd model) {
    if (context == null) {
      return;
    }

    try {
      // Night mode picks the _n layout variant, so both layouts must contain every view id looked
      // up below.
      final View contentView =
          LayoutInflater.from(context)
              .inflate(
                  (BiblePreferences.getInstance().isNightMode()
                      ? R.layout.fragment_app_ad_dialog_n
                      : R.layout.fragment_app_ad_dialog),
                  null,
                  false);

      final AlertDialog.Builder builder =
          new AlertDialog.Builder(
              context, R.style.Theme_AppCompat_Light_Dialog_Alert);

      builder.setView(contentView);
      builder.setCancelable(true);

      // The dialog is created before the listeners are wired so that each click handler can
      // capture it and dismiss it.
      final AlertDialog dialog = builder.create();

      final TextView titleTextView = contentView.findViewById(R.id.titleTextView);
      final TextView textTextView = contentView.findViewById(R.id.textTextView);

      // Name and text are parsed as HTML, so markup in the ad renders as formatting instead of
      // literal tags.
      titleTextView.setText(Html.fromHtml(model.getName()));
      textTextView.setText(Html.fromHtml(model.getText()));

      contentView
          .findViewById(R.id.closeImageButton)
          .setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                  AppAdStorage.getInstance().restoreStartCount(model.getId());

                  dismiss(dialog);
                }
              });


      contentView
          .findViewById(R.id.neverRemindButton)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
              AppAdStorage.getInstance().clearStartCount(model.getId());

              dismiss(dialog);
            }
          });

      contentView
          .findViewById(R.id.laterButton)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
              AppAdStorage.getInstance().restoreStartCount(model.getId());

              dismiss(dialog);
            }
          });

      contentView
          .findViewById(R.id.downloadButton)
          .setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                  AppAdStorage.getInstance().clearStartCount(model.getId());

                  dismiss(dialog);

                  // The ad URL goes out as an ACTION_VIEW intent, letting the system choose which
                  // app opens it; if no app can handle it, the exception is ignored.
                  openMarketPage(context, model.getUrl());
                }
              });

      // Cancel fires only on back press or outside touch, which setCancelable(true) allows.
      // Buttons call dismiss, which does not trigger this listener, so each way of closing makes
      // exactly one storage call.
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          AppAdStorage.getInstance().restoreStartCount(model.getId());
        }
      });

      dialog.show();
    } catch (Exception ignored) {

    }
  }

  /**
   * Ignores any exception from dismiss so that a click handler never propagates one.
   */
  private static void dismiss(final AlertDialog dialog) {
    try {
      dialog.dismiss();
    } catch (Exception ignored) {

    }
  }

  private static void openMarketPage(final Context context, final String url) {
    if (context == null) {
      return;
    }

    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (Exception ignored) {

    }
  }
}
