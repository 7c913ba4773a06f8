/*
 * Draws text lines one character at a time with wrapping, both on screen and for printing. For a
 * print run, chaeckPageAttribute first walks all the text with the same wrap and page-height rules
 * as print, and records the line and character where each page begins. print then draws one page
 * from its recorded start until the height is used up. The pagination is cached in page, lineStart
 * and charStart while pageCheck is true, and it is cleared once a page index past the last is
 * requested.
 */
package sollevo.main;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.JPanel;

class PrinterPanel extends JPanel implements Printable {

    private static final long serialVersionUID = 0L;
    String[] stringData;
    /**
     * Number of pages found by the last pagination pass.
     */
    int page;
    /**
     * For each page, the index of the line it starts in; charStart gives the character offset
     * within that line.
     */
    int[] lineStart;
    int[] charStart;
    /**
     * True while the cached pagination is valid; it is reset after the print system asks for a
     * page past the end.
     */
    boolean pageCheck;
    Font fnt;
    Initialize init;

    /**
     * Left inset in pixels of every printed row, relative to the imageable area.
     */
    int px0 = 3;

    public PrinterPanel(Initialize init) {
        Sollevo.logger.log(Level.INFO, "Start Print Panel");
        this.init = init;
        // This font is used only for printing; paintComponent draws with the Graphics' current
        // font.
        fnt = new Font(init.printfontname, Font.PLAIN, init.fontsize[init.printfontsizepos]);
        stringData = new String[0];
        pageCheck = false;
        Sollevo.logger.log(Level.INFO, "End Print Panel");
    }

    public void setString(String[] s) {
        Sollevo.logger.log(Level.INFO, "Start setString Print");
        stringData = s;
        Sollevo.logger.log(Level.INFO, "End setString Print");
    }

    @Override
    public void paintComponent(Graphics g) {
        Sollevo.logger.log(Level.INFO, "Start paintComponent");
        super.paintComponent(g);
        FontMetrics metrics = g.getFontMetrics();
        int margin = 10;
        int px = margin;
        // The first baseline sits one line height below the top margin.
        int py = margin + metrics.getHeight();
        for (int l = 0; l < stringData.length; l++) {
            for (int c = 0; c < stringData[l].length(); c++) {
                g.drawString(String.valueOf(stringData[l].charAt(c)), px, py);
                px += metrics.charWidth(stringData[l].charAt(c));
                // Wrapping happens after a character is drawn, so the character that crosses the
                // limit stays on the current row.
                if (px > this.getWidth() - 2 * margin) {
                    px = margin;
                    py += metrics.getHeight();
                }
            }
            px = margin;
            py += metrics.getHeight();
        }
        Sollevo.logger.log(Level.INFO, "End paintComponent");
    }

    @Override
    public int print(Graphics g, PageFormat fmt, int index) throws PrinterException {
        Sollevo.logger.log(Level.INFO, "Start print");
        g.setFont(fnt);
        FontMetrics metrics = g.getFontMetrics();
        // Pagination is computed once per print run, because print may be called several times for
        // the same page index.
        if (!pageCheck) {
            chaeckPageAttribute(metrics, fmt);
        }
        if (index >= page) {
            pageCheck = false;
            return (Printable.NO_SUCH_PAGE);
        }
        int x = (int) fmt.getImageableX();
        int y = (int) fmt.getImageableY();
        // Moves the origin to the imageable area so that px0 and line heights are measured from
        // there.
        g.translate(x, y);

        int px = px0;
        int py = metrics.getHeight();

        for (int ln = lineStart[index]; ln < stringData.length; ln++) {
            int s;
            // Only the first line on a page can begin partway through, at that page's charStart.
            if (ln != lineStart[index]) {
                s = 0;
            } else {
                s = charStart[index];
            }
            for (int c = s; c < stringData[ln].length(); c++) {
                int w = px + metrics.charWidth(stringData[ln].charAt(c));
                // Wrapping happens before drawing, unlike on screen: with px 500, a character
                // width of 8 and an imageable width of 504, the character moves to the next row.
                if (w > fmt.getImageableWidth()) {
                    px = px0;
                    py += metrics.getHeight();
                    // The rest of the text belongs to the next page index, which resumes at the
                    // recorded start.
                    if (py > fmt.getImageableHeight()) {
                        return (Printable.PAGE_EXISTS);
                    }
                }
                g.drawString(String.valueOf(stringData[ln].charAt(c)), px, py);
                px += metrics.charWidth(stringData[ln].charAt(c));
            }
            px = px0;
            py += metrics.getHeight();
            if (py > fmt.getImageableHeight()) {
                return (Printable.PAGE_EXISTS);
            }
        }
        Sollevo.logger.log(Level.INFO, "End print");
        // Reached when the text ends on this page.
        return (Printable.PAGE_EXISTS);
    }

    private void chaeckPageAttribute(FontMetrics metrics, PageFormat fmt) {
        ArrayList<Integer> lineArray = new ArrayList<Integer>();
        ArrayList<Integer> charArray = new ArrayList<Integer>();
        Sollevo.logger.log(Level.INFO, "Start chaeckPageAttribute");
        int px = px0;
        int py = metrics.getHeight();
        lineArray.add(0);
        charArray.add(0);
        for (int l = 0; l < stringData.length; l++) {
            for (int c = 0; c < stringData[l].length(); c++) {
                int w = px + metrics.charWidth(stringData[l].charAt(c));
                if (w > fmt.getImageableWidth()) {
                    px = px0;
                    py += metrics.getHeight();
                    if (py > fmt.getImageableHeight()) {
                        px = px0;
                        py = metrics.getHeight();
                        lineArray.add(l);
                        charArray.add(c);
                    }
                }
                px += metrics.charWidth(stringData[l].charAt(c));
            }
            px = px0;
            py += metrics.getHeight();
            if (py > fmt.getImageableHeight()) {
                px = px0;
                py = metrics.getHeight();
                if (l != stringData.length - 1) {
                    lineArray.add(l + 1);
                    charArray.add(0);
                }
            }
        }
        page = lineArray.size();
        lineStart = new int[page];
        charStart = new int[page];
        for (int p = 0; p < page; p++) {
            lineStart[p] = lineArray.get(p);
            charStart[p] = charArray.get(p);
        }
        pageCheck = true;
        Sollevo.logger.log(Level.INFO, "End chaeckPageAttribute");
    }
}
