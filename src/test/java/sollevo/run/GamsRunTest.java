package sollevo.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JInternalFrame;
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

    static final String SCR = String.format("%n");

    /** Opens dir/m.gms as a buffer and runs it as Source > Run does, waiting for the listing. */
    static Sollevo run(File dir, String source) throws Exception {
        Sollevo s = Gui.newSollevo();
        s.init.GamsPath = new File("stubs/gams").getAbsolutePath();
        Gui.call(s, "readSourceFile", Gui.write(dir, "m.gms", source));
        s.init.CurrentSourceIndex = s.init.SourceFilePos;
        Gui.call(s, "GamsRun", 0);
        ((Thread) Gui.get(s, "execgams")).join();
        return s;
    }

    static final String MODEL = "Variable x;\nEquations e 'fixed', c;\ne.. x =e= 2;\nc.. x =l= 1;\n";

    @Test
    public void runShowsTheLogAndTheListing() throws Exception {
        Sollevo s = run(Gui.tempDir(), MODEL);
        assertTrue(s.LogArea.getText().contains("Job m.gms Stop"));
        assertEquals("m.lst", s.OutputFrame.getTitle());
        assertTrue(s.OutputArea.getText().startsWith("\f"));
        assertEquals(3, s.init.LastPage);
        assertEquals("Compilation", s.init.PageTitle[0]);
    }

    @Test
    public void pageChooserListsThePagesAndGoesToAnItem() throws Exception {
        Sollevo s = run(Gui.tempDir(), MODEL);
        PageListDlg pc = (PageListDlg) Gui.get(s, "pagechooser");
        JTree tree = (JTree) Gui.get(pc, "PageTree");
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        assertEquals(3, root.getChildCount());
        DefaultMutableTreeNode page = (DefaultMutableTreeNode) root.getChildAt(1);
        assertTrue(page.toString().startsWith("2:Equation Listing"));
        assertEquals("c  =L=  ", page.getChildAt(1).toString());

        tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) page.getChildAt(0)).getPath()));
        pc.PageListMouseClicked(null);
        String text = s.OutputArea.getText();
        assertTrue(text.substring(0, s.OutputArea.getCaretPosition()).endsWith("---- e  =E=  fixed" + SCR));
    }

    @Test
    public void errorSearchFindsUnbalancedLinesAndGoesToTheIncludedSource() throws Exception {
        File dir = Gui.tempDir();
        File inc = Gui.write(dir, "inc.gms", "Scalar q;\nq = 2);\n");
        Sollevo s = run(dir, "Set i /a/;\nParameter p(i;\n$include inc.gms\nScalar r;\n");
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
        Gui.call(dlg, "ToSourceActionPerformed");
        assertTrue(source.getText().substring(0, source.getCaretPosition()).endsWith(SCR + "q = 2);"));
        dlg.dispose();
    }

    @Test
    public void feasibilityCheckGivesInfesOnlyToViolatedRows() throws Exception {
        Sollevo s = run(Gui.tempDir(), MODEL);
        FeasibilityCheckDlg dlg = new FeasibilityCheckDlg(s, false, s.OutputArea.getText());
        assertEquals("e", dlg.tmodel.getValueAt(0, 1));
        assertEquals("e..", dlg.tmodel.getValueAt(1, 1));
        assertEquals(String.format("%20.6E", 2.0), dlg.tmodel.getValueAt(1, 5));
        assertEquals("=L=", dlg.tmodel.getValueAt(2, 2));
        assertEquals("0", dlg.tmodel.getValueAt(3, 4));
        assertEquals(" ", dlg.tmodel.getValueAt(3, 5));
        dlg.dispose();
    }

    @Test
    public void gdxDumpShowsEveryChosenFile() throws Exception {
        Sollevo s = Gui.newSollevo();
        s.init.GdxDumpPath = new File("stubs/gdxdump").getAbsolutePath();
        File dir = Gui.tempDir();
        Gui.call(s, "readGdxFile", (Object) new File[] {Gui.write(dir, "a.gdx", "x"), Gui.write(dir, "b.gdx", "y")});
        for (int i = 0; i < 300 && (Integer) Gui.get(s, "dlspos") < 2; i++) Thread.sleep(100);
        assertTrue(s.LogArea.getText().contains("--> a.dls"));
        assertTrue(s.LogArea.getText().contains("--> b.dls"));
    }
}
