/*
 * Tests SyntaxDocument coloring with one keyword category, set and parameter in blue. It types one
 * character at a time through a JTextPane and undoes each step, and it recolors the text after the
 * category changes and attributes are saved and loaded.
 */
package sollevo.doc;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.StyleConstants;
import javax.swing.undo.UndoManager;

import org.junit.Test;

import sollevo.main.Initialize;

public class SyntaxDocumentTest {

    Initialize init = new Initialize();

    SyntaxDocument newDocument() {
        // KeywordPos counts the categories in use, so 1 leaves only slot 0 active.
        init.KeywordPos = 1;
        init.keywords[0].setList("set parameter");
        init.keywords[0].setColor(Color.blue);
        return new SyntaxDocument(init);
    }

    /** The text with each character in a keyword color shown as '#'. */
    static String colors(SyntaxDocument doc) throws Exception {
        String s = "";
        for (int i = 0; i < doc.getLength(); i++) {
            Color c = StyleConstants.getForeground(doc.getCharacterElement(i).getAttributes());
            // Black counts as plain and any other color shows as '#'. Example: "set i" with set in
            // blue gives "### i".
            s += c.equals(Color.black) ? doc.getText(i, 1) : "#";
        }
        return s;
    }

    @Test
    public void typedKeywordsAreColoredAndUndoneWithTheirText() throws Exception {
        SyntaxDocument doc = newDocument();
        final UndoManager undomanager = new UndoManager();
        // Drops style changes, as the source frames do.
        doc.addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent e) {
                if (!e.getEdit().getPresentationName().equals(UIManager.getString("AbstractDocument.styleChangeText"))) {
                    undomanager.addEdit(e.getEdit());
                }
            }
        });
        // An edit with no text changes nothing and must not reach the filter empty.
        doc.insertString(0, "", null);
        JTextPane pane = new JTextPane(doc);
        List<String> shown = new ArrayList<String>();
        // Matching ignores case, so "Set" is colored, while setx, a longer word that begins with a
        // keyword, is not.
        for (char c : "Set setx;\nparameter p;".toCharArray()) {
            // The coloring before each typed character is recorded, so each undo below can be
            // checked against the step it reverses.
            shown.add(colors(doc));
            pane.setCaretPosition(doc.getLength());
            pane.replaceSelection(String.valueOf(c));
        }
        assertEquals("### setx;\n######### p;", colors(doc));
        // One undo per typed character must bring back the coloring recorded before it, so each
        // keystroke counts as a single undoable edit once style changes are dropped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            undomanager.undo();
            assertEquals(shown.get(i), colors(doc));
        }
    }

    @Test
    public void changedCategoryRecolorsTheTextOnSaveAndLoad() throws Exception {
        SyntaxDocument doc = newDocument();
        // Attributes are loaded before any text, then the category becomes alias in red. The text
        // takes the new category only after saving and loading: set turns black and Alias is
        // marked.
        doc.loadAttributes();
        doc.insertString(0, "set i;\nAlias j;", null);
        init.keywords[0].setList("alias");
        init.keywords[0].setColor(Color.red);
        doc.saveAttributes();
        doc.loadAttributes();
        assertEquals("set i;\n##### j;", colors(doc));
        // Offset 7 is the A of Alias, after the six characters of "set i;" and the newline.
        assertEquals(Color.red, StyleConstants.getForeground(doc.getCharacterElement(7).getAttributes()));
    }
}
