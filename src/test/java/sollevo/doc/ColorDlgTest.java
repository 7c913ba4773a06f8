/*
 * Checks that Cancel in ColorDlg leaves color at the value it was built with, though the chooser
 * was changed.
 */
package sollevo.doc;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JColorChooser;

import org.junit.Test;

import sollevo.main.Gui;

public class ColorDlgTest {

    @Test
    public void cancelKeepsTheColorGiven() throws Exception {
        ColorDlg cc = new ColorDlg(null, true, Color.red);
        ((JColorChooser) Gui.get(cc, "ColorChooser")).setColor(Color.blue);
        // Armed before setVisible, which blocks until the timer presses Cancel.
        Gui.answer("Cancel", null);
        cc.setVisible(true);
        assertEquals(Color.red, cc.color);
    }
}
