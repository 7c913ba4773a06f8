/*
 * Modal preview that shows a GdxData table in an editable JTable and can write it back. The
 * constructor copies tablearray into a DefaultTableModel. Save copies every cell back over
 * tablearray; Trim keeps only the selected cells, moved to the top-left, and shrinks rowlen and
 * collen. Both then call updateDataArea, so the shared text area holds the result before the
 * dialog closes. Cancel closes without touching gdx.
 */
package sollevo.tool;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ShowTableDlg extends javax.swing.JDialog {
    DefaultTableModel tm;
    JTable GdxTable;
    String SCR =  String.format("%n");
    GdxData gdx;
    /** Creates new form ShowTableDlg */
    public ShowTableDlg(javax.swing.JDialog parent, boolean modal,GdxData gdx) {
        super(parent, modal);
        initComponents();
	this.gdx = gdx;
	// The model is sized from gdx, which the caller must have parsed first; no column names are
	// given, so the default A, B, C headers show.
	tm = new DefaultTableModel(gdx.rowlen, gdx.collen);
	GdxTable = new JTable(tm);
	ScrollPane.add(GdxTable);
	for(int i=0;i<=gdx.rowlen-1;i++){
	    for(int j=0;j<=gdx.collen-1;j++){
                tm.setValueAt(gdx.tablearray[i][j],i,j);
	    }
	}
	GdxTable.setCellSelectionEnabled(true);
        // Auto-resize is off so each column keeps its width and wide tables scroll sideways
        // instead of squeezing.
        GdxTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        ScrollPane.setViewportView(GdxTable);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        OKButton = new javax.swing.JButton();
        ScrollPane = new javax.swing.JScrollPane();
        Trimming = new javax.swing.JButton();
        Cancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Gdx Table");

        OKButton.setText("Save");
        OKButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OKButtonActionPerformed(evt);
            }
        });

        Trimming.setText("Trim");
        Trimming.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TrimmingActionPerformed(evt);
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
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(ScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 701, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(447, Short.MAX_VALUE)
                .add(Trimming)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(OKButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(Cancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(17, 17, 17)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(Trimming)
                    .add(Cancel)
                    .add(OKButton))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(ScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE))
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void OKButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_OKButtonActionPerformed
        // A cell still being edited is stopped first, so the value typed into it is kept.
        if(GdxTable.isEditing()) GdxTable.getCellEditor().stopCellEditing();
        for(int i=0;i<=gdx.rowlen-1;i++){
	    for(int j=0;j<=gdx.collen-1;j++){
                // Cells are read from the table, so edits replace the parsed text while the size
                // stays the same.
                gdx.tablearray[i][j] = String.valueOf(GdxTable.getValueAt(i,j));
	    }
	}
        // The text area is rewritten with the parsed delimiter, so the next parse of it sees the
        // edited values.
        gdx.updateDataArea();
        dispose();
    }//GEN-LAST:event_OKButtonActionPerformed

    private void TrimmingActionPerformed(ActionEvent evt) {//GEN-FIRST:event_TrimmingActionPerformed
        int startrow=-1, startcol=-1, endrow=-1, endcol=-1;
        if(GdxTable.isEditing()) GdxTable.getCellEditor().stopCellEditing();
        for(int i=0;i<=gdx.rowlen-1;i++){
            for(int j=0;j<=gdx.collen-1;j++){
                // isCellSelected is true where a selected row meets a selected column, so the
                // first hit in this row-major scan has the smallest selected row and column and
                // the last hit the largest. Example: rows 2-3 with columns 1-2 selected copy (2,1)
                // to (0,0) and (3,2) to (1,1), giving a 2 by 2 table.
                if(GdxTable.isCellSelected(i,j)){
                    if(startrow==-1) startrow = i;
                    if(startcol==-1) startcol = j;
                    // Values come from the table, not tablearray, so writing the shifted block
                    // over tablearray in place loses nothing still to be read.
                    gdx.tablearray[i-startrow][j-startcol] = String.valueOf(GdxTable.getValueAt(i,j));
                    endrow = i;
                    endcol = j;
                }
	    }
	}
        // With no selection the edits are still copied back, but the text area is not rewritten
        // and the dialog stays open.
        if(startrow<0 || startcol<0) {
            JOptionPane.showMessageDialog(this, "No cell selected.");
            for(int i=0;i<=gdx.rowlen-1;i++){
	        for(int j=0;j<=gdx.collen-1;j++){
                    gdx.tablearray[i][j] = String.valueOf(GdxTable.getValueAt(i,j));
	        }
	    }
            return;
        }
        // The new size comes from the last selected cell; tablearray keeps its old dimensions and
        // only its first rowlen by collen cells are used from now on.
        gdx.collen = endcol-startcol+1;
        gdx.rowlen = endrow-startrow+1;
        gdx.updateDataArea();
        dispose();
    }//GEN-LAST:event_TrimmingActionPerformed

    private void CancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
       // Closing here leaves gdx and the text area as they were, and any cell edits are discarded.
       dispose();
    }//GEN-LAST:event_CancelActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton Cancel;
    private javax.swing.JButton OKButton;
    private javax.swing.JScrollPane ScrollPane;
    private javax.swing.JButton Trimming;
    // End of variables declaration//GEN-END:variables

}
