/*
 * Tests ReplaceDlg on both a JTextPane and a JTextArea: replaceAll returns the number of matches
 * and sets replaceflag, while replace changes only the next match.
 */
package sollevo.edit;

import static org.junit.Assert.*;

import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.junit.Test;

public class ReplaceDlgTest {

    @Test
    public void replaceAllReplacesEveryMatchAndSetsReplaceflag() {
        JTextPane pane = new JTextPane();
        pane.setText("a A a");
        ReplaceDlg dlg = new ReplaceDlg(null, true, pane, "Source Text Replace");
        assertEquals(0, dlg.replaceflag);
        // The capital A is left alone, so true makes the match case sensitive; two of the three
        // letters match.
        assertEquals(2, dlg.replaceAll("a", "bb", true));
        assertEquals("bb A bb", pane.getText());
        assertEquals(1, dlg.replaceflag);
        dlg.dispose();
    }

    @Test
    public void replaceTakesTheNextMatchOnlyAndMovesPastTheNewText() {
        JTextArea area = new JTextArea("a b a");
        ReplaceDlg dlg = new ReplaceDlg(null, true, area, "Source Text Replace");
        assertTrue(dlg.replace("a", "aa", false));
        assertEquals("aa b a", area.getText());
        // Start 5 is the remaining a, past the inserted "aa" at offsets 0 to 2, so the new text is
        // not matched again.
        assertEquals(5, area.getSelectionStart());
        assertFalse(dlg.replace("z", "y", false));
        dlg.dispose();
    }
}
