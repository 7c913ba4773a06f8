/*
 * Tests SearchDlg.search on a JTextArea and a JTextPane: forward and backward search with
 * wrap-around, false when nothing matches, and a dialog built with no target.
 */
package sollevo.edit;

import static org.junit.Assert.*;

import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.junit.Test;

public class SearchDlgTest {

    @Test
    public void nextSelectsEachMatchInTurnAndWraps() {
        JTextArea area = new JTextArea("x = a;\ny = A;");
        SearchDlg dlg = new SearchDlg(null, false, area, "Output Text Search");
        // Search ignores case. The first call selects the a at offset 4, the second the A at 11 to
        // 12, and a third wraps back to 4.
        assertTrue(dlg.search("a", false));
        assertTrue(dlg.search("a", false));
        assertEquals(11, area.getSelectionStart());
        assertEquals(12, area.getSelectionEnd());
        assertTrue(dlg.search("a", false));
        assertEquals(4, area.getSelectionStart());
        // Previous from the first match wraps to the last one.
        assertTrue(dlg.search("a", true));
        assertEquals(11, area.getSelectionStart());
        dlg.dispose();
    }

    @Test
    public void saysWhenThereIsNothingToFind() {
        JTextPane pane = new JTextPane();
        pane.setText("x = 1;");
        SearchDlg dlg = new SearchDlg(null, true, pane, "Source Text Search");
        assertFalse(dlg.search("y", false));
        // With no match the selection stays at offset 0.
        assertEquals(0, pane.getSelectionEnd());
        dlg.dispose();
        // A sub-frame that is not selected passes no target.
        new SearchDlg(null, true, null, null).dispose();
    }
}
