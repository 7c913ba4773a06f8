/*
 * Exercises the Sollevo window through the same handlers that its menus and keys call. Buffers are
 * read, switched, saved, closed and reopened from the recent list, and auto save, encoding choice,
 * tab insertion, undo, rectangle copy, goto line and replace are each checked. Comment and keyword
 * colouring is checked on the styled document, and runs are checked through the log. Buffers live
 * in init.GamsSource with altflag as the modified mark, SourceFilePos as the buffer count and
 * CurrentSourceIndex as the 1-based index of the buffer shown.
 */
package sollevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JInternalFrame;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class SollevoTest {

    @Test
    public void startOpensTheFramesWithTheDefaults() throws Exception {
        Sollevo s = Gui.newSollevo();
        // A fresh window shows the version both in its title and at the head of the log, and
        // leaves only the data frame hidden.
        assertEquals("SolleVo " + s.init.ver, s.getTitle());
        assertTrue(((JInternalFrame) Gui.get(s, "SourceFrame")).isVisible());
        assertTrue(s.OutputFrame.isVisible() && s.LogFrame.isVisible());
        assertFalse(s.DataFrame.isVisible());
        assertTrue(s.LogArea.getText().startsWith(s.init.ver));
        assertEquals("gams", s.init.GamsPath);
        assertEquals("    ", s.init.TabString);
    }

    @Test
    public void buffersAreReadSwitchedSavedAndClosed() throws Exception {
        Sollevo s = Gui.newSollevo();
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        File dir = Gui.tempDir();
        File a = Gui.write(dir, "a.gms", "set i;\n");
        File b = Gui.write(dir, "b.gms", "set j;\n");
        // readSourceFile returns 1 when a file becomes a new buffer.
        assertEquals(1, s.readSourceFile(a));
        assertEquals(1, s.readSourceFile(b));
        // SourceFilePos counts the buffers and CurrentSourceIndex is 1-based, so this selects b,
        // the last one read.
        s.init.CurrentSourceIndex = s.init.SourceFilePos;
        assertEquals("set j;\n", area.getText());

        // setSourceText takes a 0-based index into GamsSource, so 0 loads a's text into the area.
        s.setSourceText(0);
        assertEquals("set i;\n", area.getText());
        area.setText("set k;\n");
        // SourceUpdated marks the shown buffer as modified, which is what makes saveAllSource
        // write a below and then clear its altflag.
        s.SourceUpdated();
        Gui.call(s, "SourceNewActionPerformed");
        // A new buffer has no file yet, so it is named source1.new and takes the third slot.
        assertEquals("source1.new", s.init.GamsSource[2].abspath);
        s.saveAllSource(true);
        assertEquals("set k;\n", Gui.read(a));
        assertEquals(0, s.init.GamsSource[0].altflag);

        Gui.call(s, "SourceCloseActionPerformed");
        // Close removes the shown buffer, the new one, and leaves a and b in their slots.
        assertEquals(2, s.init.SourceFilePos);
        assertEquals(b.getAbsolutePath(), s.init.GamsSource[1].abspath);
    }

    /** Chooses files in the next file chooser that shows. */
    static void choose(final Sollevo s, final File... files) {
        Gui.whenShown(javax.swing.JDialog.class, new Gui.Act() {
            public void run(java.awt.Window w) {
                // Selecting the files and approving closes the chooser as if its approve button
                // were pressed, so the caller gets these files back.
                s.fc.setSelectedFiles(files);
                s.fc.approveSelection();
            }
        });
    }

    @Test
    public void newBuffersAreNotRunAndAreSavedToTheChosenPath() throws Exception {
        Sollevo s = Gui.newSollevo();
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        JInternalFrame frame = (JInternalFrame) Gui.get(s, "SourceFrame");
        File dir = Gui.tempDir();
        // Runs use the stubs/gams executable, so GamsRun has a program to start.
        s.init.GamsPath = new File("stubs/gams").getAbsolutePath();
        s.readSourceFile(Gui.write(dir, "a.gms", "Scalar a;\n"));
        Gui.call(s, "SourceNewActionPerformed");
        area.setText("set i;\n");
        s.SourceUpdated();
        String[] found = new String[1];
        Gui.answer("OK", found);
        Gui.call(s, "SourceRunActionPerformed");
        // Running a modified new buffer only shows a message asking for it to be saved.
        assertTrue(found[0].contains("should be saved"));
        // Project Run of another source leaves the new one as it is.
        s.GamsRun(0);
        s.execgams.join();
        // Another buffer's run writes nothing under the new buffer's name in the working
        // directory, and the new buffer stays modified.
        assertFalse(new File("source1.new").exists());
        assertEquals(1, s.init.GamsSource[1].altflag);

        // Save All asks for a path for the new buffer, and the chosen file becomes both its path
        // and the frame title.
        choose(s, new File(dir, "n.gms"));
        Gui.call(s, "SaveAllActionPerformed");
        assertEquals(new File(dir, "n.gms").getAbsolutePath(), s.init.GamsSource[1].abspath);
        assertEquals("n.gms", frame.getTitle());

        // Save As where nothing can be written keeps the mark.
        s.SourceUpdated();
        // The none folder does not exist, so the write fails.
        choose(s, new File(dir, "none/n.gms"));
        Gui.call(s, "SourceSaveAsActionPerformed");
        assertEquals(1, s.init.GamsSource[1].altflag);

        Gui.call(s, "SourceNewActionPerformed");
        // setNewFrame opens a sub frame, s.sf, on 0-based buffer 2, the second new buffer.
        s.setNewFrame(2);
        ((JTextPane) Gui.get(s.sf, "SourceArea")).setText("set j;\n");
        choose(s, new File(dir, "m.gms"));
        // Saving from the sub frame also asks for a path, and it writes the sub frame's own text.
        Gui.call(s.sf, "SaveActionPerformed");
        assertEquals("set j;\n", Gui.read(new File(dir, "m.gms")));
        assertEquals(new File(dir, "m.gms").getAbsolutePath(), s.init.GamsSource[2].abspath);
        assertEquals("m.gms", s.sf.getTitle());
    }

    @Test
    public void openStopsAtTheBufferLimitOnTheLastFileRead() throws Exception {
        Sollevo s = Gui.newSollevo();
        File dir = Gui.tempDir();
        // With room for two buffers and three files chosen, c.gms gets no buffer, so the frame
        // ends on b.gms as buffer 2; the two OK answers are queued ahead of the Open.
        s.init.MaxSource = 2;
        choose(s, Gui.write(dir, "a.gms", "a\n"), Gui.write(dir, "b.gms", "b\n"), Gui.write(dir, "c.gms", "c\n"));
        Gui.answer("OK", null);
        Gui.answer("OK", null);
        Gui.call(s, "SourceOpenActionPerformed");
        assertEquals("b\n", ((JTextPane) Gui.get(s, "SourceArea")).getText());
        assertEquals(2, s.init.CurrentSourceIndex);
        assertEquals("b.gms", ((JInternalFrame) Gui.get(s, "SourceFrame")).getTitle());
    }

    @Test
    public void openRecentListsReopensAndClears() throws Exception {
        Sollevo s = Gui.newSollevo();
        File dir = Gui.tempDir();
        File a = Gui.write(dir, "a.gms", "a\n");
        File b = Gui.write(dir, "b.gms", "b\n");
        s.readSourceFile(a);
        s.readSourceFile(b);
        // Reading a again adds a third buffer but moves a to the head of the recent list instead
        // of listing it twice.
        s.readSourceFile(a);
        assertEquals(a.getAbsolutePath(), s.init.ReservedPath[0]);
        assertEquals(b.getAbsolutePath(), s.init.ReservedPath[1]);
        assertEquals("", s.init.ReservedPath[2]);

        // Opening the menu fills RecentFileItem; item 1 is b, and reopening it makes a fourth
        // buffer that becomes the one shown.
        Gui.call(s, "OpenRecentMenuSelected");
        s.RecentFileItem[1].doClick();
        assertEquals(4, s.init.SourceFilePos);
        assertEquals(b.getAbsolutePath(), s.init.GamsSource[s.init.CurrentSourceIndex - 1].abspath);
        // The item after the MaxReservedPath path slots empties the recent list.
        s.RecentFileItem[s.init.MaxReservedPath].doClick();
        assertEquals("", s.init.ReservedPath[0]);
    }

    /** One Auto Save tick, waited for on the event thread where it saves. */
    static void autoSave(Sollevo s) throws Exception {
        s.new AutoSaveTimer().run();
        // The empty Runnable runs only after every event already queued, so the save that the tick
        // posted to the event thread is done before the test checks files.
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void autoSaveBacksUpOrSavesInPlace() throws Exception {
        Sollevo s = Gui.newSollevo();
        File dir = Gui.tempDir();
        File a = Gui.write(dir, "a.gms", "x\n");
        File backup = new File(dir, "jagamsbackup");
        backup.mkdir();
        Gui.write(backup, "a.gms-100101000000.bak", "old");
        Gui.write(backup, "a.gms-100102000000.bak", "older");
        s.readSourceFile(a);
        s.init.CurrentSourceIndex = 1;
        // Two backups exist and the limit is two, so the tick's backup pushes one old copy out:
        // the folder still holds two files and a.gms-100101000000.bak is gone.
        s.init.MaxBackupFiles = 2;
        s.SourceUpdated();

        autoSave(s);
        assertEquals(2, backup.list().length);
        assertFalse(new File(backup, "a.gms-100101000000.bak").exists());

        // With BackupMode 1 the tick writes the buffer back into a.gms itself.
        s.init.BackupMode = 1;
        ((JTextPane) Gui.get(s, "SourceArea")).setText("y\n");
        s.SourceUpdated();
        autoSave(s);
        assertEquals("y\n", Gui.read(a));
    }

    @Test
    public void encodingIsDetectedOrForced() throws Exception {
        Sollevo s = Gui.newSollevo();
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        String text = "* 日本語のコメントです。モデルの説明を書きます。需要と供給の式。\n";
        File f = new File(Gui.tempDir(), "j.gms");
        FileOutputStream out = new FileOutputStream(f);
        out.write((text + text + text).getBytes("Shift_JIS"));
        out.close();

        s.readSourceFile(f);
        // The text is written as Shift_JIS bytes, and the first read gives it back unchanged, so
        // the encoding was recognised.
        assertTrue(area.getText().startsWith(text));

        Gui.call(s, "encodeMenuMenuSelected");
        javax.swing.JList list = (javax.swing.JList) Gui.get(s, "codelist");
        // Row 7 of codelist is the entry that sets BaseEncoding to ISO-8859-1, and a click inside
        // its cell bounds selects it.
        java.awt.Rectangle cell = list.getCellBounds(7, 7);
        list.dispatchEvent(new java.awt.event.MouseEvent(list, java.awt.event.MouseEvent.MOUSE_CLICKED,
                0, 0, cell.x + 1, cell.y + 1, 1, false));
        assertEquals("ISO-8859-1", s.init.BaseEncoding);
        // With the encoding forced, the same bytes are read as ISO-8859-1 and no longer match the
        // text.
        s.readSourceFile(f);
        assertFalse(area.getText().startsWith(text));
    }

    @Test
    public void editingInsertsTabStringMarksAndUndoes() throws Exception {
        Sollevo s = Gui.newSollevo();
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        s.readSourceFile(Gui.write(Gui.tempDir(), "e.gms", "ab\n"));
        s.init.CurrentSourceIndex = 1;
        s.init.TabSpacesNum = 6;
        s.init.setTabSpaces();
        // TabSpacesNum 6 gives a TabString of six spaces, so Tab with the caret after a turns ab
        // into a, six spaces, b.
        area.setCaretPosition(1);
        s.undomanager.discardAllEdits();

        Gui.call(s, "SourceAreaKeyPressed", new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_TAB, '\t'));
        assertEquals("a      b\n", area.getText());
        // The trailing star in the frame title is the modified mark.
        assertTrue(((JInternalFrame) Gui.get(s, "SourceFrame")).getTitle().endsWith("e.gms*"));

        // A shifted character and Command-V count as edits.
        s.init.GamsSource[0].altflag = 0;
        // altflag is reset before each key, so each assertion shows that this key alone set the
        // mark.
        Gui.call(s, "SourceAreaKeyTyped", new KeyEvent(area, KeyEvent.KEY_TYPED, 0, InputEvent.SHIFT_DOWN_MASK,
                KeyEvent.VK_UNDEFINED, 'A'));
        assertEquals(1, s.init.GamsSource[0].altflag);
        s.init.GamsSource[0].altflag = 0;
        Gui.call(s, "SourceAreaKeyPressed", new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, InputEvent.META_DOWN_MASK,
                KeyEvent.VK_V, 'v'));
        assertEquals(1, s.init.GamsSource[0].altflag);

        Gui.call(s, "SourceUndoActionPerformed");
        assertEquals("", area.getText());
        Gui.call(s, "SourceRedoActionPerformed");
        assertEquals("a      b\n", area.getText());
    }

    @Test
    public void rectangleSelectionIsCopiedAndPasted() throws Exception {
        Sollevo s = Gui.newSollevo();
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        area.setText("abcd\nefgh\nijkl\n");
        // Offsets 1 to 8 run from b on the first line to h on the second, so the rectangle covers
        // columns 1 and 2 of those two lines: bc and fg.
        area.select(1, 8);
        // RectangleFlag 1 makes the mouse release copy the selection as a rectangle into RecText.
        s.RectangleFlag = 1;
        Gui.call(s, "SourceAreaMouseReleased");
        assertEquals("bc\nfg\n", s.RecText);

        area.setCaretPosition(area.getText().length());
        // With the caret at the end of the text, the rectangle is pasted as new lines after ijkl.
        Gui.call(s, "RectanglePasteActionPerformed");
        assertTrue(area.getText().endsWith("ijkl\nbc\nfg\n"));
    }

    @Test
    public void gotoLineMovesTheCaretToTheLine() throws Exception {
        final Sollevo s = Gui.newSollevo();
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        area.setText("abc\ndef\nghi\n");
        // gotoLine and the answer to its dialog run in one task on the event thread, so the dialog
        // is filled in as soon as it is showing.
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                s.gotoLine();
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w.isShowing() && w instanceof javax.swing.JDialog
                            && "Goto Line".equals(((javax.swing.JDialog) w).getTitle())) {
                        javax.swing.JPanel pane = (javax.swing.JPanel) ((javax.swing.JDialog) w).getContentPane().getComponent(0);
                        ((javax.swing.JTextField) pane.getComponent(0)).setText("2");
                        Gui.button(pane, "OK").doClick();
                    }
                }
            }
        });
        assertEquals(4, area.getCaretPosition());
    }

    @Test
    public void commentsArePaintedByTheirRules() throws Exception {
        Sollevo s = Gui.newSollevo();
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        area.setText("* note\nx = 1; # tail\n$eolcom #\ny = 2; # tail\n$ontext\nfree\n$offtext\nz = 3;\n");
        // setCommentLine paints the comment colour over a * line, over an end-of-line comment only
        // after $eolcom names its character, and over everything between $ontext and $offtext.
        s.setCommentLine();
        String t = area.getText();
        StyledDocument doc = area.getStyledDocument();
        Color com = s.init.comcolor;
        assertEquals(com, colour(doc, t.indexOf("note")));
        // The first # tail comes before $eolcom and keeps its plain colour, while the second one,
        // after it, is painted.
        assertNotEquals(com, colour(doc, t.indexOf("# tail")));
        assertEquals(com, colour(doc, t.indexOf("# tail", t.indexOf("y = 2"))));
        assertNotEquals(com, colour(doc, t.indexOf("y = 2")));
        assertEquals(com, colour(doc, t.indexOf("free")));
        assertNotEquals(com, colour(doc, t.indexOf("z = 3")));
    }

    @Test
    public void keywordsAndCommentsKeepTheirColoursAfterEditsAndOption() throws Exception {
        Sollevo s = Gui.newSollevo();
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        StyledDocument doc = area.getStyledDocument();
        Color com = s.init.comcolor, key = s.init.keywords[0].getcolor();
        area.setText("x = 123456789 + 100000000;\n$ontext\nset a;\nset c;\n$offtext\nScalar b;\n* note\n");
        Gui.call(s, "SourceAreaKeyReleased");
        // Pressing the ConfigDlg OK after the first colouring shows that applying options keeps
        // the colours.
        Gui.call(new ConfigDlg(s, true, s.init), "OkActionPerformed");
        String t = area.getText();
        assertEquals(com, colour(doc, t.indexOf("note")));
        assertEquals(com, colour(doc, t.indexOf("set a")));

        // Deleting 123456789 leaves x =  + 100000000; on line one; after the key release Scalar
        // stays a keyword and set a stays inside the comment block.
        doc.remove(t.indexOf("123456789"), 9);
        Gui.call(s, "SourceAreaKeyReleased");
        t = area.getText();
        assertEquals(key, colour(doc, t.indexOf("Scalar")));
        assertEquals(com, colour(doc, t.indexOf("set a")));

        // From the line above through the $ontext line.
        doc.remove(2, t.indexOf("set a") - 2);
        // The removal runs from offset 2 up to set a and takes the $ontext line with it, which
        // leaves x set a; on one line; with no $ontext left, set a, set c and Scalar are all
        // keywords again.
        Gui.call(s, "SourceAreaKeyReleased");
        t = area.getText();
        assertEquals(key, colour(doc, t.indexOf("set a")));
        assertEquals(key, colour(doc, t.indexOf("set c")));
        assertEquals(key, colour(doc, t.indexOf("Scalar")));
    }

    /** Answers the next Replace dialog by replacing every from with to. */
    static void replaceAll(final String from, final String to) {
        Gui.whenShown(sollevo.edit.ReplaceDlg.class, new Gui.Act() {
            public void run(java.awt.Window w) throws Exception {
                ((javax.swing.JTextField) Gui.get(w, "FindText")).setText(from);
                ((javax.swing.JTextField) Gui.get(w, "ReplaceText")).setText(to);
                ((javax.swing.JButton) Gui.get(w, "ReplaceAllButton")).doClick();
                // Closing the dialog after Replace All means the next replaceAll meets a newly
                // shown Replace dialog.
                w.dispose();
            }
        });
    }

    @Test
    public void replaceAndAutoSaveLeaveOneMarkOnAModifiedBuffer() throws Exception {
        Sollevo s = Gui.newSollevo();
        s.setVisible(true);
        JTextPane area = (JTextPane) Gui.get(s, "SourceArea");
        JInternalFrame frame = (JInternalFrame) Gui.get(s, "SourceFrame");
        s.readSourceFile(Gui.write(Gui.tempDir(), "r.gms", "x = x + 1;\n"));
        s.init.CurrentSourceIndex = 1;
        Gui.call(s, "FrontSourceFrameActionPerformed");
        replaceAll("x", "y");
        Gui.call(s, "ReplaceActionPerformed");
        assertEquals("y = y + 1;\n", area.getText());
        assertEquals(1, s.init.GamsSource[0].altflag);
        replaceAll("y", "z");
        Gui.call(s, "SourceReplaceActionPerformed");
        // After a second replace through the Source menu, the title still carries a single star
        // rather than one per edit.
        assertEquals("r.gms*", frame.getTitle());

        s.init.GamsSource[0].altflag = 0;
        // The mark is cleared and a sub frame is opened on the same buffer, so the sub frame's own
        // replace must set the mark again.
        s.setNewFrame(0);
        replaceAll("z", "w");
        Gui.call(s.sf, "SourceReplaceActionPerformed");
        assertEquals("r.gms*", s.sf.getTitle());
        assertEquals(1, s.init.GamsSource[0].altflag);

        Gui.call(s, "SourceNewActionPerformed");
        area.setText("set i;\n");
        s.SourceUpdated();
        s.init.BackupMode = 1;
        autoSave(s);
        // An in-place auto save leaves a new buffer unsaved, so its title keeps the mark.
        assertEquals("source1.new*", frame.getTitle());
    }

    @Test
    public void subFrameRunPassesTheCommandLine() throws Exception {
        Sollevo s = Gui.newSollevo();
        File dir = Gui.tempDir();
        // The script echoes its arguments, so the log shows exactly the command line that the run
        // passed.
        File gams = Gui.write(dir, "gams.sh", "#!/bin/sh\necho \"$@\"\n");
        gams.setExecutable(true);
        File src = Gui.write(dir, "m.gms", "x\n");
        s.init.GamsPath = gams.getAbsolutePath();
        s.init.SolverValue[1] = "cplex";
        s.init.addcomoption = "-o=out.lst";
        s.readSourceFile(src);
        s.init.CurrentSourceIndex = 1;
        s.setNewFrame(0);
        ((JTextPane) Gui.get(s.sf, "SourceArea")).setText("y\n");
        Gui.call(s.sf, "SourceRunActionPerformed");
        s.execgams.join();
        // The expected line is the source path, then -lp=cplex from SolverValue[1], then -lo=3,
        // then -curdir= with the source's folder and a trailing slash, then addcomoption.
        assertEquals(src.getAbsolutePath() + " -lp=cplex -lo=3 -curdir=" + dir.getAbsolutePath() + "/ -o=out.lst\n",
                s.LogArea.getText());
        // The run stores the sub frame's text into buffer 0.
        assertEquals("y\n", s.init.GamsSource[0].text);
    }

    @Test
    public void subFrameMarksItsOwnSource() throws Exception {
        Sollevo s = Gui.newSollevo();
        File dir = Gui.tempDir();
        s.readSourceFile(Gui.write(dir, "a.gms", "x(1;\ny;\nz;\n"));
        s.readSourceFile(Gui.write(dir, "b.gms", "b\n"));
        s.init.CurrentSourceIndex = 2;
        s.init.MaxLine = 2;
        // The sub frame shows buffer 0 while buffer 2 is the current one, so the check must mark
        // a.gms and leave b.gms unmarked.
        s.setNewFrame(0);
        Gui.whenShown(sollevo.edit.ParenCheckDlg.class, new Gui.Act() {
            public void run(java.awt.Window w) throws Exception {
                // The dialog's apply is called directly and the dialog is then disposed, so the
                // check ends without user input.
                Gui.call(w, "apply");
                w.dispose();
            }
        });
        Gui.call(s.sf, "ParenCheckActionPerformed");
        assertEquals(1, s.init.GamsSource[0].altflag);
        assertEquals(0, s.init.GamsSource[1].altflag);
        assertEquals("a.gms*", s.sf.getTitle());

        // A source longer than init.MaxLine lines takes a click.
        Gui.call(s.sf, "SourceAreaMousePressed");
    }

    @Test
    public void listFileIsOpenedAndDeleted() throws Exception {
        Sollevo s = Gui.newSollevo();
        File dir = Gui.tempDir();
        s.readSourceFile(Gui.write(dir, "m.gms", "x\n"));
        File lst = Gui.write(dir, "m.lst", "\fGAMS\n\nFirst Page\n---- item one\n");
        s.init.ShowPageChooser = 0;
        Gui.call(s, "OpenListFileMenuSelected");
        // Clicking the item for m.gms opens m.lst from the same folder.
        s.SourceItem[0].doClick();
        assertTrue(s.OutputArea.getText().contains("---- item one"));
        // In this listing the page begins at the form feed, its third line becomes the page title,
        // and the ---- line gives its first item without the dashes.
        assertEquals("First Page", s.init.PageTitle[0]);
        assertEquals("item one", s.init.ItemTitle[0][0]);

        Gui.answer("Yes", null);
        // Delete List asks first; answering Yes removes m.lst and empties the output area.
        Gui.call(s, "DeleteListActionPerformed");
        assertFalse(lst.exists());
        assertEquals("", s.OutputArea.getText());
    }

    @Test
    public void windowMenuSelectsAndNormalizes() throws Exception {
        Sollevo s = Gui.newSollevo();
        s.setVisible(true);
        // LogWin holds the saved location and size, which All Normalize restores after
        // un-maximizing the frame.
        s.LogFrame.setMaximum(true);
        Gui.call(s, "FrontOutputFrameActionPerformed");
        assertTrue(s.OutputFrame.isSelected());
        Gui.call(s, "AllNormalizeActionPerformed");
        assertFalse(s.LogFrame.isMaximum());
        assertEquals(s.init.LogWin.Location, s.LogFrame.getLocation());
        assertEquals(s.init.LogWin.Size, s.LogFrame.getSize());
    }

    static Color colour(StyledDocument doc, int pos) {
        // Reads the foreground colour set on the character element holding pos, which the
        // colouring tests compare against comcolor and the keyword colour.
        return StyleConstants.getForeground(doc.getCharacterElement(pos).getAttributes());
    }
}
