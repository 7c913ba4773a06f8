/*
 * A dialog built by the generated initComponents that takes the shared Initialize for its version
 * text, stacks four labels and an OK button in one column, and disposes itself either on OK or
 * when the window is closed.
 */
package sollevo.support;

import sollevo.main.Initialize;

/**
 * Shows the version and the lines the Log frame shows at start. OK closes it.
 */
public class VersionDlg extends javax.swing.JDialog {
    Initialize init;

    /** Creates new form VersionDlg */
    public VersionDlg(java.awt.Frame parent, boolean modal, Initialize init) {
        super(parent, modal);
        // Must be set before initComponents runs, because building the first label reads init.ver;
        // in the other order that read would meet a null init.
        this.init = init;
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        VersionLabel = new javax.swing.JLabel();
        CopyrightLabel = new javax.swing.JLabel();
        MailLabel = new javax.swing.JLabel();
        WebLabel = new javax.swing.JLabel();
        OKButton = new javax.swing.JButton();

        // Closing the window frees the dialog just as OK does, so no hidden dialog is left behind.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Version");

        // Style 1 is Font.BOLD, and at 18 points the version line stands out above the smaller
        // labels beneath it.
        VersionLabel.setFont(new java.awt.Font("Dialog", 1, 18));
        VersionLabel.setText("SolleVo "+init.ver);

        // The three labels below the version line hold fixed text only, and nothing in the dialog
        // reads them back.
        CopyrightLabel.setText("(C) Sollevo Developer, 2009-2010");

        MailLabel.setText("developer@sollevo.example");

        WebLabel.setText("http://www.sollevo.example/sollevo/");

        OKButton.setText("OK");
        OKButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OKButtonActionPerformed(evt);
            }
        });

        // GroupLayout here comes from the swing-layout library, not javax.swing. Horizontally all
        // labels line up on the left and OK is pushed to the right edge, with a closing gap that
        // prefers 30 and may stretch without limit.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(VersionLabel)
                    .add(CopyrightLabel)
                    .add(MailLabel)
                    .add(WebLabel)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, OKButton))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        // Vertically the parts stack in order, with fixed 18-pixel gaps after the version line and
        // before OK, and related spacing between the three small labels.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(VersionLabel)
                .add(18, 18, 18)
                .add(CopyrightLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(MailLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(WebLabel)
                .add(18, 18, 18)
                .add(OKButton)
                .addContainerGap())
        );
        // pack sizes the dialog to the preferred sizes the layout computes, so no fixed size is
        // set anywhere.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void OKButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OKButtonActionPerformed
        // dispose releases the window; for a modal dialog the code that showed it resumes after
        // this point.
        dispose();
    }//GEN-LAST:event_OKButtonActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel CopyrightLabel;
    private javax.swing.JLabel MailLabel;
    private javax.swing.JButton OKButton;
    private javax.swing.JLabel VersionLabel;
    private javax.swing.JLabel WebLabel;
    // End of variables declaration//GEN-END:variables

}
