/*
 * Drives the handlers found on the com.apple.eawt Application once a Sollevo has started, and the
 * exit path. About must show the version, and Preferences OK must write the config. Quit must ask
 * about modified buffers before the config is saved and the JVM exits, and the exit is caught by a
 * SecurityManager that turns it into an exception.
 */
package sollevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.Permission;
import java.util.Properties;

import com.apple.eawt.AboutHandler;
import com.apple.eawt.AppEvent;
import com.apple.eawt.Application;
import com.apple.eawt.PreferencesHandler;
import com.apple.eawt.QuitHandler;

import org.junit.Test;

public class MacAndExitTest {

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Sollevo s = Gui.newSollevo();
        AboutHandler h = (AboutHandler) Gui.get(Application.getApplication(), "aboutHandler");
        String[] shown = new String[1];
        Gui.answer("OK", shown);
        h.handleAbout(new AppEvent.AboutEvent());
        assertTrue(shown[0].contains("SolleVo " + s.init.ver));
    }

    @Test
    public void preferencesOkSavesTheConfig() throws Exception {
        Sollevo s = Gui.newSollevo();
        s.init.GamsPath = "/opt/gams/gams";
        PreferencesHandler h = (PreferencesHandler) Gui.get(Application.getApplication(), "preferencesHandler");
        Gui.answer("OK", null);
        h.handlePreferences(new AppEvent.PreferencesEvent());

        Properties p = new Properties();
        // The config sits at CurrentDir plus ConfigFile as Properties text, so GamsPath can be
        // read back directly.
        p.load(new java.io.FileInputStream(s.init.CurrentDir + s.init.ConfigFile));
        assertEquals("/opt/gams/gams", p.getProperty("GamsPath"));
    }

    /** Stands in for the JVM's exit so that the exit path can be followed to its end. */
    static class NoExit extends SecurityManager {
        /**
         * An empty body lets every other permission check pass, so only the exit is stopped.
         */
        public void checkPermission(Permission perm) {
        }
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void quitConfirmsModifiedBuffersThenSavesAndExits() throws Exception {
        Sollevo s = Gui.newSollevo();
        s.readSourceFile(Gui.write(Gui.tempDir(), "q.gms", "x\n"));
        s.init.CurrentSourceIndex = 1;
        s.SourceUpdated();
        File cfg = new File(s.init.CurrentDir + s.init.ConfigFile);
        QuitHandler h = (QuitHandler) Gui.get(Application.getApplication(), "quitHandler");

        String[] asked = new String[1];
        Gui.answer("No", asked);
        // Answering No leaves the quit unfinished: the question names the modified buffer, and no
        // config file is written.
        h.handleQuitRequestWith(new AppEvent.QuitEvent(), new com.apple.eawt.QuitResponse());
        assertTrue(asked[0].contains("[q.gms] is modified"));
        assertFalse(cfg.exists());

        System.setSecurityManager(new NoExit());
        try {
            Gui.answer("Yes", null);
            s.exitSollevo();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager again lets later tests in the same JVM run without it.
            System.setSecurityManager(null);
        }
        // The config exists once the exit has been reached, so it is saved before System.exit is
        // called.
        assertTrue(cfg.exists());
    }
}
