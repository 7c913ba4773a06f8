/*
 * Wraps a JColorChooser in a dialog with OK and Cancel buttons. The constructor builds the
 * widgets, then seeds both the public color field and the chooser with the caller's color. Each
 * button's listener calls a handler that ends by disposing the dialog, and only the OK handler
 * copies the chooser's selection into color. The caller shows the dialog and then reads color.
 */
package sollevo.doc;

import java.awt.Color;

/**
 * Modal color chooser. color starts as the color given and takes the chosen one only on OK, so
 * Cancel or closing the window keeps it.
 */
public class ColorDlg extends javax.swing.JDialog {

    /**
     * Public so the caller can read it once the dialog closes. With modal set, setVisible(true)
     * returns only after one of the handlers below has disposed the dialog.
     */
    public Color color;

    /** Creates new form ColorDlg */
    public ColorDlg(java.awt.Frame parent, boolean modal, Color color) {
        super(parent, modal);
        // initComponents must come first, because it creates ColorChooser, which the next line
        // uses.
        initComponents();
        this.color = color;
        // Seeds the chooser so it opens on the caller's color rather than on its own default.
        ColorChooser.setColor(color);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        ColorChooser = new javax.swing.JColorChooser();
        OKButton = new javax.swing.JButton();
        Cancel = new javax.swing.JButton();

        // Closing the window only disposes the dialog, like Cancel, so color is left untouched.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Color");

        OKButton.setText("OK");
        OKButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OKButtonActionPerformed(evt);
            }
        });

        Cancel.setText("Cancel");
        Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both buttons have a fixed width of 81 pixels, and the leading gap takes any extra width,
        // so the buttons stay at the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(ColorChooser, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(OKButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(Cancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(ColorChooser, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(OKButton)
                    .add(Cancel))
                .addContainerGap())
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void OKButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OKButtonActionPerformed
        // Reads the chooser's current selection. This is the only place color changes after the
        // constructor.
        color = ColorChooser.getColor();
        dispose();
    }//GEN-LAST:event_OKButtonActionPerformed

    private void CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
        dispose();
    }//GEN-LAST:event_CancelActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton Cancel;
    private javax.swing.JColorChooser ColorChooser;
    private javax.swing.JButton OKButton;
    // End of variables declaration//GEN-END:variables

}
