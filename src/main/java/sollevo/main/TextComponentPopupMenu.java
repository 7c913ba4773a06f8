/*
 * Builds a right-click menu for a text component. It offers cut, copy and paste from
 * DefaultEditorKit, plus delete, select all, a parenthesis check of the selection and go-to-line.
 * The last two are handed to the Sollevo main window. The editor-kit actions are not bound to
 * textArea; they find their target text component themselves.
 */
package sollevo.main;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

class TextComponentPopupMenu extends JPopupMenu {

    private final Action cutAction = new DefaultEditorKit.CutAction();
    private final Action copyAction = new DefaultEditorKit.CopyAction();
    private final Action pasteAction = new DefaultEditorKit.PasteAction();

    public TextComponentPopupMenu(final JTextComponent textArea, final Sollevo main) {
        // Sets the menu labels, since the editor-kit actions come with their own internal names.
        cutAction.putValue(Action.NAME, "Cut");
        copyAction.putValue(Action.NAME, "Copy");
        pasteAction.putValue(Action.NAME, "Paste");
        this.add(cutAction);
        this.add(copyAction);
        this.add(pasteAction);
        this.addSeparator();
        this.add(new AbstractAction("Delete") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The source is marked as updated before replaceSelection(null) removes the
                // selected text.
                main.SourceUpdated();
                textArea.replaceSelection(null);
            }
        });
        this.add(new AbstractAction("SelectAll") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                textArea.selectAll();
            }
        });
        this.addSeparator();
        this.add(new AbstractAction("ParenCheck") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // getSelectedText returns null when nothing is selected, and that null is passed
                // on unchanged.
                main.parenCheck(textArea.getSelectedText());
            }
        });
        this.addSeparator();
        this.add(new AbstractAction("GotoLine") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                main.gotoLine();
            }
        });
    }
}
