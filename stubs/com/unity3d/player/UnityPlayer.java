/*
 * Stand-in for Unity's UnityPlayer (the host engine, which can't be had here): UnitySendMessage
 * prints each message on one line and keeps it, so that the example and the tests can read what
 * Unity would receive.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Every message received, as "gameObject method message". */
    public static final List<String> messages = new ArrayList<>();

    /**
     * Unity's own delivers this to the game object instead of printing it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + " " + method + " " + message;
        System.out.println("Unity <- " + line);
        messages.add(line);
    }
}
