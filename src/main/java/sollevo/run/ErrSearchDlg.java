/*
 * Parses the text of an output area into a list of errors and a table of numbered messages, then
 * lets the user step through the errors and jump to the matching output or source line. The
 * constructor splits the output into lines and records where each line starts. It then runs
 * setError, which collects error numbers from marker lines starting with "****" along with their
 * line numbers and files, and setMessage, which reads the numbered texts after an "Error Messages"
 * heading. Back and Next cycle through the errors, while to Source opens the error's file through
 * the shared Initialize source list, reading it from disk when it is not yet open. setError must
 * run before setMessage, because setMessage trims and rewrites the line texts it reads.
 */
package sollevo.run;

import sollevo.main.Initialize;
import sollevo.main.Sollevo;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Every array is sized once, in its field initializer: srcerr holds up to MaxError errors and
 * errtxt up to 300 messages.
 */
public class ErrSearchDlg extends javax.swing.JDialog {
    /**
     * Capacity of srcerr. setError aborts the whole search once the error count reaches this
     * value.
     */
    int MaxError=1000;
    SourceError[] srcerr=new SourceError[MaxError];
    /**
     * Each row is a pair: index 0 holds the message number as text, and index 1 holds the message
     * text ending in SCR. messpos counts the rows filled.
     */
    String[][] errtxt=new String[300][2];
    /**
     * errpos counts the filled entries of srcerr. Every lookup loop stops at errpos or messpos,
     * never at the array length.
     */
    int errpos=0,messpos=0;
    JTextArea OutputArea;
    /**
     * One-based index of the error on display. Each access uses srcerr[SearchLoc-1].
     */
    int SearchLoc=0;
    /**
     * SCR is the platform line separator. Return is its first character, which is used to find
     * line ends when scanning text character by character.
     */
    String SCR=String.format("%n"); String Return=String.valueOf(SCR.charAt(0));
    /**
     * Set to 1 when setError finds no errors or too many. The dialog has then already been
     * disposed by the constructor.
     */
    public int DisposeFlag=0;
    JTextPane SourceArea;
    Initialize init;String text;
    /**
     * One entry per output line, holding the line text and the offset in the output text where
     * that line starts.
     */
    ErrLineList[] outlines;
    JInternalFrame SourceFrame,OutputFrame;
    Frame parent;
    
    /** Creates new form ErrSearchDlg */
    public ErrSearchDlg(java.awt.Frame parent, boolean modal, JInternalFrame SourceFrame, JInternalFrame OutputFrame,
            JTextPane SourceArea, JTextArea OutputArea, Initialize init) {
        super(parent, modal);
        this.parent=parent; 
        initComponents();
        this.init=init;
        this.SourceFrame=SourceFrame; this.OutputFrame=OutputFrame;
        this.OutputArea=OutputArea;
        this.SourceArea=SourceArea;
        // Every slot is filled up front, so setError can write fields into srcerr[errpos+errcount]
        // without creating objects.
        for(int i=0;i<=MaxError-1;i++) srcerr[i]=new SourceError();
        text=OutputArea.getText();
        // The limit -1 keeps trailing empty lines, so there is one line for every line end.
        String[] lines=text.split(SCR,-1);
        // Because of the -1 limit, text that ends with a line separator yields a last, empty
        // element. That element gets no pos in the loop below, since no line end follows it.
        outlines=new ErrLineList[lines.length];
        
        for(int i=0;i<=lines.length-1;i++){
            outlines[i]=new ErrLineList();
            outlines[i].text=lines[i];
        }
        
        /*
        * Caputure the position of Return char in the output message
        */
        int lnum=0;
        // Each separator found marks the end of line lnum, so the line starts at the separator's
        // index minus the line's length. For "ab", SCR, "cd", SCR with a one-character SCR, the
        // separators are at 2 and 5, so pos is 0 and 3. With a two-character SCR only the first
        // character is matched, and the index still lands right after the line text.
        for(int i=0;i<=text.length()-1;i++){
            if(text.charAt(i)==Return.charAt(0)){
                outlines[lnum].pos=i-outlines[lnum].text.length();
                lnum++;
            }
        }
        
        /*
        * Set source length
        */
        for(int i=0;i<=init.SourceFilePos-1;i++) init.GamsSource[i].setLength();
        
        // A return of 1 means a dialog has already told the user there were no errors or too many.
        // The window is then disposed and the constructor stops before any error is shown.
        DisposeFlag=setError(text);
        if(DisposeFlag==1){
            dispose();
            return;
        }
        
        setMessage();
        MessageArea.setLineWrap(true);
        // Start at the first error. The block below fills the fields exactly as Next and Back do.
        SearchLoc=1;
        String num=String.valueOf(srcerr[SearchLoc-1].errornum);
        String line=String.valueOf(srcerr[SearchLoc-1].locallinenum);
        String gline=String.valueOf(srcerr[SearchLoc-1].globallinenum);
        // Moves the output caret to the start of the "****" line where this error was found.
        OutputArea.setCaretPosition(outlines[srcerr[SearchLoc-1].outlinenum].pos);
        ErrorNumber.setText("$"+num);
        LocalLine.setText(line);
        GlobalLine.setText(gline);
        SourceFileName.setText(init.getFileName(srcerr[SearchLoc-1].sourcefile));
        MessageArea.setText("");
        // Every message whose stored key equals the error number is appended.
        for(int i=0;i<=messpos-1;i++){
            if(errtxt[i][0].equals(num)){
                MessageArea.append(errtxt[i][1]);
            }
        }
    }
    
    /**
     * Reads the message section into errtxt and then copies each error's text into its srcerr
     * entry. flag counts blank lines seen after the heading, num is the number of the message
     * being built, and mesline is its text.
     */
    void setMessage(){
        int i,j,flag=0;
        String num="",mesline="";
        
        for(i=0;i<=outlines.length-1;i++){
            // Only lines below an "Error Messages" heading are parsed. Trimming rewrites outlines
            // in place.
            if(outlines[i].text.startsWith("Error Messages")){
                for(j=i+1;j<=outlines.length-1;j++){
                    outlines[j].text=outlines[j].text.trim();
                    // The first two blank lines are counted and skipped. Non-blank lines before or
                    // between them are still parsed as message lines.
                    if(flag<=1&&outlines[j].text.length()==0) flag++;
                    else{
                        // After two blank lines have been counted, the next blank line ends the
                        // section: the message being built is stored and the inner scan stops.
                        if(flag==2&&outlines[j].text.length()==0){
                            errtxt[messpos][0]=num;
                            errtxt[messpos][1]=mesline+SCR;
                            messpos++;
                            break;
                        }
                        String tmp=getNum(outlines[j].text);
                        // A line without a leading number continues the current message and is
                        // appended with no separator. For "140 Unknown symbol" followed by "in
                        // line", num becomes "140" and mesline becomes "Unknown symbol. in line".
                        if(tmp.length()==0) mesline=mesline+outlines[j].text;
                        else if(mesline.length()>0){           
                            errtxt[messpos][0]=num;
                            errtxt[messpos][1]=mesline+SCR;
                            num=tmp;
                            // tmp contains only digits, so as a regex it matches itself literally.
                            // The first match is the leading number that getNum found.
                            outlines[j].text=outlines[j].text.replaceFirst(tmp,"");
                            outlines[j].text=outlines[j].text.trim();
                            mesline=outlines[j].text+". ";
                            messpos++;
                        }
                        else{
                            num=tmp;
                            outlines[j].text=outlines[j].text.replaceFirst(tmp,"");
                            outlines[j].text=outlines[j].text.trim();
                            mesline=outlines[j].text+". ";
                        }
                    }
                }
            }
            // The outer scan stops after a section only when exactly one blank line was counted.
            // With flag at 2 it keeps looking for further headings, carrying over num, mesline and
            // flag.
            if(flag==1) break;
        }
        
        // Each error gets the text of the first message with the same number. An error with no
        // matching message keeps whatever its message field held.
        for(i=0;i<=errpos-1;i++){
            for(j=0;j<=messpos-1;j++){
                if(srcerr[i].errornum==Integer.valueOf(errtxt[j][0])){
                    srcerr[i].message=errtxt[j][1];
                    break;
                }
            }
        }
    }
    
    /**
     * Returns 0 when at least one error was recorded, and 1 after showing a dialog when there were
     * none or too many. text is not read; the scan works on outlines.
     */
    int setError(String text){
        
        // Errors with no "LINE" line after their marker are credited to the currently selected
        // source. CurrentSourceIndex is one-based, so it must be at least 1 here.
        String OrgSource=init.GamsSource[init.CurrentSourceIndex-1].abspath;
        for(int i=0;i<=outlines.length-1;i++){
            if(outlines[i].text.startsWith("****")){
                // Splitting on "$" and then on commas gives one piece per error number. For "****
                // $140,257   $8" the pieces are "****   ", "140", "257   " and "8". getNum skips
                // the first and yields 140, 257 and 8, which makes three errors on this output
                // line.
                String[] term=outlines[i].text.split("\\$");
                int errcount=0;
                for(int j=0;j<=term.length-1;j++){
                    String[] subterm=term[j].split(",");
                    for(int k=0;k<=subterm.length-1;k++){
                        String num=getNum(subterm[k]);
                        if(num.length()>0){
                            srcerr[errpos+errcount].errornum=Integer.valueOf(num);
                            srcerr[errpos+errcount].outlinenum=i;
                            errcount++;
                            // Reaching MaxError stored entries aborts the search with a return of
                            // 1, and errors parsed so far are not shown.
                            if(errpos+errcount>=MaxError){
                                JOptionPane.showMessageDialog(parent,"Too many errors!!"); 
                                return 1;
                            }
                        }  
                    }
                }
                
                if(errcount>=1){
                    // The line above the marker carries the global line number as its leading
                    // digits. Without such digits, globallinenum keeps its previous value.
                    outlines[i-1].text=outlines[i-1].text.trim();
                    String num=getNum(outlines[i-1].text);
                    for(int err=0;err<=errcount-1;err++){
                        if(num.length()>0)
                            srcerr[errpos+err].globallinenum=Integer.valueOf(num);
                        String[] term2=outlines[i+1].text.split("\\s+");
                        if(term2[0].startsWith("****")&&term2[1].startsWith("LINE")){
                            srcerr[errpos+err].sourcefile=term2[4];
                            srcerr[errpos+err].locallinenum=Integer.valueOf(term2[2]);
                        }
                        else{
                            srcerr[errpos+err].sourcefile=OrgSource;
                            srcerr[errpos+err].locallinenum=srcerr[errpos+err].globallinenum;
                        }
                    }
                    // errpos advances only after the whole group is filled. All errors from one
                    // marker share the same output line, line numbers and file.
                    errpos=errpos+errcount;
                }
            }
        }
        
        if(errpos==0){
            JOptionPane.showMessageDialog(parent,"No Error!");
            return 1;
        }
        
        return 0;
    }
    
    /*
     Returns the leading digits of the trimmed line,
     or an empty string if it does not start with a number.
     */
    String getNum(String line){
        line=line.trim();
        
        // The pattern is compiled on every call. With the ^ anchor, find only matches digits at
        // the very start, so "  140 Unknown" gives "140" and "x140" gives "".
        Pattern pat=Pattern.compile("^\\d+");
        Matcher mat=null;
        String num="";
        
        mat=pat.matcher(line);
        if(mat.find()) num=mat.group();
        
        if(num.length()>0) return num;
        else return "";
    }
    
    /**
     * Set Source code to the specified  source
     */
    int setSourceText(String name){
        
        /*
         * Save current text
         */
        if(init.CurrentSourceIndex>0){
            // The text currently in SourceArea is written back to its entry first, so edits
            // survive switching to another source.
            init.GamsSource[init.CurrentSourceIndex-1].text=SourceArea.getText();
        }
        
        /* 
         * Select and show already opened source
         */
        for(int i=0;i<=init.SourceFilePos-1;i++){
            // Compares file names as given by init.getFileName. A name that starts with an open
            // source's file name counts as that source, and the first such entry wins.
            if(init.getFileName(name).startsWith(init.getFileName(init.GamsSource[i].abspath))){
                SourceArea.setText(init.GamsSource[i].text);
                SourceFrame.setTitle(init.getFileName(name));
                // Stored one-based, matching the CurrentSourceIndex-1 lookups elsewhere.
                init.CurrentSourceIndex=i+1;
                SourceArea.setCaretPosition(0);
                return 1;
            }
        }
        
        // A source not yet open is read from disk. On success, readSourceFile has already added it
        // to the list and made it current.
        int ret=readSourceFile(new File(name));
        if(ret==1){
            SourceFrame.setTitle(init.getFileName(name));
            return 1;
        }
        else return 0;
    }
    
    /**
     *
     * To open the source file.
     */
    int readSourceFile(File file){    
        
        // Refuses to read once the list is full, so setFileList never writes past MaxSource
        // entries.
        if(init.SourceFilePos>=init.MaxSource){
            JOptionPane.showMessageDialog(parent,"Error: Excess number of sources!");
            return 0;
        }
        
        FileReader fr = null;
        try {
            fr = new FileReader(file);
            
            BufferedReader br = new BufferedReader(fr);
            String line;
            // Lines are appended one at a time at the end of the text, each ending in SCR. This
            // way every source line, including the last, ends with the separator that ToSource
            // counts.
            SourceArea.setText("");
            while((line=br.readLine())!=null){
                SourceArea.setCaretPosition(SourceArea.getText().length());
                SourceArea.replaceSelection(line+SCR);
            }
                
        
            fr.close();
            
            // Recorded only after a successful read, so a failed open leaves SourceDir unchanged.
            init.SourceDir=init.getFileDir(file.getAbsolutePath());
            setFileList(file.getAbsolutePath(),SourceArea.getText());
            
            return 1;
            
        } catch (IOException ex) {
            // On a read failure the file is not added to the list and 0 is returned. SourceArea
            // may already have been cleared.
            Logger.getLogger(Sollevo.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(parent,"Fail to open the file: "+init.getFileName(file.getAbsolutePath()));
            return 0;
        }
    }
    
    /**
     * Appends a source at slot SourceFilePos and makes it current. For example, with SourceFilePos
     * at 2, the entry goes to GamsSource[2], the count becomes 3, and CurrentSourceIndex becomes
     * 3, which points back at that entry.
     */
    void setFileList(String abspath,String src){        
        init.GamsSource[init.SourceFilePos].abspath=abspath;
        init.GamsSource[init.SourceFilePos].text=src;
        ++init.SourceFilePos;
        init.CurrentSourceIndex=init.SourceFilePos;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        MessageArea = new javax.swing.JTextArea();
        BackButton = new javax.swing.JButton();
        NextButton = new javax.swing.JButton();
        Cancel = new javax.swing.JButton();
        ErrorNumber = new javax.swing.JTextField();
        LocalLine = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        ToSource = new javax.swing.JButton();
        ToOutput = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        SourceFileName = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        GlobalLine = new javax.swing.JTextField();

        // Closing the window disposes the dialog, which is what the Close button does too.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Error Search");
        setResizable(false);
        jScrollPane1.setHorizontalScrollBar(null);
        MessageArea.setColumns(20);
        // The message box is read-only. Its contents are replaced on each move between errors.
        MessageArea.setEditable(false);
        MessageArea.setFont(new java.awt.Font("Monaco", 0, 13));
        MessageArea.setRows(5);
        MessageArea.setWrapStyleWord(true);
        MessageArea.setDragEnabled(false);
        jScrollPane1.setViewportView(MessageArea);

        BackButton.setText("Back");
        BackButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BackButtonActionPerformed(evt);
            }
        });

        NextButton.setText("Next");
        NextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NextButtonActionPerformed(evt);
            }
        });

        Cancel.setText("Close");
        Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });

        ErrorNumber.setEditable(false);
        LocalLine.setEditable(false);
        jLabel1.setText("Error No.");
        jLabel2.setText("Local Line:");
        ToSource.setText("to Source");
        ToSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ToSourceActionPerformed(evt);
            }
        });

        ToOutput.setText("to Output");
        ToOutput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ToOutputActionPerformed(evt);
            }
        });

        jLabel3.setText("Source:");
        SourceFileName.setEditable(false);
        jLabel5.setText("Global Line:");
        GlobalLine.setEditable(false);

        // Uses the GroupLayout of the org.jdesktop.layout library, with LayoutStyle gaps, rather
        // than the javax.swing one.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(BackButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(ToSource, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(NextButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(ToOutput, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED, 146, Short.MAX_VALUE)
                .add(Cancel, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(GroupLayout.TRAILING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(9, 9, 9)
                        .add(ErrorNumber, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel1)))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(LocalLine, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GlobalLine, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5))
                .add(26, 26, 26)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jLabel3)
                        .add(101, 101, 101))
                    .add(layout.createSequentialGroup()
                        .add(SourceFileName, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                        .addContainerGap())))
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(jLabel5)
                    .add(jLabel2)
                    .add(jLabel1))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(ErrorNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(SourceFileName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(GlobalLine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(LocalLine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(NextButton)
                            .add(BackButton))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(ToSource)
                            .add(ToOutput))
                        .addContainerGap())
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(Cancel)
                        .add(25, 25, 25))))
        );

        // Sizes the dialog to its preferred layout size, which stays fixed because the dialog is
        // not resizable.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void CancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
        dispose();
    }//GEN-LAST:event_CancelActionPerformed

    private void BackButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BackButtonActionPerformed    
        // Wraps from the first error to the last. With errpos 3, moving back from 1 gives 0, which
        // becomes 3.
        SearchLoc--;
        if(SearchLoc<=0) SearchLoc=errpos;
        String num=String.valueOf(srcerr[SearchLoc-1].errornum);
        String line=String.valueOf(srcerr[SearchLoc-1].locallinenum);
        String gline=String.valueOf(srcerr[SearchLoc-1].globallinenum);
        OutputArea.setCaretPosition(outlines[srcerr[SearchLoc-1].outlinenum].pos);
        ErrorNumber.setText("$"+num);
        LocalLine.setText(line);
        GlobalLine.setText(gline);
        SourceFileName.setText(init.getFileName(srcerr[SearchLoc-1].sourcefile));
        MessageArea.setText("");
        // Collects every message stored under this number, the same way the constructor and Next
        // do.
        int n=0;
        while(n<=messpos-1){
            if(errtxt[n][0].equals(num)){
                MessageArea.append(errtxt[n][1]);
            }
            n++;
        }
    }//GEN-LAST:event_BackButtonActionPerformed

    private void NextButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NextButtonActionPerformed
        SearchLoc++;
        // Wraps from the last error to the first. With errpos 3, moving on from 3 gives 4, which
        // becomes 1.
        if(SearchLoc>errpos) SearchLoc=1;
        String num=String.valueOf(srcerr[SearchLoc-1].errornum);
        String line=String.valueOf(srcerr[SearchLoc-1].locallinenum);
        String gline=String.valueOf(srcerr[SearchLoc-1].globallinenum);
        OutputArea.setCaretPosition(outlines[srcerr[SearchLoc-1].outlinenum].pos);
        ErrorNumber.setText("$"+num);
        LocalLine.setText(line);
        GlobalLine.setText(gline);
        SourceFileName.setText(init.getFileName(srcerr[SearchLoc-1].sourcefile));
        MessageArea.setText("");
        for(int i=0;i<=messpos-1;i++){
            if(errtxt[i][0].equals(num))
                MessageArea.append(errtxt[i][1]);
        }
    }//GEN-LAST:event_NextButtonActionPerformed

    private void ToOutputActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ToOutputActionPerformed
        try {
            // setSelected throws PropertyVetoException when a listener vetoes the selection. The
            // veto is only logged.
            OutputFrame.setSelected(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(ErrSearchDlg.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ToOutputActionPerformed

    private void ToSourceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ToSourceActionPerformed
        try {
            SourceFrame.setSelected(true);

            // An empty file name means no source is known for this error, so the source area is
            // left untouched.
            String src=srcerr[SearchLoc-1].sourcefile;
            if(src.length()==0){
                JOptionPane.showMessageDialog(parent,"No source with this error.");
                return;
            }
            // Loads or switches to the error's source before its text is read below.
            setSourceText(src);
            int crnum=0;
            String txt=SourceArea.getText();
            for(int i=0;i<=txt.length()-1;i++){
               if(txt.charAt(i)==Return.charAt(0)){
                   crnum++;
                   if(crnum==srcerr[SearchLoc-1].locallinenum){
                       SourceArea.setCaretPosition(i);
                       return;
                   }
               }
            }

        } catch (PropertyVetoException ex) {
            Logger.getLogger(ErrSearchDlg.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_ToSourceActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BackButton;
    private javax.swing.JButton Cancel;
    private javax.swing.JTextField ErrorNumber;
    private javax.swing.JTextField GlobalLine;
    private javax.swing.JTextField LocalLine;
    private javax.swing.JTextArea MessageArea;
    private javax.swing.JButton NextButton;
    private javax.swing.JTextField SourceFileName;
    private javax.swing.JButton ToOutput;
    private javax.swing.JButton ToSource;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
    
}
