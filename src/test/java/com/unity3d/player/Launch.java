/*
 * Resolves the launcher activity from the package's launch intent and drives it to resumed with
 * Robolectric. It then prints the activity class, the first content view with its focus, and the
 * title and button labels of any alert dialog still showing. The log is routed to standard output,
 * so the calls that UnityPlayer logs appear in between these lines.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, the Android host: {@code mvn -q test -Dtest=Launch}, with
 * {@code -Dunity=...} for the "unity" extra. It launches the manifest's launcher activity as Android
 * would, brings it to resumed and prints what is on screen and what reached the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
  @Test public void launch() throws Exception
  {
    ShadowLog.stream = System.out; // what reaches the engine stand-in
    Context context = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage reads the MAIN/LAUNCHER entry of the manifest and gives null when
    // there is none, so the lines below would throw.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Without -Dunity the extra is absent, and getStringExtra("unity") then yields null.
    if (System.getProperty("unity") != null)
      intent.putExtra("unity", System.getProperty("unity"));
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start, postCreate, resume and visible, so everything printed below
    // describes a resumed activity.
    Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

    View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("activity: " + launcher.getName() + ", resumed");
    System.out.println("content view: " + content.getClass().getName() + ", focused: " + content.hasFocus());
    // getLatestAlertDialog gives null when no dialog was built; isShowing separates a dismissed
    // dialog from a visible one.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog != null && dialog.isShowing())
      System.out.println("dialog: " + shadowOf(dialog).getTitle() + " ["
          + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "] ["
          + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
    else
      System.out.println("dialog: none");
  }
}
