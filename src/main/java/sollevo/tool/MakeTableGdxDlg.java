/*
 * Dialog that turns a table pasted into the main window's data area into a GAMS source and runs
 * GAMS to write it as a .gdx file. getTableData splits the text on the chosen delimiter into the
 * shared GdxData. ShowTable opens ShowTableDlg on that same object, whose edits go back to the
 * data area and are reparsed on the next click. MakeGdx checks the name, reads dotted row and
 * column labels into sets, emits Set and Table statements with $GDXOUT/$UNLOAD lines, saves
 * name.gms beside the chosen .gdx and starts ExecGams. setGdxOutput reads the run's .lst and needs
 * the curdir and gdx.name that MakeGdx sets.
 */
package sollevo.tool;

import sollevo.main.Sollevo;
import sollevo.run.ExecGams;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class MakeTableGdxDlg extends JDialog {
    /**
     * Shared with ShowTableDlg, whose Save and Trim write the table back into the data area that
     * getTableData rereads.
     */
    GdxData gdx;
    JInternalFrame DataFrame;
    Sollevo main;
    String SCR =  String.format("%n");
    char CR = String.format("%n").charAt(0);
    /**
     * Directory of the chosen .gdx path, set in MakeGdx; the .gms is written there, GAMS runs
     * there and setGdxOutput looks for the .lst there, so it is null until a MakeGdx run reaches
     * the save step.
     */
    String curdir;
    
    /** Creates new form MakeTableGdxDlg */
    public MakeTableGdxDlg(Sollevo main, boolean modal) {
        super(main, modal);
        initComponents();
        // The data frame and area belong to the main window; gdx wraps that same area, so the
        // preview dialog's write-back appears there.
        DataFrame = main.DataFrame;
        this.main = main;
        gdx = new GdxData(main.DataArea);
    }

    /**
     * Parses the data area into gdx.tablearray. Lines are cut at each newline, with or without a CR
     * before it (the area holds bare newlines, and SCR where it was rewritten), and cells on the
     * chosen delimiter regex. Rows shorter than the widest are padded with empty strings, so the
     * array is always rowlen by collen. Example: "a,b,c" and "x,y" give collen 3, and row two
     * becomes x, y, "". An empty area shows a message and leaves the previous table in place.
     */
    void getTableData(){
        gdx.tabletext = main.DataArea.getText();
        if(gdx.tabletext.length() == 0){
            JOptionPane.showMessageDialog(main,"I don't have table data.");
            return;
        }  
        // A trailing newline adds no row because split drops trailing empty strings; a blank line
        // inside the text becomes a row with one empty cell.
        String [] lines = gdx.tabletext.split("\r?\n");
        // The regex form of the delimiter is set here from the radio group, replacing the literal
        // form ShowTable stores; with "\s+" a line such as "  a b" splits into "", a, b, so
        // leading spaces give an empty first cell.
        if(SpaceButton.isSelected()) gdx.delimiter = "\\s+";
        if(TabButton.isSelected()) gdx.delimiter = "\\t";
        if(CommaButton.isSelected()) gdx.delimiter = "," ;
        gdx.rowlen = lines.length;
        String [][] tmparray = new String[gdx.rowlen][];
        gdx.collen = 0;
        for(int i=0;i<= gdx.rowlen-1;i++){
            // split also drops trailing empty cells, so "a,b,," gives two cells and the padding
            // below restores the full width.
            tmparray[i]= lines[i].split(gdx.delimiter);
            if(tmparray[i].length>gdx.collen) gdx.collen = tmparray[i].length;
        }
        gdx.tablearray = new String[gdx.rowlen][gdx.collen];
        for(int i=0;i<=gdx.rowlen-1;i++){
            for(int j=0;j<=gdx.collen-1;j++){
                if(tmparray[i].length <= j) gdx.tablearray[i][j] = "" ;
                else gdx.tablearray[i][j] = tmparray[i][j] ;
            }
        }
    }

    /**
     * Depends on curdir and gdx.name from the last MakeGdx call, and rereads the whole .lst into
     * the output area on each call.
     */
    public void setGdxOutput(){
        // Here, I try to show the Error or Warning in the result of gams run
        // to realize this we check <filename>.lst file to get the running status.
        main.OutputArea.setText("");
        String lstfilepath = curdir+gdx.name+".lst";
        File file = new File(lstfilepath);
        InputStreamReader fr = null;
        try {
            String encoding = main.getEncoding(file);
            // With BaseEncoding "Default" the charset detected by main.getEncoding is used,
            // falling back to JISAutoDetect when it finds none; any other setting names the
            // charset directly.
            if (main.init.BaseEncoding.equals("Default")) {
                if (encoding != null) {
                    fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), encoding);
                } else {
                    fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), "JISAutoDetect");
                }
            } else {
                fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), main.init.BaseEncoding);
            }

        	
            BufferedReader br = new BufferedReader(fr);

            String line;
            // readLine strips line endings, so each line gets the platform separator back.
            while ((line = br.readLine()) != null) {
                main.OutputArea.append(line+SCR);
            }
            br.close();
            // Brings the output frame forward; a vetoed selection is only logged, as the text is
            // already in place.
            main.OutputFrame.setSelected(true);       	
        } catch (IOException ex) {
                Logger.getLogger(MakeTableGdxDlg.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(main, "OutputFile missing. "+SCR+
                    "-> "+file.getAbsolutePath());
        } catch (PropertyVetoException ex) {
                Logger.getLogger(MakeTableGdxDlg.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Delimiter = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        TableName = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        CommentTable = new javax.swing.JTextField();
        TabButton = new javax.swing.JRadioButton();
        SpaceButton = new javax.swing.JRadioButton();
        jLabel3 = new javax.swing.JLabel();
        CommaButton = new javax.swing.JRadioButton();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        ShowTable = new javax.swing.JButton();
        Cancel = new javax.swing.JButton();
        MakeGdxFile = new javax.swing.JButton();

        // Closing by the window frame only disposes the dialog, unlike Cancel, which also
        // un-maximizes and hides the data frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Make Table for Gdx");
        setResizable(false);

        jLabel1.setText("TableName");

        jLabel2.setText("Comment");

        // All three radio buttons sit in one group with Tab preselected, so one of them is on when
        // the parser reads them.
        Delimiter.add(TabButton);
        TabButton.setSelected(true);
        TabButton.setText("Tab");

        Delimiter.add(SpaceButton);
        SpaceButton.setText("Space");

        jLabel3.setText("Delimiter");

        Delimiter.add(CommaButton);
        CommaButton.setText("Comma");

        jLabel4.setText("Before you push create button, you have to paste the data");

        jLabel5.setText("on the Data Frame.");

        ShowTable.setText("ShowTable");
        ShowTable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ShowTableActionPerformed(evt);
            }
        });

        Cancel.setText("Cancel");
        Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });

        MakeGdxFile.setText("MakeGdx");
        MakeGdxFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MakeGdxFileActionPerformed(evt);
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
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(TableName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 155, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(jLabel2)
                        .add(18, 18, 18)
                        .add(CommentTable, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(jLabel3)
                        .add(18, 18, 18)
                        .add(TabButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(SpaceButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(CommaButton))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(jLabel5)
                        .add(jLabel4)))
                .add(35, 35, 35))
            .add(layout.createSequentialGroup()
                .add(99, 99, 99)
                .add(ShowTable)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(MakeGdxFile)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(Cancel)
                .addContainerGap(34, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(TableName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(CommentTable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(19, 19, 19)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(TabButton)
                    .add(SpaceButton)
                    .add(jLabel3)
                    .add(CommaButton))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel4)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel5)
                .add(19, 19, 19)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ShowTable)
                    .add(MakeGdxFile)
                    .add(Cancel))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void CancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
        try {
            // The data frame is restored from maximized before it is hidden; a veto is logged and
            // the hiding still happens.
            DataFrame.setMaximum(false);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(MakeTableGdxDlg.class.getName()).log(Level.SEVERE, null, ex);
        }
        DataFrame.setVisible(false);
        dispose();
    }//GEN-LAST:event_CancelActionPerformed

    private void ShowTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ShowTableActionPerformed
        // These literal delimiters are replaced by getTableData with the regex form chosen from
        // the same buttons before anything reads them.
        if(TabButton.isSelected()) gdx.delimiter = "\t";
        if(SpaceButton.isSelected()) gdx.delimiter = " ";
        if(CommaButton.isSelected()) gdx.delimiter = ",";
        else gdx.compress = 0;
        // With an empty data area getTableData returns early and the preview shows the previous
        // table, or an empty grid on first use since rowlen and collen start at 0.
        getTableData();
        ShowTableDlg td = new ShowTableDlg(this,true,gdx);
        td.setLocationRelativeTo(this);
        // The preview is modal, so this call blocks until Save, Trim or Cancel closes it.
        td.setVisible(true);
    }//GEN-LAST:event_ShowTableActionPerformed

    private void MakeGdxFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_MakeGdxFileActionPerformed
        // The name becomes the GAMS table identifier and the base name of the .gms and .lst files,
        // so only letters and digits are accepted; any other character stops here before parsing.
        gdx.name = TableName.getText() ;
        for(int i=0;i<gdx.name.length();i++){
            if(!Character.isLetterOrDigit(gdx.name.charAt(i))) {
                JOptionPane.showMessageDialog(main, "The name includes some inappropriate letters.");
                return;
            }
        }
        gdx.comment = CommentTable.getText();
        getTableData();
        // make label info.
        int maxlabel = 5 ;
        int maxdim = 1000 ;
        // One spare row takes the label past maxdim that is stored before the count check rejects it.
        String [][] rowlabel = new String[maxdim+1][maxlabel];
        String [][] collabel = new String[maxdim+1][maxlabel];
        int cldim = 0 ;
        int clabel = 0 ;
        // Column 0 of the header row is the corner and is skipped. Each header is split on dots
        // into label parts: headers a.x, a.y, b.x give collabel rows (a,x), (a,y), (b,x), with
        // cldim 3 and clabel 2.
        for(int i=1;i<= gdx.collen-1;i++){
            if(gdx.tablearray[0][i]==null) {
                JOptionPane.showMessageDialog(main,"Null column label detected!");
                return;
            }
            // Empty parts at the end are dropped by split, so "a." counts as one part.
            String [] terms = gdx.tablearray[0][i].split("\\.");
            int tnum = terms.length;
            if(tnum>maxlabel) {
                JOptionPane.showMessageDialog(main,"Too many col label numbers!");
                return;
            }
            for(int j=0;j<=tnum-1;j++){
                terms[j] = terms[j].trim();
                collabel[cldim][j] = terms[j];
            }
            // cldim counts headers; the 1001st is stored in the spare row and then rejected.
            if( ++cldim > maxdim){
                JOptionPane.showMessageDialog(main,"Too many col label numbers!");
                return;
            }
            // Every header must have as many parts as the first one, since each part position
            // becomes one index of the table.
            if(clabel>0){
                if(clabel!=tnum){
                    JOptionPane.showMessageDialog(main,"Column dimension is not consistent!");
                    return;
                }
            }
            else{
                clabel = tnum;
            }
        }
        // clabel is still 0 here when the table has no column after the label column.
        if(clabel==0) {
            JOptionPane.showMessageDialog(main,"No column label!");
            return;
        }
        int rldim = 0 ;
        int rlabel = 0 ;
        // Row labels come from column 0 of every row below the header and follow the same rules as
        // the columns.
        for(int i=1;i<= gdx.rowlen-1;i++){
            if(gdx.tablearray[i][0]==null) {
                JOptionPane.showMessageDialog(main,"Null row label detected!");
                return;
            }
            String [] terms = gdx.tablearray[i][0].split("\\.");
            int tnum = terms.length;
            if(tnum>maxlabel) {
                JOptionPane.showMessageDialog(main,"Too many row label numbers!");
                return;
            }
            for(int j=0;j<=tnum-1;j++){
                terms[j] = terms[j].trim();
                rowlabel[rldim][j] = terms[j];
            }
            if( ++rldim > maxdim){
                JOptionPane.showMessageDialog(main,"Too many row label numbers!");
                return;
            }
            if(rlabel>0){
                if(rlabel!=tnum){
                    JOptionPane.showMessageDialog(main,"Row dimension is not consistent!");
                    return;
                }
            }
            else{
                rlabel = tnum;
            }
        }
        if(rlabel==0) {
            JOptionPane.showMessageDialog(main,"No row label!");
            return;
        }
        // delete redundant label
        int flag=0;
        String [][] srowlabel = new String[maxdim][maxlabel];
        int [] rnum = new int[rlabel];
        // For each part position j, distinct values are kept in first-seen order in
        // srowlabel[..][j], with rnum[j] as their count. Example: rows (a,x), (a,y), (b,x) give
        // position 0 the values a, b and position 1 the values x, y.
        for(int j=0;j<=rlabel-1;j++){
            rnum[j] = 0;
            for(int i=0;i<=rldim-1;i++){
                flag = 0;
                for(int k=0;k<=rnum[j]-1;k++){
                    if(rowlabel[i][j].equals(srowlabel[k][j])){
                        flag = 1;
                    }
                }
                if(flag != 1){
                    srowlabel[rnum[j]][j] = rowlabel[i][j];
                    rnum[j]++;
                }
            }
        }
        String [][] scollabel = new String[maxdim][maxlabel];
        int [] cnum = new int[clabel];
        // Same first-seen de-duplication for the column parts, counted in cnum.
        for(int j=0;j<=clabel-1;j++){
            cnum[j] = 0;
            for(int i=0;i<=cldim-1;i++){
                flag = 0;
                for(int k=0;k<=cnum[j]-1;k++){
                    if(collabel[i][j].equals(scollabel[k][j])){
                        flag = 1;
                    }
                }
                if(flag != 1){
                    scollabel[cnum[j]][j] = collabel[i][j];
                    cnum[j]++;
                }
            }
        }
        // write the GAMS source lines
        String [] rlstr = new String[] {"i","k","m","o","q"};
        // Row and column positions get separate index names, so no set name is shared between the
        // two axes.
        String [] clstr = new String[] {"j","l","n","p","r"};
        String data = "**************************************"+SCR;
        // The banner names the target file and the time from main.getTime().
        data += "**  "+gdx.name+".gdx "+main.getTime()+SCR;
        data += "**************************************"+SCR;
        data += "Set "+SCR;
        // Each part position becomes one set, e.g. "    i row_0 /a, b/" for the example above; row
        // sets come first, then column sets, all in one Set statement closed by the ";" below.
        for(int j=0;j<=rlabel-1;j++){
            data += "    "+rlstr[j]+" row_"+j+" /";
            for(int k=0;k<=rnum[j]-1;k++){
                if(k<rnum[j]-1) data += srowlabel[k][j] + ", ";
                else data += srowlabel[k][j];
            }
            data += "/" +SCR;
        }
        for(int j=0;j<=clabel-1;j++){
            data += "    "+clstr[j]+" column_"+j+" /";
            for(int k=0;k<=cnum[j]-1;k++){
                if(k<cnum[j]-1) data += scollabel[k][j] + ", ";
                else data += scollabel[k][j];
            }
            data += "/" +SCR;
        }
        data += ";" +SCR;
        // The domain lists row indices, then column indices: with one row part and two column
        // parts this gives "Table name(i,j,l) " followed by the comment.
        data += "Table "+gdx.name+"(" ;
        for(int i=0;i<=rlabel-1;i++) data += rlstr[i] +",";
        for(int i=0;i<=clabel-2;i++) data += clstr[i] +",";
        data += clstr[clabel-1];
        data += ") ";
        data += gdx.comment +SCR;
        // celllen[j] is the widest cell in column j, at least 1, as a width of 0 is no format. Each
        // cell is right-aligned to that width plus one space, and [0][0] becomes blanks of the same
        // width, so values line up under their column labels. Example: widths 1 and 3 turn row b,7
        // into "b   7 ".
        int [] celllen = new int[gdx.collen];
        for(int j=0;j<=gdx.collen-1;j++){
            celllen[j] = 1;
            for(int i=0;i<=gdx.rowlen-1;i++){
                if(gdx.tablearray[i][j].length()>celllen[j]) celllen[j] = gdx.tablearray[i][j].length();
            }
        }
        for(int i=0;i<=gdx.rowlen-1;i++){
            for(int j=0;j<=gdx.collen-1;j++){
                if(i==0 && j==0 ){
                    for(int k=0;k<=celllen[j]-1;k++){
                        data += " " ;
                    }
                } 
                else{
                    data += String.format("%"+celllen[j]+"s ",gdx.tablearray[i][j]);
                }
            }
            data += SCR;
        }
        data += ";" +SCR;
        flag=0;
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(new File(main.init.SourceDir));
        // The save dialog reopens, suggesting name.gdx each time, until the text after the chosen
        // path's last dot starts with gdx, e.g. out.gdx passes and out.txt is rejected; cancelling
        // returns with nothing saved.
        while(flag==0){
            File file = new File(gdx.name+".gdx");
            fc.setSelectedFile(file);
            int ret = fc.showSaveDialog(main);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            if (ret != JFileChooser.APPROVE_OPTION)return;
            file = fc.getSelectedFile();
            gdx.filename = file.getAbsolutePath();
            String [] terms = gdx.filename.split("\\.");
            if(terms[terms.length-1].startsWith("gdx")) flag = 1;
            else JOptionPane.showMessageDialog(main,"You set the extention other than \"gdx\". Should be changed.");
        }
        // GAMS dollar-control lines: the first opens the chosen gdx file at compile time, $UNLOAD
        // writes the table symbol into it, and the bare $GDXOUT closes it.
        data += "$GDXOUT "+ gdx.filename + SCR;
        data += "$UNLOAD "+ gdx.name + SCR;
        data += "$GDXOUT" + SCR;
        // The full source is shown in the log area before it is saved.
        main.LogArea.setText(data);

        // save the Gams File
        curdir = main.init.getFileDir(gdx.filename);
        String gamsfilepath = curdir+gdx.name+".gms";
        File file = new File(gamsfilepath);
        try {
            // FileWriter uses the default charset; a failure is logged and reported, and GAMS is
            // not run.
            FileWriter filewriter = new FileWriter(file);
            filewriter.write(data);
            filewriter.close();
        } catch (IOException ex) {
            Logger.getLogger(MakeTableGdxDlg.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(main,"Gams file cannot be saved normally!");
            return;
        }
        // The command is the GAMS path, the .gms path, -lo=3 to send the log to standard output,
        // and -curdir so the run's working directory is the .gdx folder, where name.lst is then
        // expected.
        String com = main.init.GamsPath+" "+gamsfilepath;
        com += " -lo=3";
        com += " -curdir="+curdir;
        ExecGams execgams = new ExecGams(main, com, 2, 0);
        main.LogArea.append(SCR+"********** Making Gdx File *********"+SCR);
        try {
            // The log frame is brought forward before the run starts; a veto is only logged.
            main.LogFrame.setSelected(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(Sollevo.class.getName()).log(Level.SEVERE, null, ex);
        }
        // GAMS is started last, once the .gms is on disk and the log banner is in place.
        execgams.start();
    }//GEN-LAST:event_MakeGdxFileActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton Cancel;
    private javax.swing.JRadioButton CommaButton;
    private javax.swing.JTextField CommentTable;
    private javax.swing.ButtonGroup Delimiter;
    private javax.swing.JButton MakeGdxFile;
    private javax.swing.JButton ShowTable;
    private javax.swing.JRadioButton SpaceButton;
    private javax.swing.JRadioButton TabButton;
    private javax.swing.JTextField TableName;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    // End of variables declaration//GEN-END:variables
    
}
