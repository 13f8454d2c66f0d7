/*
 * Static notification toggles shared by both option screens; all start on.
 */
package com.example.biometracker;

public class ModSettings {
    public static boolean playDiscoverySound = true;
    public static boolean showChatMessage = true;
    public static boolean showOnScreenMessage = true;
}
