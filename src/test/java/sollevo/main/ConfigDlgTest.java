package sollevo.main;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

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
        cg.makeNewCategory("Spare");
        Gui.call(cg, "DeleteCategoryActionPerformed");
        ((JTextField) Gui.get(cg, "AutoSaveInterval")).setText("2");
        Gui.call(cg, "OkActionPerformed");

        assertEquals(2, s.init.KeywordPos);
        assertEquals("Sets", s.init.keywords[1].getname());
        assertEquals("i j", s.init.keywords[1].getlist());
        assertEquals(new Color(255, 0, 0), s.init.keywords[1].getcolor());
        assertEquals(120000, s.init.AutoSaveInterval);
        Initialize b = new Initialize();
        b.CurrentDir = s.init.CurrentDir;
        b.loadConfig();
        assertEquals("Sets", b.keywords[1].getname());
    }
}
