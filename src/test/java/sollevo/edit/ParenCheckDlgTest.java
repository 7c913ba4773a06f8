/*
 * Tests ParenCheckDlg.check, which reports unbalanced brackets by line and column while skipping
 * comments and quoted text. Also tests apply, which writes the dialog's text back over the
 * selection of the pane it was made for.
 */
package sollevo.edit;

import static org.junit.Assert.*;

import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.junit.Test;

public class ParenCheckDlgTest {
    ParenCheckDlg dlg = new ParenCheckDlg(null, true, new JTextArea());

    @Test
    public void reportsEachFaultWithItsLineAndColumn() {
        assertEquals(String.format("Line 2, column 2: '(' is not closed.%n"), dlg.check("a\nx(1\ny"));
        assertEquals(String.format("Line 1, column 3: ']' does not match '(' at line 1, column 2.%n"),
                dlg.check("x(]"));
        assertEquals(String.format("Line 1, column 1: ')' has no opening bracket.%n"), dlg.check(")"));
        assertEquals("All brackets are balanced.", dlg.check("x(i) = y[{j}];"));
    }

    @Test
    public void skipsCommentsAndQuotedText() {
        assertEquals("All brackets are balanced.", dlg.check(
                "* a (comment\n$eolcom #\nx(i) # y(\n$ontext\n(\n$offtext\nz('(') = \"[\";"));
        // A $ontext without $offtext is not a comment, as in setCommentLine.
        assertEquals(String.format("Line 2, column 1: '(' is not closed.%n"), dlg.check("$ontext\n("));
    }

    @Test
    public void applyPutsTheCheckedSelectionBack() {
        JTextPane pane = new JTextPane();
        pane.setText("a (b c");
        // Selects "(b", offsets 2 to 4, which the dialog copies into its text area. apply puts the
        // edited text in place of those characters and sets updateflag to 1.
        pane.select(2, 4);
        ParenCheckDlg check = new ParenCheckDlg(null, true, pane);
        assertEquals("(b", check.TextArea.getText());
        check.TextArea.setText("(b)");
        check.apply();
        assertEquals("a (b) c", pane.getText());
        assertEquals(1, check.updateflag);
        check.dispose();
    }
}
