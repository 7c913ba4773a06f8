// Stand-in for the macOS-only com.apple.eawt API, so the program builds and runs elsewhere.
// Only the members SolleVo calls; nothing here talks to an operating system.
package com.apple.eawt;

public class AppEvent {

    public static class AboutEvent extends AppEvent {
    }

    public static class QuitEvent extends AppEvent {
    }

    public static class PreferencesEvent extends AppEvent {
    }
}
