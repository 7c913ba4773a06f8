package sollevo.edit;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Dialog that checks (), [] and {} in the target's selected text, or in the whole text when
 * nothing is selected. The checked text stands in TextArea, where it can be edited and checked
 * again; Apply puts it back in place of what was checked and sets updateflag to 1.
 */
public class ParenCheckDlg extends javax.swing.JDialog {
    static final String OPEN  = "([{";
    static final String CLOSE = ")]}";
    JTextComponent target;
    /**
     * start and end bound the checked span of the target's document.
     */
    int start, end;
    public int updateflag = 0;

    /** Creates new form ParenCheckDlg */
    public ParenCheckDlg(java.awt.Frame parent, boolean modal, JTextComponent target) {
        super(parent, modal);
        initComponents();
        this.target = target;
        TextArea.setFont(target.getFont());
        start = target.getSelectionStart();
        end = target.getSelectionEnd();
        if (start == end) {
            start = 0;
            end = target.getDocument().getLength();
        }
        try {
            TextArea.setText(target.getDocument().getText(start, end - start));
        } catch (BadLocationException ex) {
            Logger.getLogger(ParenCheckDlg.class.getName()).log(Level.SEVERE, null, ex);
        }
        TextArea.setCaretPosition(0);
        MessageArea.setText(check(TextArea.getText()));
    }

    /**
     * Returns one line for each closing bracket without an opener, each mismatched pair and each
     * opener left open, with line and column counted from 1, or that all are balanced. Comments
     * are skipped by the rules of Sollevo.setCommentLine: lines starting with '*', the rest of a
     * line from the $eolcom marker on, and the lines from $ontext through $offtext. Text in single
     * or double quotes on one line is skipped too.
     */
    String check(String text) {
        String[] lines = text.split("\n", -1);

        // A $ontext block is a comment only once its $offtext line is reached, as in
        // setCommentLine, where a later $ontext moves the start of the pending block.
        boolean[] comment = new boolean[lines.length];
        int ontext = -1;
        for (int i = 0; i <= lines.length - 1; i++) {
            if (lines[i].toLowerCase().startsWith("$ontext")) ontext = i;
            if (lines[i].toLowerCase().startsWith("$offtext")) {
                if (ontext >= 0) for (int j = ontext; j <= i; j++) comment[j] = true;
                ontext = -1;
            }
        }

        StringBuilder report = new StringBuilder();
        // Each open bracket is held as {kind, line, column}, kind being its index in OPEN.
        ArrayList<int[]> open = new ArrayList<int[]>();
        String eolc = "";
        for (int i = 0; i <= lines.length - 1; i++) {
            String line = lines[i];
            if (line.toLowerCase().startsWith("$eolcom")) {
                String[] terms = line.split("\\s+");
                if (terms.length >= 2 && terms[1].length() > 0) eolc = terms[1];
            }
            if (comment[i] || line.startsWith("*")) continue;
            int compos;
            if (eolc.length() > 0 && (compos = line.indexOf(eolc)) >= 0) line = line.substring(0, compos);

            char quote = 0;
            for (int k = 0; k <= line.length() - 1; k++) {
                char c = line.charAt(k);
                if (quote != 0) {
                    if (c == quote) quote = 0;
                    continue;
                }
                if (c == '\'' || c == '"') {
                    quote = c;
                    continue;
                }
                int kind = OPEN.indexOf(c);
                if (kind >= 0) {
                    open.add(new int[] {kind, i + 1, k + 1});
                    continue;
                }
                kind = CLOSE.indexOf(c);
                if (kind < 0) continue;
                if (open.isEmpty()) {
                    report.append(String.format("Line %d, column %d: '%c' has no opening bracket.%n", i + 1, k + 1, c));
                    continue;
                }
                // A closer of another kind ends the innermost opener all the same.
                int[] o = open.remove(open.size() - 1);
                if (o[0] != kind) {
                    report.append(String.format("Line %d, column %d: '%c' does not match '%c' at line %d, column %d.%n",
                            i + 1, k + 1, c, OPEN.charAt(o[0]), o[1], o[2]));
                }
            }
        }
        for (int[] o : open) {
            report.append(String.format("Line %d, column %d: '%c' is not closed.%n", o[1], o[2], OPEN.charAt(o[0])));
        }
        if (report.length() == 0) return "All brackets are balanced.";
        return report.toString();
    }

    /**
     * Puts TextArea's text in place of the checked span of the target. The span then covers the new
     * text, so a later Apply replaces it again.
     */
    void apply() {
        Document doc = target.getDocument();
        String text = TextArea.getText();
        try {
            doc.remove(start, end - start);
            doc.insertString(start, text, null);
        } catch (BadLocationException ex) {
            Logger.getLogger(ParenCheckDlg.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        end = start + text.length();
        updateflag = 1;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        TextArea = new javax.swing.JTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        MessageArea = new javax.swing.JTextArea();
        CheckButton = new javax.swing.JButton();
        ApplyButton = new javax.swing.JButton();
        Cancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Paren Check");

        TextArea.setColumns(60);
        TextArea.setRows(20);
        jScrollPane1.setViewportView(TextArea);

        MessageArea.setColumns(60);
        MessageArea.setEditable(false);
        MessageArea.setRows(5);
        jScrollPane2.setViewportView(MessageArea);

        CheckButton.setText("Check");
        CheckButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CheckButtonActionPerformed(evt);
            }
        });

        ApplyButton.setText("Apply");
        ApplyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ApplyButtonActionPerformed(evt);
            }
        });

        Cancel.setText("Close");
        Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                    .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(CheckButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(ApplyButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 300, Short.MAX_VALUE)
                        .add(Cancel)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(CheckButton)
                    .add(ApplyButton)
                    .add(Cancel))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void CheckButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CheckButtonActionPerformed
        MessageArea.setText(check(TextArea.getText()));
    }//GEN-LAST:event_CheckButtonActionPerformed

    private void ApplyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ApplyButtonActionPerformed
        apply();
    }//GEN-LAST:event_ApplyButtonActionPerformed

    private void CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
        dispose();
    }//GEN-LAST:event_CancelActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton ApplyButton;
    private javax.swing.JButton Cancel;
    private javax.swing.JButton CheckButton;
    private javax.swing.JTextArea MessageArea;
    public javax.swing.JTextArea TextArea;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    // End of variables declaration//GEN-END:variables

}
