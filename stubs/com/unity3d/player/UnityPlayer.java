/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is the host and can't be had here): it
 * keeps and prints each message that the game's scripts would receive.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Every message sent, as "object/method/text", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Records and prints the message instead of calling the method on that game object, as
        // Unity does.
        String line = gameObject + "/" + method + "/" + message;
        synchronized (messages) {
            messages.add(line);
        }
        System.out.println("Unity <- " + line);
    }
}
