package sollevo.main;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.DefaultEditorKit;

/**
 * Context menu for a text area. Cut, copy and paste are editor kit actions that act on the focused
 * text component and are renamed here for display. Select all always acts on the text area passed
 * to the constructor.
 */
@SuppressWarnings("serial")

class PopupMenu extends JPopupMenu
{
    /**
    * Cut the selected text out of the text area, and put it
    * in the System clipboard.
    */
    private final Action cutAction = new DefaultEditorKit.CutAction();

    /**
     * Copy the selected text in the text area, and put
     * it in the System clipboard.
    */
    private final Action copyAction = new DefaultEditorKit.CopyAction();

    /**
     * Paste the System clipboard contents into the text area.
     */
    private final Action pasteAction = new DefaultEditorKit.PasteAction();

    private final Action selectAllAction;

    /**
     * Creates the popup menu for the given text area.
     */
    public PopupMenu(final JTextArea textArea)
    {
        cutAction.putValue(Action.NAME, "Cut");
        copyAction.putValue(Action.NAME, "Copy");
        pasteAction.putValue(Action.NAME, "Paste");

        add(cutAction);
        add(copyAction);
        add(pasteAction);
        addSeparator();
        add(selectAllAction = new AbstractAction("SelectAll") {
            @Override
            public void actionPerformed(final ActionEvent e) {
                textArea.selectAll();
            }
        });
    }

}
