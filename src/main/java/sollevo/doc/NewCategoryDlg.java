/*
 * Asks for one line of text in a small modal dialog: a labelled text field above OK and Cancel
 * buttons. The constructor only builds the widgets, so the field starts empty for each new dialog.
 * Both button handlers end by disposing the dialog, and only the OK handler copies the field into
 * the public Name. The caller reads Name once setVisible returns.
 */
package sollevo.doc;

/**
 * Modal dialog asking for the name of a new keyword category. Name holds the text on OK and ""
 * on Cancel or when the window is closed.
 */
public class NewCategoryDlg extends javax.swing.JDialog {

    /**
     * Pressing OK with an empty field also leaves "", so "" stands both for no input and for no
     * choice.
     */
    public String Name = "";

    /** Creates new form NewCategoryDlg */
    public NewCategoryDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // No other state is set, and Name keeps its initial "" until OK is pressed.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        CategoryName = new javax.swing.JTextField();
        OKButton = new javax.swing.JButton();
        Cancel = new javax.swing.JButton();

        // Closing the window disposes the dialog without running either handler, so Name stays as
        // it was.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("New Category");

        jLabel1.setText("Category Name");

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
        // Horizontally, the label and the field share one row, and the two 81-pixel buttons sit
        // right-aligned in the row below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(CategoryName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(OKButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(Cancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, the extra height goes into the bottom gap, so both rows stay at the top when
        // the dialog is enlarged.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(CategoryName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(OKButton)
                    .add(Cancel))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void OKButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OKButtonActionPerformed
        // Takes the text exactly as typed, and leading and trailing spaces are kept.
        Name = CategoryName.getText();
        dispose();
    }//GEN-LAST:event_OKButtonActionPerformed

    private void CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
        // Leaves Name unchanged, which for a fresh dialog is "".
        dispose();
    }//GEN-LAST:event_CancelActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton Cancel;
    private javax.swing.JTextField CategoryName;
    private javax.swing.JButton OKButton;
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables

}
