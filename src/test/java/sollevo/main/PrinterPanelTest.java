/*
 * Prints a fixed text page by page through PrinterPanel onto DebugGraphics and counts the logged
 * string draws. A page break or wrap that drops or repeats characters changes that count.
 */
package sollevo.main;

import static org.junit.Assert.assertEquals;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.DebugGraphics;

import org.junit.Test;

public class PrinterPanelTest {

    /**
     * Lines that just fit the width without the left pen offset wrap once with it; every
     * character must still be printed once, whatever the page breaks.
     */
    @Test
    public void everyCharacterIsPrintedOnceOverThePages() throws Exception {
        Initialize init = new Initialize();
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics probe = img.createGraphics();
        probe.setFont(new Font(init.printfontname, Font.PLAIN, init.fontsize[init.printfontsizepos]));
        // Width and height come from the font the panel prints with, so the paper below can be
        // sized in characters and lines.
        int cw = probe.getFontMetrics().charWidth('x');
        int lh = probe.getFontMetrics().getHeight();

        String[] lines = new String[30];
        for (int i = 0; i < lines.length; i++) lines[i] = "xxxxxxxxxx";
        PrinterPanel panel = new PrinterPanel(init);
        panel.setString(lines);
        PageFormat fmt = new PageFormat();
        Paper paper = new Paper();
        // The area is ten character widths plus one pixel wide and seven line heights plus one
        // pixel high.
        paper.setImageableArea(0, 0, 10 * cw + 1, 7 * lh + 1);
        fmt.setPaper(paper);

        ByteArrayOutputStream log = new ByteArrayOutputStream();
        DebugGraphics.setLogStream(new PrintStream(log));
        // The loop stops at NO_SUCH_PAGE and is capped at 100 pages, so a panel that never ends
        // cannot hang the test.
        for (int page = 0; page < 100; page++) {
            DebugGraphics g = new DebugGraphics(img.createGraphics());
            g.setDebugOptions(DebugGraphics.LOG_OPTION);
            if (panel.print(g, fmt, page) == Printable.NO_SUCH_PAGE) break;
        }
        // Splitting on the log tag and subtracting one counts its occurrences; 30 lines of 10
        // characters give 300, one draw per character.
        assertEquals(300, log.toString().split("Drawing string").length - 1);
    }
}
