/*
 * Tests ConfigDlg against a fresh Sollevo whose CurrentDir is a temporary folder, reaching its
 * private fields and handlers through Gui. Covered: making and deleting keyword categories,
 * keeping them in init and in the saved config on OK, the fields following the combo, and filling
 * all MaxCategory slots. It also checks that a field that is not a number stops OK before any
 * setting changes.
 */
package sollevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class ConfigDlgTest {

    @Test
    public void categoriesAreMadeDeletedAndKeptOnOk() throws Exception {
        Sollevo s = Gui.newSollevo();
        ConfigDlg cg = new ConfigDlg(s, true, s.init);
        cg.makeNewCategory("Sets");
        ((JTextArea) Gui.get(cg, "KeywordList")).setText("I J");
        ((JTextField) Gui.get(cg, "KeywordRed")).setText("300");
        // Spare is made and then deleted at once, so only Sets remains beside slot 0, which gives
        // KeywordPos 2.
        cg.makeNewCategory("Spare");
        Gui.call(cg, "DeleteCategoryActionPerformed");
        ((JTextField) Gui.get(cg, "AutoSaveInterval")).setText("2");
        Gui.call(cg, "OkActionPerformed");

        assertEquals(2, s.init.KeywordPos);
        assertEquals("Sets", s.init.keywords[1].getname());
        assertEquals("i j", s.init.keywords[1].getlist());
        assertEquals(new Color(255, 0, 0), s.init.keywords[1].getcolor());
        assertEquals(120000, s.init.AutoSaveInterval);
        // A fresh Initialize reading from the same folder shows that OK also wrote the config to
        // disk.
        Initialize b = new Initialize();
        b.CurrentDir = s.init.CurrentDir;
        b.loadConfig();
        assertEquals("Sets", b.keywords[1].getname());
    }

    /** The fields show the category the combo shows, after a choice and after a delete. */
    @Test
    public void fieldsFollowTheCategoryInTheCombo() throws Exception {
        Sollevo s = Gui.newSollevo();
        ConfigDlg cg = new ConfigDlg(s, true, s.init);
        JComboBox box = (JComboBox) Gui.get(cg, "KeywordNameBox");
        JTextArea list = (JTextArea) Gui.get(cg, "KeywordList");
        cg.makeNewCategory("Setsx");
        list.setText("a");
        cg.makeNewCategory("Sets");
        list.setText("b");
        cg.makeNewCategory("Last");
        list.setText("c");

        box.setSelectedItem("Sets");
        assertEquals("b", list.getText());
        Gui.call(cg, "DeleteCategoryActionPerformed");
        // After Sets is deleted, the combo shows Setsx, the entry before it, together with its
        // list a.
        assertEquals("Setsx", box.getSelectedItem());
        assertEquals("a", list.getText());

        // The only category left is kept.
        Gui.call(cg, "DeleteCategoryActionPerformed");
        // Even more deletes than there are entries leave one category, Last, with its list c.
        Gui.call(cg, "DeleteCategoryActionPerformed");
        Gui.call(cg, "DeleteCategoryActionPerformed");
        assertEquals(1, box.getItemCount());
        assertEquals("Last", box.getSelectedItem());
        assertEquals("c", list.getText());
    }

    /** Categories fill every slot, no more, and one can be deleted from a full set. */
    @Test
    public void everyCategorySlotCanBeUsed() throws Exception {
        Sollevo s = Gui.newSollevo();
        ConfigDlg cg = new ConfigDlg(s, true, s.init);
        JComboBox box = (JComboBox) Gui.get(cg, "KeywordNameBox");
        // Makes MaxCategory new categories; afterwards the combo holds exactly MaxCategory
        // entries.
        for (int i = 1; i <= s.init.MaxCategory; i++) {
            cg.makeNewCategory("C" + i);
        }
        assertEquals(s.init.MaxCategory, box.getItemCount());
        // A delete from a full set still works and lowers the count by one.
        Gui.call(cg, "DeleteCategoryActionPerformed");
        assertEquals(s.init.MaxCategory - 1, box.getItemCount());
    }

    /** OK with a field that is no number changes nothing in init, so Cancel still leaves it. */
    @Test
    public void okWithANonNumberChangesNoSetting() throws Exception {
        Sollevo s = Gui.newSollevo();
        ConfigDlg cg = new ConfigDlg(s, true, s.init);
        ((JTextField) Gui.get(cg, "GamsPath")).setText("/opt/gams/gams");
        ((JComboBox) Gui.get(cg, "TabSpacesNum")).setSelectedIndex(2);
        ((JTextField) Gui.get(cg, "AutoSaveInterval")).setText("2");
        ((JTextField) Gui.get(cg, "MaxBackupFiles")).setText("ten");
        // A one-slot array that the answer timer fills with the message dialog's text before it
        // presses OK.
        String[] shown = new String[1];
        Gui.answer("OK", shown);
        Gui.call(cg, "OkActionPerformed");

        assertTrue(shown[0].contains("cannot transform into a number"));
        // None of the edited fields reached init: GamsPath, TabString and AutoSaveInterval keep
        // their starting values. So OK checks every number before it writes any setting.
        assertEquals("gams", s.init.GamsPath);
        assertEquals("    ", s.init.TabString);
        assertEquals(300000, s.init.AutoSaveInterval);
    }
}
