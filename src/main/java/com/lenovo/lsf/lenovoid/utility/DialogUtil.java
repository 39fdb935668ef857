/*
 * Builds and tracks one shared app-styled dialog, plus helpers for loading dialogs the caller
 * owns. showLenovoDialog dismisses any earlier shared dialog, inflates the layout through
 * ResourceProxy, fills or hides the title, tip, extra view and buttons, and wires button clicks,
 * cancel and the back key to an AlertDialogOperate callback. The dialog, its extra-content
 * container and the extra view live in static fields so that dismiss() can later close the dialog
 * and detach the view; methods that touch them synchronize on the class. The loading helpers never
 * use that shared state.
 */
package com.lenovo.lsf.lenovoid.utility;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogUtil
{
  private static final String TAG = "DialogUtil";
  /**
   * Most recent dialog opened by showLenovoDialog; it is replaced on each call and read by
   * dismiss().
   */
  private static Dialog dialog;
  /**
   * Container of the current extra view, kept so the view can be detached. An Android View may
   * have only one parent, so it must leave one layout before it is added to another.
   */
  private static LinearLayout extralayout;
  private static View myExtraView;
  private static RelativeLayout tipLayout;

  /**
   * Dismisses the shared dialog and then detaches the extra view from its container, so the same
   * view can be passed to a later showLenovoDialog call. Failures, such as a window that is
   * already gone, are only logged.
   */
  public static synchronized void dismiss()
  {
    Dialog currentDialog = dialog;
    if (currentDialog != null)
    {
      try
      {
        currentDialog.dismiss();
        ViewGroup currentExtraLayout = extralayout;
        if (currentExtraLayout != null)
        {
          View currentExtraView = myExtraView;
          if (currentExtraView != null)
            currentExtraLayout.removeView(currentExtraView);
        }
      }
      catch (Exception e)
      {
        LogUtil.d("DialogUtil", e.toString());
      }
    }
  }

  /**
   * Dismisses a dialog the caller owns and leaves the shared state untouched; a null argument does
   * nothing, and exceptions are logged.
   */
  public static synchronized void dismiss(Dialog targetDialog)
  {
    if (targetDialog != null)
    {
      try
      {
        targetDialog.dismiss();
      }
      catch (Exception e)
      {
        LogUtil.d("DialogUtil", e.toString());
      }
    }
  }

  private DialogUtil()
  {
  }

  /**
   * Shows a new shared dialog. A null title or tip hides that row, and a tip is rendered as HTML.
   * Passing -1 for okTextRes or cancelTextRes hides that button; any other value is a string
   * resource ID. Both buttons dismiss the dialog before calling the callback.
   */
  public static synchronized void showLenovoDialog(Context context, String text, String title, String tip, View extraView, int okTextRes, int cancelTextRes, boolean cancelable, final AlertDialogOperate callback)
  {
    Dialog oldDialog = dialog;
    if (oldDialog != null)
    {
      try
      {
        oldDialog.dismiss();
      }
      catch (Exception e)
      {
        LogUtil.d("DialogUtil", e.toString());
      }
      dialog = null;
    }
    // Frees an extra view that is still attached from an earlier call, because addView below would
    // throw if the view kept a parent.
    if ((extralayout != null) && (extraView != null) && (extraView.getParent() != null))
      extralayout.removeView(extraView);
    myExtraView = extraView;
    dialog = new Dialog(context, ResourceProxy.getResource(context, "style", "LenovoSDKDialog"));
    dialog.setContentView(ResourceProxy.getResource(context, "layout", "motoid_lsf_dialog_lenovo_ex"));
    Window window = dialog.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // 17 is Gravity.CENTER, which places the dialog in the middle of the screen.
    window.setGravity(17);
    window.setAttributes(layoutParams);
    TextView titleView = (TextView)window.findViewById(ResourceProxy.getResource(context, "id", "lenovodialog_title"));
    RelativeLayout titleLayout = (RelativeLayout)window.findViewById(ResourceProxy.getResource(context, "id", "lenovodialog_titlelayout"));
    TextView tipView = (TextView)window.findViewById(ResourceProxy.getResource(context, "id", "lenovodialog_tip"));
    extralayout = (LinearLayout)window.findViewById(ResourceProxy.getResource(context, "id", "lenovodialog_extralayout"));
    tipLayout = (RelativeLayout)window.findViewById(ResourceProxy.getResource(context, "id", "lenovodialog_tiplayout"));
    TextView okView = (TextView)window.findViewById(ResourceProxy.getResource(context, "id", "lenovodialog_ok"));
    TextView cancelView = (TextView)window.findViewById(ResourceProxy.getResource(context, "id", "lenovodialog_cancel"));
    // Visibility 8 is View.GONE, so a hidden row takes no space; the 0 used below is View.VISIBLE.
    if (title != null)
      titleView.setText(title);
    else
      titleLayout.setVisibility(8);
    if (tip != null)
    {
      tipView.setText(Html.fromHtml(tip));
    }
    else
    {
      tipView.setVisibility(8);
      tipLayout.setVisibility(8);
    }
    if (extraView != null)
    {
      extralayout.setVisibility(0);
      // If addView fails, the error is logged and the dialog is still shown, just without the
      // extra content.
      try
      {
        extralayout.addView(extraView);
      }
      catch (Exception e)
      {
        LogUtil.d("DialogUtil", e.toString());
      }
    }
    if (okTextRes != -1)
    {
      okView.setText(okTextRes);
      okView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // The class lock is reentrant, so calling the synchronized dismiss() here cannot
          // deadlock; the callback runs after the lock is released.
          synchronized (DialogUtil.class)
          {
            DialogUtil.dismiss();
          }
          if (callback != null)
            callback.operate();
        }
      });
    }
    else
    {
      okView.setVisibility(8);
    }
    if (cancelTextRes != -1)
    {
      cancelView.setText(cancelTextRes);
      cancelView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          DialogUtil.dismiss();
          if (callback != null)
            callback.cancel();
        }
      });
    }
    else
    {
      cancelView.setVisibility(8);
    }
    // The cancel listener is added only for cancelable dialogs. The key listener below consumes
    // the back key, so this listener covers only the other ways a dialog is cancelled.
    dialog.setCancelable(cancelable);
    if (cancelable)
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
      {
        public void onCancel(DialogInterface dialogInterface)
        {
          if (callback != null)
            callback.cancel();
        }
      });
    // Consumes the back key by returning true, so the system's own cancel handling never runs for
    // it; physicalclose is reported before the dialog is dismissed. Other keys return false and
    // keep their default handling.
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
    {
      public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
      {
        // 4 == KeyEvent.KEYCODE_BACK
        if (keyCode == 4)
        {
          if (callback != null)
            callback.physicalclose();
          DialogUtil.dismiss();
          return true;
        }
        return false;
      }
    });
    // show() can throw, for example when the owning activity has already finished; the error is
    // logged and the dialog stays hidden.
    try
    {
      dialog.show();
    }
    catch (Exception e)
    {
      LogUtil.d("DialogUtil", e.toString());
    }
  }

  /**
   * Shows the caller's dialog as non-cancelable and only then sets its content: the loading
   * layout, with the tip text filled in when the layout has that view.
   */
  @SuppressLint({"InflateParams"})
  public static void showLoadingDialog(Context context, Dialog loadingDialog, String tips)
  {
    loadingDialog.setCancelable(false);
    try
    {
      loadingDialog.show();
    }
    catch (Exception e)
    {
      LogUtil.d("DialogUtil", e.toString());
    }
    // Because a null parent is passed, the layout's root parameters are not applied; the
    // suppressed InflateParams lint warning is about exactly this.
    View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(ResourceProxy.getResource(context, "layout", "motoid_lsf_alert_dialog_doing"), null);
    TextView tipsView = (TextView)view.findViewById(ResourceProxy.getResource(context, "id", "iv_progress_dialog_tips"));
    if (tipsView != null)
      tipsView.setText(tips);
    loadingDialog.setContentView(view);
  }

  /**
   * Replaces the tip text on a loading dialog shown earlier, using the same view ID; a null dialog
   * or a missing view changes nothing.
   */
  public static void updateLoadingDialog(Dialog loadingDialog, String tips)
  {
    if (loadingDialog != null)
    {
      TextView tipsView = (TextView)loadingDialog.findViewById(ResourceProxy.getResource(loadingDialog.getContext(), "id", "iv_progress_dialog_tips"));
      if (tipsView != null)
        tipsView.setText(tips);
    }
  }
}
