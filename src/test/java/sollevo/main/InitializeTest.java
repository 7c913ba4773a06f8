/*
 * Checks that Initialize writes its settings with SaveConfig and reads them back with loadConfig
 * from the same CurrentDir. It also checks that a directory holding no config leaves the defaults
 * in place, while TabString is still rebuilt from TabSpacesNum.
 */
package sollevo.main;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.File;

import org.junit.Test;

public class InitializeTest {

    @Test
    public void configRoundTrip() throws Exception {
        String dir = Gui.tempDir().getAbsolutePath() + File.separator;
        Initialize a = new Initialize();
        a.CurrentDir = dir;
        a.GamsPath = "/opt/gams/gams";
        a.SolverValue[3] = "path";
        a.TabSpacesNum = 8;
        a.AutoSaveInterval = 120000;
        a.comcolor = new Color(1, 2, 3);
        a.keywords[1].setName("Sets");
        a.keywords[1].setColor(Color.red);
        a.keywords[1].setList("i j k");
        a.KeywordPos = 2;
        a.setReservedPath("/m/a.gms");
        a.MainWin.setSize(700, 500);
        a.SaveConfig();

        Initialize b = new Initialize();
        // loadConfig reads from CurrentDir, so the second instance is pointed at the directory
        // that a saved into.
        b.CurrentDir = dir;
        b.loadConfig();
        assertEquals("/opt/gams/gams", b.GamsPath);
        assertEquals("path", b.SolverValue[3]);
        // TabString is never set on a; it is rebuilt on load from the saved TabSpacesNum of 8,
        // which gives eight spaces.
        assertEquals("        ", b.TabString);
        assertEquals(120000, b.AutoSaveInterval);
        assertEquals(new Color(1, 2, 3), b.comcolor);
        assertEquals(2, b.KeywordPos);
        assertEquals("Sets", b.keywords[1].getname());
        assertEquals(Color.red, b.keywords[1].getcolor());
        assertEquals("i j k", b.keywords[1].getlist());
        assertEquals("/m/a.gms", b.ReservedPath[0]);
        assertEquals(700, b.MainWin.Size.width);
    }

    @Test
    public void missingConfigKeepsTheDefaults() throws Exception {
        Initialize b = new Initialize();
        b.CurrentDir = Gui.tempDir().getAbsolutePath() + File.separator;
        b.TabSpacesNum = 6;
        b.loadConfig();
        assertEquals("gams", b.GamsPath);
        // With no file to load, TabString still follows TabSpacesNum, so 6 gives six spaces.
        assertEquals("      ", b.TabString);
        assertEquals(1, b.KeywordPos);
    }
}
