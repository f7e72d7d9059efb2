// Stand-in for the game engine's (Unity's) player class, which can't run here: only the member
// that the notification plug-in reads. The engine sets it to its activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
