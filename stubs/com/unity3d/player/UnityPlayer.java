// Stand-in for the Unity engine's player view, which is not rebuilt here. It renders nothing and
// runs no game: it writes each call it gets, and the command line it was built with, to Android's
// log under the tag "UnityPlayer", so a run or a test can see what reached the engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
  static final String TAG = "UnityPlayer";

  /**
   * This stub ignores events and never calls onUnityPlayerUnloaded or onUnityPlayerQuitted,
   * whereas Unity's player reports unloading and quitting through it.
   */
  public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events)
  {
    super(context);
    setFocusable(true);
    setFocusableInTouchMode(true);
    // The engine's command line is the "unity" extra of the activity's intent.
    Log.i(TAG, "commandLine " + ((Activity) context).getIntent().getStringExtra("unity"));
  }

  public void newIntent(Intent intent) { Log.i(TAG, "newIntent " + intent); }
  public void destroy() { Log.i(TAG, "destroy"); }
  public void pause() { Log.i(TAG, "pause"); }
  public void resume() { Log.i(TAG, "resume"); }
  public void lowMemory() { Log.i(TAG, "lowMemory"); }
  public void configurationChanged(Configuration config) { Log.i(TAG, "configurationChanged " + config); }
  public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

  /** The engine takes every event it is given. */
  public boolean injectEvent(InputEvent event)
  {
    Log.i(TAG, "injectEvent " + event);
    return true;
  }
}
