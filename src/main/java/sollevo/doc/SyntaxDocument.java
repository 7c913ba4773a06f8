package sollevo.doc;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.undo.CompoundEdit;

import sollevo.main.Initialize;

/**
 * Document of the source pane. Words of the keyword lists in init are painted in their category
 * color and all other text in black. Only the lines an insert or remove touches are repainted, so
 * a file read line by line stays cheap. Colors are attribute changes made after the text edit, and
 * both go to the undo listeners as one edit, so undo takes back the element changes of the colors
 * before those of the text and the element tree stays whole.
 */
public class SyntaxDocument extends DefaultStyledDocument {

    Initialize init;
    /**
     * Word (lower case) to the style of its category, built by saveAttributes. null until the
     * first save, and the first coloring makes it from init then.
     */
    HashMap<String,Style> words;
    SimpleAttributeSet normal = new SimpleAttributeSet();
    /**
     * Collects the edits of one insert or remove and its coloring, null at other times.
     */
    TextEdit textedit;

    /**
     * One text edit with its coloring. It takes the text edit's name ("addition", "deletion"),
     * so a filter that drops style changes by name keeps it.
     */
    static class TextEdit extends CompoundEdit {
        public String getPresentationName() {
            return edits.firstElement().getPresentationName();
        }
    }

    public SyntaxDocument(Initialize init) {
        this.init = init;
        StyleConstants.setForeground(normal, Color.black);
    }

    /**
     * Takes the categories 0..KeywordPos-1 of init into one style each. A word listed in two
     * categories keeps the first one's color.
     */
    public void saveAttributes() {
        words = new HashMap<String,Style>();
        for(int i=0; i<=init.KeywordPos-1; i++) {
            Style style = addStyle(null, null);
            StyleConstants.setForeground(style, init.keywords[i].getcolor());
            for(String word : init.keywords[i].getlist().toLowerCase().split("\\s+")) {
                if(word.length()>0 && !words.containsKey(word)) words.put(word, style);
            }
        }
    }

    /**
     * Repaints the whole text with the saved categories.
     */
    public void loadAttributes() {
        setKeywordColor(0, getLength());
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        textedit = new TextEdit();
        try {
            super.insertString(offs, str, a);
            if(str != null && str.length() > 0) setKeywordColor(offs, offs+str.length());
        } finally {
            fireEdits();
        }
    }

    public void remove(int offs, int len) throws BadLocationException {
        textedit = new TextEdit();
        try {
            super.remove(offs, len);
            if(len > 0) setKeywordColor(offs, offs);
        } finally {
            fireEdits();
        }
    }

    protected void fireUndoableEditUpdate(UndoableEditEvent e) {
        if(textedit != null) {
            textedit.addEdit(e.getEdit());
        } else {
            super.fireUndoableEditUpdate(e);
        }
    }

    /**
     * Hands the collected edits on as one. An insert of "" or a remove of nothing made none.
     */
    void fireEdits() {
        TextEdit edit = textedit;
        textedit = null;
        edit.end();
        if(edit.isSignificant()) super.fireUndoableEditUpdate(new UndoableEditEvent(this, edit));
    }

    /**
     * Repaints the lines holding offsets start..end. A word is a run of letters, digits and '_',
     * matched whole and case-insensitively. Example: in "Set i;" with "set" listed, "Set" takes
     * the category color and " i;" is black.
     */
    public void setKeywordColor(int start, int end) {
        if(words == null) saveAttributes();
        Element root = getDefaultRootElement();
        int linestart = root.getElement(root.getElementIndex(start)).getStartOffset();
        // The last line's end lies one past the text, after the implied newline.
        int lineend = Math.min(root.getElement(root.getElementIndex(end)).getEndOffset(), getLength());
        if(lineend <= linestart) return;

        String text;
        try {
            text = getText(linestart, lineend-linestart);
        } catch (BadLocationException ex) {
            return;
        }
        setCharacterAttributes(linestart, text.length(), normal, false);

        int wordstart = -1;
        for(int i=0; i<=text.length(); i++) {
            boolean inword = i < text.length() &&
                    (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_');
            if(inword && wordstart < 0) wordstart = i;
            if(!inword && wordstart >= 0) {
                Style style = words.get(text.substring(wordstart, i).toLowerCase());
                if(style != null) setCharacterAttributes(linestart+wordstart, i-wordstart, style, false);
                wordstart = -1;
            }
        }
    }
}
