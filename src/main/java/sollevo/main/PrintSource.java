/*
 * Prints a set of text lines by wrapping them in a PrinterPanel and handing it to the shared print
 * job held by Initialize. The constructor does all the work and opens the print dialog right away.
 * The job is named after the current source file, and print failures are both shown to the user
 * and logged.
 */
package sollevo.main;

import java.awt.print.PrinterException;
import java.util.logging.Level;

import javax.swing.JOptionPane;

public class PrintSource {

    PrinterPanel panel;
    Initialize init;

    public PrintSource(String[] lines, Initialize init) {
        this.init = init;
        panel = new PrinterPanel(init);
        panel.setString(lines);
        printDialog();
    }

    private void printDialog() {
        init.printjob.setPrintable(panel, init.printfmt);
        // CurrentSourceIndex is used as a one-based position into GamsSource; values below 1 fall
        // back to a fixed job name.
        if (init.CurrentSourceIndex >= 1) {
            init.printjob.setJobName(init.getFileName(init.GamsSource[init.CurrentSourceIndex - 1].abspath));
        } else {
            init.printjob.setJobName("Default Source");
        }
        // Printing only starts if the user confirms the dialog; cancelling returns without
        // printing.
        if (init.printjob.printDialog()) {
            try {
                init.printjob.print();
            } catch (PrinterException e) {
                JOptionPane.showMessageDialog(null, "Printing Failure!", "Error", JOptionPane.ERROR_MESSAGE);
                Sollevo.logger.log(Level.SEVERE, null, e);
            }
        }
    }
}
