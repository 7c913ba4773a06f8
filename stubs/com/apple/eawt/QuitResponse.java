// Stand-in for the macOS-only com.apple.eawt API, so the program builds and runs elsewhere.
// Only the members SolleVo calls; nothing here talks to an operating system.
package com.apple.eawt;

/**
 * Answer to a quit request. Without a system quit in progress there is nothing to cancel.
 */
public class QuitResponse {

    public void cancelQuit() {
    }
}
