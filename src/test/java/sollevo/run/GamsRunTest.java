/*
 * Runs model sources through the stubs/gams executable and checks what follows from its output:
 * the log and listing frames, the page chooser tree, error search across an included file, the
 * feasibility table and gdx dumps. run opens a buffer and waits on the run thread, so each test
 * that uses it has the listing in the output area before it asserts.
 */
package sollevo.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JInternalFrame;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import sollevo.main.Gui;
import sollevo.main.Sollevo;

/**
 * Run, page chooser, error search and feasibility check on listings written by stubs/gams.
 */
public class GamsRunTest {

    /**
     * %n formats as the platform line separator, the one that the listing and dialog texts are
     * compared with.
     */
    static final String SCR = String.format("%n");

    /** Opens dir/name as a buffer and runs it as Source > Run does, waiting for the listing. */
    static Sollevo run(File dir, String name, String source) throws Exception {
        Sollevo s = Gui.newSollevo();
        s.init.GamsPath = new File("stubs/gams").getAbsolutePath();
        Gui.call(s, "readSourceFile", Gui.write(dir, name, source));
        // SourceFilePos is the number of buffers and CurrentSourceIndex is 1-based, so this
        // selects the buffer just read.
        s.init.CurrentSourceIndex = s.init.SourceFilePos;
        Gui.call(s, "GamsRun", 0);
        ((Thread) Gui.get(s, "execgams")).join();
        return s;
    }

    /**
     * Row e sets x to 2 while c caps x at 1, so the two rows cannot both hold.
     */
    static final String MODEL = "Variable x;\nEquations e 'fixed', c;\ne.. x =e= 2;\nc.. x =l= 1;\n";

    @Test
    public void runShowsTheLogAndTheListing() throws Exception {
        Sollevo s = run(Gui.tempDir(), "m.gms", MODEL);
        assertTrue(s.LogArea.getText().contains("Job m.gms Stop"));
        assertEquals("m.lst", s.OutputFrame.getTitle());
        assertTrue(s.OutputArea.getText().startsWith("\f"));
        assertEquals(3, s.init.LastPage);
        assertEquals("Compilation", s.init.PageTitle[0]);
    }

    @Test
    public void pageChooserListsThePagesAndGoesToAnItem() throws Exception {
        // The listing is pg.v2.lst, as setOutput names it.
        Sollevo s = run(Gui.tempDir(), "pg.v2.gms", MODEL);
        PageListDlg pc = (PageListDlg) Gui.get(s, "pagechooser");
        JTree tree = (JTree) Gui.get(pc, "PageTree");
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        // Each page is a child of the root and each ---- item is a child of its page.
        assertEquals(3, root.getChildCount());
        DefaultMutableTreeNode page = (DefaultMutableTreeNode) root.getChildAt(1);
        assertTrue(page.toString().startsWith("2:Equation Listing"));
        assertEquals("c  =L=  ", page.getChildAt(1).toString());

        tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) page.getChildAt(0)).getPath()));
        // Clicking with an item selected moves the output caret to the end of that item's line.
        pc.PageListMouseClicked(null);
        String text = s.OutputArea.getText();
        assertTrue(text.substring(0, s.OutputArea.getCaretPosition()).endsWith("---- e  =E=  fixed" + SCR));
    }

    @Test
    public void errorSearchFindsUnbalancedLinesAndGoesToTheIncludedSource() throws Exception {
        File dir = Gui.tempDir();
        File inc = Gui.write(dir, "inc.gms", "Scalar q;\nq = 2);\n");
        Sollevo s = run(dir, "m.gms", "Set i /a/;\nParameter p(i;\n$include inc.gms\nScalar r;\n");
        JTextPane source = (JTextPane) Gui.get(s, "SourceArea");
        ErrSearchDlg dlg = new ErrSearchDlg(s, false, (JInternalFrame) Gui.get(s, "SourceFrame"), s.OutputFrame,
                source, s.OutputArea, s.init);
        assertEquals(0, dlg.DisposeFlag);
        assertEquals(2, dlg.errpos);
        assertEquals(8, dlg.srcerr[0].errornum);
        assertEquals(2, dlg.srcerr[0].locallinenum);
        assertEquals("')' expected. " + SCR, dlg.srcerr[0].message);
        assertEquals(5, dlg.srcerr[1].globallinenum);
        assertEquals(inc.getAbsolutePath(), dlg.srcerr[1].sourcefile);

        Gui.call(dlg, "NextButtonActionPerformed");
        // Next moves to that second error, and To Source loads inc.gms and puts the caret at the
        // end of the error's line.
        Gui.call(dlg, "ToSourceActionPerformed");
        assertTrue(source.getText().substring(0, source.getCaretPosition()).endsWith(SCR + "q = 2);"));
        dlg.dispose();
    }

    @Test
    public void errorSearchShowsEachErrorItsOwnMessageInAListingEndingInBlankLines() throws Exception {
        Sollevo s = Gui.newSollevo();
        Gui.call(s, "readSourceFile", Gui.write(Gui.tempDir(), "m.gms", "Parameter p(i;\nScalar q /1\n"));
        s.init.CurrentSourceIndex = s.init.SourceFilePos;
        // Error 8 and message 80 begin with the same digit.
        s.OutputArea.setText(String.join(SCR, "   1  Parameter p(i;", "****                $8", "   2  Scalar q /1",
                "****                 $80", "**** 2 ERROR(S)   0 WARNING(S)", "Error Messages", "", "",
                "  8  ')' expected", " 80  '/' expected", "", "**** USER ERROR(S) ENCOUNTERED", "", "", ""));
        // The hand-written listing ends in three blank lines, and error 80 must get its own
        // message even though 8 is a prefix of 80.
        ErrSearchDlg dlg = new ErrSearchDlg(s, false, (JInternalFrame) Gui.get(s, "SourceFrame"), s.OutputFrame,
                (JTextPane) Gui.get(s, "SourceArea"), s.OutputArea, s.init);
        JTextArea message = (JTextArea) Gui.get(dlg, "MessageArea");
        assertEquals("')' expected. " + SCR, message.getText());
        // Next twice and Back twice come round to error 8 again.
        Gui.call(dlg, "NextButtonActionPerformed");
        assertEquals("'/' expected. " + SCR, message.getText());
        // A second Next wraps past the last error back to the first.
        Gui.call(dlg, "NextButtonActionPerformed");
        assertEquals("')' expected. " + SCR, message.getText());
        Gui.call(dlg, "BackButtonActionPerformed");
        Gui.call(dlg, "BackButtonActionPerformed");
        assertEquals("')' expected. " + SCR, message.getText());
        dlg.dispose();
    }

    @Test
    public void feasibilityCheckGivesInfesOnlyToViolatedRows() throws Exception {
        Sollevo s = run(Gui.tempDir(), "m.gms", MODEL);
        FeasibilityCheckDlg dlg = new FeasibilityCheckDlg(s, false, s.OutputArea.getText());
        assertEquals("e", dlg.tmodel.getValueAt(0, 1));
        assertEquals("e..", dlg.tmodel.getValueAt(1, 1));
        // Row 1 carries 2.0 in column 5 in %20.6E form, while row 3 shows a single space there, so
        // a value is given only to a violated row.
        assertEquals(String.format("%20.6E", 2.0), dlg.tmodel.getValueAt(1, 5));
        assertEquals("=L=", dlg.tmodel.getValueAt(2, 2));
        assertEquals("0", dlg.tmodel.getValueAt(3, 4));
        assertEquals(" ", dlg.tmodel.getValueAt(3, 5));
        dlg.dispose();
    }

    @Test
    public void gdxDumpShowsEveryChosenFileWithItsOwnDump() throws Exception {
        Sollevo s = Gui.newSollevo();
        s.init.GdxDumpPath = new File("stubs/gdxdump").getAbsolutePath();
        File dir = Gui.tempDir();
        String big = "gdx stand-in\nParameter\tbig\t\n";
        // 4000 rows make the big dump far longer than the small one.
        for (int i = 1; i <= 4000; i++) big += "\tr" + i + "\t" + i + "\n";
        // A big and a small file, chosen together; their dumps may end in either order.
        String[] names = {"big.v2", "a"};
        Gui.call(s, "readGdxFile", (Object) new File[] {Gui.write(dir, "big.v2.gdx", big),
                Gui.write(dir, "a.gdx", "gdx stand-in\nParameter\ta\t\n\tr1\t1\n")});
        // Every live ExecGams thread is joined, so both dumps are finished before the log is read.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ExecGams) t.join();
        }
        for (String name : names) {
            String dump = Gui.read(new File(dir, name + ".dls"));
            // Each dump file's text, with its line ends turned into SCR, must follow its own
            // header unbroken in the log.
            assertTrue(name, s.LogArea.getText().contains(name + ".gdx --> " + name + ".dls" + SCR
                    + dump.replace("\n", SCR)));
        }
    }
}
