// Stand-in for the Unity engine's interface, which is not rebuilt here: the callbacks that the
// engine makes to the activity that hosts its player.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents
{
  void onUnityPlayerUnloaded();
  void onUnityPlayerQuitted();
}
