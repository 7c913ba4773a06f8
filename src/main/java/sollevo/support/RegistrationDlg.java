package sollevo.support;

import javax.swing.JTextArea;

import sollevo.main.Initialize;

/**
 * Registers a login name at the update server. OK sends "regist <name>" and writes the reply
 * into the log area; a reply not starting with "Error" keeps the name in init.loginname, saves
 * the config and closes the dialog. Check Update later logs in with that name.
 */
public class RegistrationDlg extends javax.swing.JDialog {
    Initialize init;
    JTextArea LogArea;
    String SCR = String.format("%n");

    /** Creates new form RegistrationDlg */
    public RegistrationDlg(java.awt.Frame parent, boolean modal, Initialize init, JTextArea LogArea) {
        super(parent, modal);
        this.init = init;
        this.LogArea = LogArea;
        initComponents();
        NameField.setText(init.loginname);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        NameLabel = new javax.swing.JLabel();
        NameField = new javax.swing.JTextField();
        MessageLabel = new javax.swing.JLabel();
        OKButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Registration");

        NameLabel.setText("Login Name");

        MessageLabel.setText(" ");

        OKButton.setText("OK");
        OKButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OKButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(NameLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(NameField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                    .add(MessageLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(OKButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(CancelButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(NameLabel)
                    .add(NameField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(MessageLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(OKButton)
                    .add(CancelButton))
                .addContainerGap())
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * An empty name is refused in the dialog. When the server cannot be reached, Network has
     * written the reason into the log area and the dialog stays open.
     */
    private void OKButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OKButtonActionPerformed
        String name = NameField.getText().trim();
        if(name.equals("")) {
            MessageLabel.setText("Enter a login name.");
            return;
        }
        Network net = new Network(LogArea, init);
        if(net.NetStart() == 0) {
            MessageLabel.setText("Cannot connect: see the Log frame.");
            return;
        }
        net.WriteNet("regist "+name);
        String rec = net.ReadNet();
        net.WriteNet("logout");
        net.NetClose();

        LogArea.append(rec+SCR);
        if(rec.startsWith("Error")) {
            MessageLabel.setText(rec);
            return;
        }
        init.loginname = name;
        init.SaveConfig();
        dispose();
    }//GEN-LAST:event_OKButtonActionPerformed

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton CancelButton;
    private javax.swing.JLabel MessageLabel;
    private javax.swing.JTextField NameField;
    private javax.swing.JLabel NameLabel;
    private javax.swing.JButton OKButton;
    // End of variables declaration//GEN-END:variables

}
