// Stand-in for the macOS-only com.apple.eawt API, so the program builds and runs elsewhere.
// Only the members SolleVo calls; nothing here talks to an operating system.
package com.apple.eawt;

public class Application {

    static Application application = new Application();

    AboutHandler aboutHandler;
    QuitHandler quitHandler;
    PreferencesHandler preferencesHandler;

    public static Application getApplication() {
        return application;
    }

    public void setAboutHandler(AboutHandler handler) {
        aboutHandler = handler;
    }

    public void setQuitHandler(QuitHandler handler) {
        quitHandler = handler;
    }

    public void setPreferencesHandler(PreferencesHandler handler) {
        preferencesHandler = handler;
    }
}
