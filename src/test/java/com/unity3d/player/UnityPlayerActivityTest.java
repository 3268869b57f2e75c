/*
 * Tests UnityPlayerActivity under Robolectric against a UnityPlayer that logs each call it gets
 * under UnityPlayer.TAG, so the log is the ordered record of what reached the engine. Each test
 * launches the activity with setup(). It then drives lifecycle, input, memory, configuration or
 * consent-dialog actions and compares either the filtered log or the shadows of dialogs, the task
 * and the process with what is expected. Robolectric gives each test a fresh application, so every
 * test starts as a first launch with an empty log and no stored consent.
 */
package com.unity3d.player;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
  /** A subclass that rewrites the engine's command line. */
  public static class RewritingActivity extends UnityPlayerActivity
  {
    /**
     * The appended flag lets the command-line test show that the activity passes the rewritten
     * string to the player, not the raw extra.
     */
    @Override protected String updateUnityCommandLineArguments(String cmdLine) { return cmdLine + " -rewritten"; }
  }

  private static ActivityController<UnityPlayerActivity> launch(Intent intent)
  {
    // With a null intent Robolectric supplies a default one with no "unity" extra, which is why
    // such launches log "commandLine null".
    return Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
  }

  /** What reached the engine stand-in, in order. */
  private static List<String> engine() { return engine(""); }

  /** The calls that reached the engine stand-in and start with the given word, in order. */
  private static List<String> engine(String call)
  {
    // Each message is the call name followed by its argument, so a prefix such as "commandLine"
    // selects one kind of call and the empty prefix keeps them all.
    return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(item -> item.msg)
        .filter(msg -> msg.startsWith(call)).toList();
  }

  /**
   * Throws if no dialog was built, since getLatestAlertDialog then gives null.
   */
  private static AlertDialog clickConsent(int button)
  {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(button).performClick();
    // The dialog's button handling is posted to the main looper, so idling it runs the listener
    // before callers check dismissal, preferences or the process.
    shadowOf(Looper.getMainLooper()).idle();
    return dialog;
  }

  @Test public void firstStartAsksConsentWhileThePlayerRunsBehind()
  {
    UnityPlayerActivity activity = launch(null).get();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("隐私协议", shadowOf(dialog).getTitle().toString());
    assertEquals("拒绝", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    // The dialog must survive a back press, so consent can't be skipped.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    // The player is already the focused content view and has been resumed while the dialog waits.
    assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    assertTrue(activity.mUnityPlayer.hasFocus());
    assertTrue(engine().contains("resume"));
  }

  @Test public void agreeingIsStoredAndTheNextLaunchAsksNoMore()
  {
    launch(null);
    assertFalse(clickConsent(AlertDialog.BUTTON_POSITIVE).isShowing());
    assertFalse(RuntimeEnvironment.getApplication()
        .getSharedPreferences("base", Context.MODE_PRIVATE).getBoolean("isFirstStart", true));
    // The stored flag makes the second launch skip the dialog, so only the first launch's dialog
    // is counted.
    assertFalse(launch(null).get().isFirstStart);
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test public void refusingEndsTheProcess()
  {
    launch(null);
    clickConsent(AlertDialog.BUTTON_NEGATIVE);
    // ShadowProcess records killProcess for this pid instead of ending the JVM, so the test can
    // check it.
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  @Test public void lifecycleReachesThePlayer()
  {
    ActivityController<UnityPlayerActivity> controller = launch(null);
    UnityPlayerActivity activity = controller.get();
    Intent next = new Intent(Intent.ACTION_VIEW);
    controller.pause().resume().newIntent(next).windowFocusChanged(true);
    activity.onLowMemory();
    controller.pause().stop().destroy();
    // The activity must also take the new intent as its own.
    assertSame(next, activity.getIntent());
    // The order is fixed: the constructor's commandLine comes first, and the stop step leaves no
    // entry, so destroy directly follows the last pause.
    assertEquals(List.of("commandLine null", "resume", "pause", "resume", "newIntent " + next,
        "windowFocusChanged true", "lowMemory", "pause", "destroy"), engine());
  }

  @Test public void onlyCriticalTrimMemoryReachesThePlayer()
  {
    UnityPlayerActivity activity = launch(null).get();
    // TRIM_MEMORY_COMPLETE (80) is a higher level than RUNNING_CRITICAL (15), yet it must not
    // forward lowMemory, so a check of "at least critical" would fail here.
    activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
    activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    assertFalse(engine().contains("lowMemory"));
    activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
    assertTrue(engine().contains("lowMemory"));
  }

  @Test public void inputReachesThePlayerAndItsAnswerComesBack()
  {
    UnityPlayerActivity activity = launch(null).get();
    long now = SystemClock.uptimeMillis();
    MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
    MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 10, 10, 0);
    scroll.setSource(InputDevice.SOURCE_MOUSE);
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
    // This constructor builds an ACTION_MULTIPLE key event carrying the characters "ab".
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
    assertTrue(activity.dispatchTouchEvent(touch));
    assertTrue(activity.dispatchGenericMotionEvent(scroll));
    List<String> injected = engine("injectEvent");
    assertEquals(5, injected.size());
    // The third logged event being the ACTION_MULTIPLE one shows that events reach the player in
    // dispatch order.
    assertTrue(injected.get(2).contains("ACTION_MULTIPLE"));
  }

  @Test public void engineCallbacksMoveTheTaskBackOrEndTheProcess()
  {
    UnityPlayerActivity activity = launch(null).get();
    // Unloading must only move the task back; quitting, checked next, must end the process.
    activity.onUnityPlayerUnloaded();
    assertTrue(shadowOf(activity).isTaskMovedToBack());
    assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    activity.onUnityPlayerQuitted();
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  @Test public void commandLineReachesThePlayerAtItsConstruction()
  {
    Intent intent = new Intent().putExtra("unity", "-force-gles");
    launch(intent);
    Robolectric.buildActivity(RewritingActivity.class, new Intent(intent)).setup();
    launch(null);
    // The three constructions log in launch order: the extra as given, the subclass's rewrite,
    // then null for the launch with no extra.
    assertEquals(List.of("commandLine -force-gles", "commandLine -force-gles -rewritten", "commandLine null"),
        engine("commandLine"));
  }

  @Test public void checkAssetExistFindsOnlyPackagedAssets()
  {
    UnityPlayerActivity activity = launch(null).get();
    // probe.txt must be packaged in the test assets; a missing name must give false rather than
    // throw.
    assertTrue(activity.CheckAssetExist("probe.txt"));
    assertFalse(activity.CheckAssetExist("missing.txt"));
  }

  @Test public void configurationChangeReachesThePlayerWithoutRecreating()
  {
    ActivityController<UnityPlayerActivity> controller = launch(null);
    UnityPlayerActivity activity = controller.get();
    RuntimeEnvironment.setQualifiers("+land");
    // Robolectric keeps the same instance only when the manifest's configChanges covers the
    // change; otherwise it recreates the activity and the old one logs destroy.
    controller.configurationChange();
    assertSame(activity, controller.get());
    assertTrue(engine("configurationChanged").stream().anyMatch(call -> call.contains("land")));
    assertFalse(engine().contains("destroy"));
  }

  @Test public void launchIntentNamesTheActivity()
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The manifest's launcher entry must be UnityPlayerActivity itself, the class that Launch
    // builds.
    assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
  }
}
