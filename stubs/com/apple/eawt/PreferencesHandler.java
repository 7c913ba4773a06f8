// Stand-in for the macOS-only com.apple.eawt API, so the program builds and runs elsewhere.
// Only the members SolleVo calls; nothing here talks to an operating system.
package com.apple.eawt;

public interface PreferencesHandler {
    void handlePreferences(AppEvent.PreferencesEvent e);
}
