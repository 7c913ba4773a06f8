/*
 * The tests drive the make-table dialog of a Sollevo window, s.makegtable, through the Gui
 * helpers. Tab- or space-separated text in DataArea becomes a Table source file, which stubs/gams
 * compiles into a gdx file that stubs/gdxdump turns back into Parameter text in LogArea. Two tests
 * instead open ShowTableDlg, edit or trim the grid, and check the text written back to DataArea.
 * SCR builds both the input and the expected text, so the checks hold with either platform line
 * separator.
 */
package sollevo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import java.io.File;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import sollevo.main.Gui;
import sollevo.main.Sollevo;

public class MakeTableGdxDlgTest {

    /**
     * %n gives the platform line separator, "\n" on Unix-like systems and "\r\n" on Windows.
     */
    static final String SCR = String.format("%n");

    @Test
    public void tableGoesToGdxThroughGamsAndComesBackThroughGdxDump() throws Exception {
        Sollevo s = Gui.newSollevo();
        // Absolute paths to the scripts in stubs/ make the dialog run them instead of an installed
        // program.
        s.init.GamsPath = new File("stubs/gams").getAbsolutePath();
        s.init.GdxDumpPath = new File("stubs/gdxdump").getAbsolutePath();
        File dir = Gui.tempDir();
        // The trailing separator puts cost.gms and cost.gdx directly inside dir.
        s.init.SourceDir = dir.getAbsolutePath() + File.separator;
        Gui.call(s, "MakeTableActionPerformed");
        // Labels that start with an earlier one: sd after s, nyc after ny.
        s.DataArea.setText("\tny\tnyc" + SCR + "s\t2.5" + SCR + "sd\t1\t1.8" + SCR);
        ((JTextField) Gui.get(s.makegtable, "TableName")).setText("cost");
        Gui.answer("Save", null);
        Gui.call(s.makegtable, "MakeGdxFileActionPerformed");
        // Waits up to 300 times 100 ms for the error count line, which appears only once
        // compilation has finished.
        for (int i = 0; i < 300 && !s.OutputArea.getText().contains("ERROR(S)"); i++) Thread.sleep(100);
        assertTrue(s.OutputArea.getText().contains("**** 0 ERROR(S)"));
        String source = Gui.read(new File(dir, "cost.gms"));
        // Row labels go to i and column labels to j in order of first appearance, and sd and nyc
        // stay separate labels even though each starts with an earlier one.
        assertTrue(source.contains("i row_0 /s, sd/" + SCR + "    j column_0 /ny, nyc/"));

        File gdx = new File(dir, "cost.gdx");
        // The cast passes the File array as a single argument instead of spreading it as varargs.
        Gui.call(s, "readGdxFile", (Object) new File[] {gdx});
        ((Thread) Gui.get(s, "execgams")).join();
        assertTrue(s.LogArea.getText().contains("cost.gdx --> cost.dls" + SCR + "Parameter cost(*,*) /" + SCR
                + "'s'.'ny' 2.5," + SCR + "'sd'.'ny' 1," + SCR + "'sd'.'nyc' 1.8" + SCR + "/;"));
    }

    @Test
    public void makeGdxWritesATableWithAnEmptyColumn() throws Exception {
        Sollevo s = Gui.newSollevo();
        s.init.GamsPath = new File("stubs/gams").getAbsolutePath();
        File dir = Gui.tempDir();
        s.init.SourceDir = dir.getAbsolutePath() + File.separator;
        Gui.call(s, "MakeTableActionPerformed");
        // Row r has 1 under a, an empty column, then 2 under b; the expected source keeps the
        // blank column as spacing so 2 stays aligned under b.
        s.DataArea.setText("\ta\t\tb" + SCR + "r\t1\t\t2" + SCR);
        ((JTextField) Gui.get(s.makegtable, "TableName")).setText("t");
        Gui.answer("Save", null);
        Gui.call(s.makegtable, "MakeGdxFileActionPerformed");
        for (int i = 0; i < 300 && !s.OutputArea.getText().contains("ERROR(S)"); i++) Thread.sleep(100);
        String source = Gui.read(new File(dir, "t.gms"));
        assertTrue(source.contains(SCR + " a   b " + SCR + "r 1   2 " + SCR));
    }

    @Test
    public void tableDataIsCutAtBareNewlinesWhereTheLineSeparatorIsCrLf() throws Exception {
        Sollevo s = Gui.newSollevo();
        Gui.call(s, "MakeTableActionPerformed");
        // The separator as it is on Windows; the area still holds bare newlines.
        s.makegtable.SCR = "\r\n";
        s.DataArea.setText("\ta\nr\t1\n");
        Gui.call(s.makegtable, "getTableData");
        assertEquals(2, s.makegtable.gdx.rowlen);
        assertEquals("1", s.makegtable.gdx.tablearray[1][1]);
    }

    @Test
    public void showTableSaveKeepsTheValueStillBeingTyped() throws Exception {
        Sollevo s = Gui.newSollevo();
        Gui.call(s, "MakeTableActionPerformed");
        s.DataArea.setText("\ta" + SCR + "r\t1" + SCR);
        Gui.whenShown(ShowTableDlg.class, new Gui.Act() {
            public void run(Window w) throws Exception {
                ShowTableDlg td = (ShowTableDlg) w;
                // The cell stays in edit mode with 7 typed but not committed; OK must still store
                // it, and each saved cell is followed by a tab.
                td.GdxTable.editCellAt(1, 1);
                ((JTextField) td.GdxTable.getEditorComponent()).setText("7");
                Gui.call(td, "OKButtonActionPerformed");
            }
        });
        Gui.call(s.makegtable, "ShowTableActionPerformed");
        assertEquals("\ta\t" + SCR + "r\t7\t" + SCR, s.DataArea.getText());
    }

    @Test
    public void showTableTrimKeepsTheSelectedBlock() throws Exception {
        Sollevo s = Gui.newSollevo();
        Gui.call(s, "MakeTableActionPerformed");
        ((JRadioButton) Gui.get(s.makegtable, "SpaceButton")).setSelected(true);
        s.DataArea.setText("a b c" + SCR + "1 2 3" + SCR + "4 5 6" + SCR);
        Gui.whenShown(ShowTableDlg.class, new Gui.Act() {
            public void run(Window w) throws Exception {
                ShowTableDlg td = (ShowTableDlg) w;
                // The second call extends the selection to rows 1 to 2 and columns 1 to 2, so
                // trimming keeps 2 3 and 5 6, with 6 replaced by the typed 9.
                td.GdxTable.changeSelection(1, 1, false, false);
                td.GdxTable.changeSelection(2, 2, false, true);
                // Trim also keeps a value still being typed.
                td.GdxTable.editCellAt(2, 2);
                ((JTextField) td.GdxTable.getEditorComponent()).setText("9");
                Gui.call(td, "TrimmingActionPerformed");
            }
        });
        Gui.call(s.makegtable, "ShowTableActionPerformed");
        assertEquals("2 3 " + SCR + "5 9 " + SCR, s.DataArea.getText());
    }
}
