/*
 * Edits one entry of the shared init.GamsSource array in an internal frame, where SourceIndex is
 * one-based, so every access goes through SourceIndex-1. The entry's text is copied into
 * SourceArea at construction, and only Save and Run copy it back; both also write the file and
 * clear altflag. Typing, a replace and a paren check set altflag and add a trailing "*" to the
 * title, and closing asks for confirmation while altflag is 1. Run builds a command line from
 * init's path, solver and option settings and starts a new ExecGams stored in main.execgams, which
 * Abort can terminate.
 */
package sollevo.main;

import sollevo.edit.ParenCheckDlg;
import sollevo.edit.ReplaceDlg;
import sollevo.edit.SearchDlg;
import sollevo.run.ExecGams;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class InnerSourceFrameDlg extends JInternalFrame {
   
    /**
     * Shared settings and source table, read for fonts, window geometry, MaxLine, the tab string
     * and the command-line settings.
     */
    Initialize init;
    /**
     * Receives every recorded document edit from the listener set up in the constructor; the Undo
     * and Redo menu items act on it.
     */
    UndoManager undomanager = new UndoManager();
    String SCR;     // Separator
    /**
     * Only the first character of the separator; SourceAreaCaretUpdate counts this character to
     * find the caret's line.
     */
    char CR; 
    /**
     * Parent window; its file chooser fc, execgams, LogArea and LogFrame are used by Save, Run and
     * Abort.
     */
    Sollevo main ;
    /**
     * One-based index of this frame's entry in init.GamsSource, so 1 selects GamsSource[0].
     */
    int SourceIndex;
    /**
     * Per-line text, length and offset table, rewritten by SourceAreaMousePressed; only the first
     * SourceLineLength entries are current.
     */
    LineList[] SourceLines;
    /**
     * Count of valid SourceLines entries from the last mouse press; 0 until the first press on
     * non-empty text.
     */
    int SourceLineLength = 0;
    
    /**
     * Builds the frame for the one-based source index fileidx, loads that entry's text and sets
     * position, size, title and edit actions. initComponents has to run first, because it creates
     * SourceArea and the menu items used below.
     */
    public InnerSourceFrameDlg(Sollevo parentdlg,Initialize gjswin,int fileidx) {
        SCR = String.format("%n");
        CR = String.format("%n").charAt(0);               
        initComponents();
        main = parentdlg;
        init = gjswin;
        SourceIndex = fileidx;
        
        // Attached to the document SourceArea holds at this point, so the text loaded below also
        // passes through this listener.
        SourceArea.getDocument().addUndoableEditListener(
                new UndoableEditListener() {
                @Override
                public void undoableEditHappened(UndoableEditEvent e) {
                    UndoableEdit edit = e.getEdit();
                    // Only insert and remove edits are recorded. Attribute changes are named a
                    // style change and are not recorded, so undo and redo skip them.
                    if (!edit.getPresentationName().equals(UIManager.getString("AbstractDocument.styleChangeText"))) {
                        undomanager.addEdit(e.getEdit());
                    }
                }
            });                      
        // Font size comes from the init.fontsize table at index init.dispfontsizepos.
        Font srcfont = new Font(init.dispfontname, Font.PLAIN, init.fontsize[init.dispfontsizepos]);
        SourceArea.setFont(srcfont);          
        // Cleared when a frame opens; key presses, typing and a successful replace later set it to
        // this frame's SourceIndex.
        init.SubFrameSourceIndex = 0;
        
        // The index is one-based, so fileidx 1 loads the text of GamsSource[0].
        SourceArea.setText(init.GamsSource[fileidx-1].text);      
        
        SourceArea.setComponentPopupMenu(new TextComponentPopupMenu(SourceArea,main));
        // NAME is set before setAction because setAction takes the menu item's text from the
        // action's NAME.
        Action cutaction = new DefaultEditorKit.CutAction();
        cutaction.putValue(Action.NAME, "Cut");
        SourceCut.setAction(cutaction);
        // The accelerator is set after setAction, because setAction resets the accelerator from
        // the action's own ACCELERATOR_KEY, which is not set here.
        SourceCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.META_MASK));
        Action copyaction = new DefaultEditorKit.CopyAction();
        copyaction.putValue(Action.NAME, "Copy");
        SourceCopy.setAction(copyaction);
        SourceCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.META_MASK));        
        Action pasteaction = new DefaultEditorKit.PasteAction();
        pasteaction.putValue(Action.NAME, "Paste");
        SourcePaste.setAction(pasteaction);    
        SourcePaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.META_MASK));              
        // Opens 50 pixels right of and below the stored init.SourceWin location.
        int xloc = init.SourceWin.Location.x + 50;
        int yloc = init.SourceWin.Location.y + 50;
        Point pt = new Point(xloc,yloc);
        setLocation(pt);
        // Stored size, clamped so neither side exceeds the main window's.
        setSize(adjustSize(init.SourceWin.Size));                            
        // A source that is already modified keeps its "*" marker in the new frame's title.
        if (init.GamsSource[fileidx-1].altflag == 1)
            setTitle(init.getFileName(init.GamsSource[fileidx-1].abspath) + "*");
        else
            setTitle(init.getFileName(init.GamsSource[fileidx-1].abspath));
        // Moves the caret to the start so the pane opens scrolled to the top.
        SourceArea.setCaretPosition(0);
        
        // There are exactly init.MaxLine entries. SourceAreaMousePressed writes one entry per line
        // of text, up to this many lines.
        SourceLines = new LineList[init.MaxLine];        
        // Each slot gets its own LineList, so SourceAreaMousePressed can write fields without null
        // checks.
        for (int i=0;i<=init.MaxLine-1;i++){
            SourceLines[i] = new LineList();            
        }

        
    }
    
    /**
     * Returns the per-side minimum of inwinsize and the main window size; for example a main
     * window of 800x600 and a request of 1000x500 give 800x500.
     */
    Dimension adjustSize (Dimension inwinsize){
        Dimension size = new Dimension();
        if (init.MainWin.Size.width < inwinsize.width)
            size.width = init.MainWin.Size.width;
        else
            size.width = inwinsize.width;
        if (init.MainWin.Size.height < inwinsize.height) {
            size.height = init.MainWin.Size.height;
        }
        else {
            size.height = inwinsize.height;
        }
        return size;
    }
   
    void parenCheck (String text){       
        // The dialog works directly on SourceArea.
        ParenCheckDlg pchk = new ParenCheckDlg(main,true,SourceArea);
        pchk.TextArea.setComponentPopupMenu(new TextComponentPopupMenu(pchk.TextArea,main));
        pchk.setLocationRelativeTo(this);
        pchk.setVisible(true);
        // Read once setVisible returns; a value of 1 marks this source modified and retitles the
        // frame.
        if(pchk.updateflag == 1){
            SourceUpdated();
        }
    }
    
    /**
     * Asks for confirmation only when the shared entry's altflag is 1; NO keeps the frame open,
     * while YES or closing the prompt disposes it. Disposing copies nothing back into the shared
     * entry.
     */
    void FrameDispose(){
        if (init.GamsSource[SourceIndex-1].altflag == 1){            
            int ret = JOptionPane.showConfirmDialog(InnerSourceFrameDlg.this,"[" + init.getFileName(init.GamsSource[SourceIndex-1].abspath) + "]" + " is modified. Really quit SolleVo?", "Confirm",JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.NO_OPTION)  return;
        }            
        dispose();    
    
    }
    
    /**
     * Marks this frame's source and retitles this frame. It does nothing when the source is
     * already marked.
     */
    void SourceUpdated(){
        if(init.GamsSource[SourceIndex-1].altflag == 0){
            init.GamsSource[SourceIndex-1].altflag = 1;       
            setTitle(init.getFileName(init.GamsSource[SourceIndex-1].abspath) + "*");                     
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        LineNumber = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        StatusLabel = new JLabel();
        jScrollPane2 = new JScrollPane();
        SourceArea = new JTextPane();
        jMenuBar1 = new JMenuBar();
        Close = new JMenu();
        Save = new JMenuItem();
        Exit = new JMenuItem();
        SourceEditMenu = new JMenu();
        SourceUndo = new JMenuItem();
        SourceRedo = new JMenuItem();
        jSeparator7 = new JPopupMenu.Separator();
        SourceCut = new JMenuItem();
        SourceCopy = new JMenuItem();
        SourcePaste = new JMenuItem();
        SourceSelectAll = new JMenuItem();
        jSeparator2 = new JSeparator();
        SourceSearch = new JMenuItem();
        SourceReplace = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        ParenCheck = new JMenuItem();
        SourceRunMenu = new JMenu();
        SourceRun = new JMenuItem();
        SourceAbort = new JMenuItem();

        setClosable(true);
        // The default close action is disabled so the close button goes through
        // formInternalFrameClosing and FrameDispose, where the user can still cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        addInternalFrameListener(new InternalFrameListener() {
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameActivated(InternalFrameEvent evt) {
            }
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
        });
        // Each move is checked by formComponentMoved, which keeps the frame's top edge at or below
        // zero.
        addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent evt) {
                formComponentMoved(evt);
            }
        });

        LineNumber.setText(" ");

        jLabel1.setText("Line: ");

        jLabel2.setForeground(new Color(110, 65, 65));
        jLabel2.setText("Sub Frame");

        StatusLabel.setText(" ");

        SourceArea.setBackground(new Color(255, 245, 245));
        SourceArea.setForeground(new Color(102, 0, 0));
        // Each mouse press rebuilds the SourceLines table from the current text.
        SourceArea.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                SourceAreaMousePressed(evt);
            }
        });
        // Each caret move updates the line number label, when that display is enabled.
        SourceArea.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                SourceAreaCaretUpdate(evt);
            }
        });
        // keyPressed handles Tab and records the active frame; keyTyped marks the source modified.
        SourceArea.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                SourceAreaKeyTyped(evt);
            }
            public void keyPressed(KeyEvent evt) {
                SourceAreaKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(SourceArea);

        Close.setText("File");

        Save.setText("Save");
        Save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SaveActionPerformed(evt);
            }
        });
        Close.add(Save);

        Exit.setText("Close");
        Exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExitActionPerformed(evt);
            }
        });
        Close.add(Exit);

        jMenuBar1.add(Close);

        SourceEditMenu.setText("Edit");

        // Edit items use META_MASK while ParenCheck, Run and Abort use CTRL_MASK, so META+C copies
        // but CTRL+C checks parentheses, META+R replaces but CTRL+R runs, and META+A selects all
        // but CTRL+A aborts.
        SourceUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.META_MASK));
        SourceUndo.setText("Undo");
        SourceUndo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SourceUndoActionPerformed(evt);
            }
        });
        SourceEditMenu.add(SourceUndo);

        SourceRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.META_MASK));
        SourceRedo.setText("Redo");
        SourceRedo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SourceRedoActionPerformed(evt);
            }
        });
        SourceEditMenu.add(SourceRedo);
        SourceEditMenu.add(jSeparator7);

        // The constructor later replaces this text with the action's NAME, which is also "Cut".
        SourceCut.setText("Cut");
        SourceEditMenu.add(SourceCut);

        SourceCopy.setText("Copy");
        SourceEditMenu.add(SourceCopy);

        SourcePaste.setText("Paste");
        SourceEditMenu.add(SourcePaste);

        SourceSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.META_MASK));
        SourceSelectAll.setText("SelectAll");
        SourceSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SourceSelectAllActionPerformed(evt);
            }
        });
        SourceEditMenu.add(SourceSelectAll);
        SourceEditMenu.add(jSeparator2);

        SourceSearch.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.META_MASK));
        SourceSearch.setText("Search");
        SourceSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SourceSearchActionPerformed(evt);
            }
        });
        SourceEditMenu.add(SourceSearch);

        SourceReplace.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.META_MASK));
        SourceReplace.setText("Replace");
        SourceReplace.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SourceReplaceActionPerformed(evt);
            }
        });
        SourceEditMenu.add(SourceReplace);
        SourceEditMenu.add(jSeparator1);

        ParenCheck.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        ParenCheck.setText("ParenCheck");
        ParenCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ParenCheckActionPerformed(evt);
            }
        });
        SourceEditMenu.add(ParenCheck);

        jMenuBar1.add(SourceEditMenu);

        SourceRunMenu.setText("Run");

        SourceRun.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
        SourceRun.setText("Run");
        SourceRun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SourceRunActionPerformed(evt);
            }
        });
        SourceRunMenu.add(SourceRun);

        SourceAbort.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
        SourceAbort.setText("Abort");
        SourceAbort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SourceAbortActionPerformed(evt);
            }
        });
        SourceRunMenu.add(SourceAbort);

        jMenuBar1.add(SourceRunMenu);

        setJMenuBar(jMenuBar1);

        // The scroll pane takes all spare space, and a single row of labels sits under it, aligned
        // on the baseline.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel2)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(LineNumber)
                .add(54, 54, 54)
                .add(StatusLabel)
                .addContainerGap(388, Short.MAX_VALUE))
            .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 585, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 502, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(LineNumber)
                    .add(jLabel1)
                    .add(StatusLabel)))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Writes SourceArea to disk and then syncs the shared entry. A path starting with "source" and
     * ending with "new" marks an unnamed buffer, which goes through the save dialog first; other
     * paths are overwritten directly.
     */
    private void SaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SaveActionPerformed
        File file = null;
        int newflag = 0;
        String abspath = init.GamsSource[SourceIndex-1].abspath;        
        // newflag receives SourceIndex, which is at least 1, so the test below is true only for
        // unnamed buffers.
        if (abspath.startsWith("source") && abspath.endsWith("new")){
            newflag = SourceIndex;
            // CurrentDir is joined without a separator, so it needs a trailing one to name a file
            // inside it; with TempSourceNum 3 the suggested name is source_3.gms.
            file = new File(init.CurrentDir+"source_"+init.TempSourceNum+".gms");            
        }else{
            file = new File(abspath); 
        }     
                    
        if (newflag >= 1){
            main.fc.setSelectedFile(file);
            int ret = main.fc.showSaveDialog(this);        
            // This mode is set after the dialog has shown, so it governs the chooser's next use.
            main.fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // Cancel returns before anything is written, and the entry keeps its placeholder path.
            if (ret != JFileChooser.APPROVE_OPTION) return;                 
            file = main.fc.getSelectedFile();
            // From here on the entry has a real path, so later Saves and Runs skip the dialog.
            init.GamsSource[SourceIndex-1].abspath = file.getAbsolutePath();
            
        }        
        try {
            // FileWriter encodes with the default charset and replaces any existing file content.
            FileWriter filewriter = new FileWriter(file);
            filewriter.write(SourceArea.getText());
            filewriter.close();
        } catch (FileNotFoundException e){
            // On either failure the method returns before altflag is cleared, so the title keeps
            // its "*".
            return;       
        } catch (IOException e) {
            return;
        }        
        // Reached only after a successful write: clears the marker, makes the shared text match
        // the pane and drops the "*" from the title.
        init.GamsSource[SourceIndex-1].altflag = 0;        
        init.GamsSource[SourceIndex-1].text = SourceArea.getText();        
        setTitle(init.getFileName(init.GamsSource[SourceIndex-1].abspath));        
                             
    }//GEN-LAST:event_SaveActionPerformed

    private void ExitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ExitActionPerformed
        FrameDispose();
    }//GEN-LAST:event_ExitActionPerformed

    private void SourceUndoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SourceUndoActionPerformed
        // The canUndo check prevents UndoManager.undo from throwing when nothing is left to undo.
        if(undomanager.canUndo()){
            undomanager.undo();
        }

    }//GEN-LAST:event_SourceUndoActionPerformed

    private void SourceRedoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SourceRedoActionPerformed
        // The canRedo check prevents UndoManager.redo from throwing when nothing is left to redo.
        if(undomanager.canRedo()){
            undomanager.redo();
        }
    }//GEN-LAST:event_SourceRedoActionPerformed

    private void SourceSelectAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SourceSelectAllActionPerformed
        // Select All acts only while this internal frame is the selected one.
        if (isSelected()){
            SourceArea.selectAll();
        }
    }//GEN-LAST:event_SourceSelectAllActionPerformed

    private void SourceSearchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SourceSearchActionPerformed
        String title = null;
        JTextComponent textarea = null;
        // SourceArea is the target only while this frame is selected; otherwise SearchDlg receives
        // a null title and a null area.
        if (isSelected()){
          title = "Source Text Search";
          textarea = SourceArea;
        }           
        SearchDlg src = new SearchDlg(main,true,textarea,title);
        src.setLocationRelativeTo(this);
        src.setVisible(true);
    }//GEN-LAST:event_SourceSearchActionPerformed

    private void SourceReplaceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SourceReplaceActionPerformed
        String title = null;
        JTextPane textarea = null;
        if (isSelected()){
          title = "Source Text Replace";
          textarea = SourceArea;
        }   
         
        // No owner window is passed, unlike the search and paren-check dialogs, which receive
        // main.
        ReplaceDlg rpl = new ReplaceDlg(null,true,textarea,title);
        rpl.setLocationRelativeTo(this);
        rpl.setVisible(true);
 
        // Read after setVisible returns; a replace marks the source modified and records this
        // frame in init.SubFrameSourceIndex.
        if(rpl.replaceflag == 1){            
            SourceUpdated();
            init.SubFrameSourceIndex = SourceIndex;
        }
    }//GEN-LAST:event_SourceReplaceActionPerformed

    private void ParenCheckActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ParenCheckActionPerformed
        // getSelectedText returns null when nothing is selected.
        parenCheck(SourceArea.getSelectedText());
    }//GEN-LAST:event_ParenCheckActionPerformed

    private void formInternalFrameClosing(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        FrameDispose();
    }//GEN-LAST:event_formInternalFrameClosing

    /**
     * Keeps the title bar reachable: a frame dragged to (30,-12) is moved to (30,0). That
     * setLocation fires one more move event, which then finds y equal to 0 and stops.
     */
    private void formComponentMoved(ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
        int y = getLocation().y;
        int x = getLocation().x;
        if (y < 0) {
            setLocation(x,0);
        }
    }//GEN-LAST:event_formComponentMoved

    /**
     * Runs the source through the external program at init.GamsPath. Unnamed buffers are refused,
     * and the pane is saved to abspath before the command line is built, so the run always reads
     * the text on screen.
     */
    private void SourceRunActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SourceRunActionPerformed
        String abspath = init.GamsSource[SourceIndex-1].abspath;        
        if (abspath.startsWith("source") && abspath.endsWith("new")){    
            JOptionPane.showMessageDialog(InnerSourceFrameDlg.this,"New source area should be saved before execution.");
            return;                    
        }       
        // The source's own directory, passed below as -curdir.
        String curdir = init.getFileDir(abspath);        
        File file = new File(abspath); 
        try { 
                FileWriter filewriter = new FileWriter(file);
                filewriter.write(SourceArea.getText());    
                // Saved state is synced in the same way as in Save: flag cleared, shared text
                // updated, "*" removed.
                init.GamsSource[SourceIndex-1].altflag = 0;
                init.GamsSource[SourceIndex-1].text = SourceArea.getText();
                filewriter.close();
                setTitle(init.getFileName(init.GamsSource[SourceIndex-1].abspath));   
        } catch (IOException ex){
                // On failure nothing is started, and the user is told the save failed.
                Logger.getLogger(Sollevo.class.getName()).log(Level.SEVERE,null,ex);
                JOptionPane.showMessageDialog(InnerSourceFrameDlg.this,"Current Source storing failed.");
                return;
        }        
        String com = init.GamsPath;                
        com = com + " " + abspath;
        // SolverName and SolverValue are parallel arrays; a solver with an empty value adds no
        // option. For example, GamsPath "gams", abspath "/m/a.gms", names {"lp","nlp"}, values
        // {"x",""} and directory D give "gams /m/a.gms -lp=x -lo=3 -curdir=D".
        for(int i=0;i<=init.SolverName.length-1;i++){
            if (init.SolverValue[i].length() > 0) com = com + " -" + init.SolverName[i] + "=" + init.SolverValue[i];               
        }
        com = com + " -lo=3";
        // Path parts are appended unquoted, with single spaces between all parts.
        com = com + " -curdir=" + curdir;
        
        // Extra user options go last, after -curdir.
        if (init.addcomoption.length() > 0 ) com = com + " " + init.addcomoption;            
        // Replaces any earlier main.execgams reference, which Abort reads to find the current run.
        main.execgams = new ExecGams(main,com,0,SourceIndex);
        // The log is cleared and its frame brought forward before start, so output from this run
        // lands in an empty log.
        main.LogArea.setText("");
        try {
            main.LogFrame.setSelected(true);
        } catch (PropertyVetoException ex)  {
            Logger.getLogger(Sollevo.class.getName()).log(Level.SEVERE,null,ex);
        }
        main.execgams.start();
        
    }//GEN-LAST:event_SourceRunActionPerformed

    private void SourceAbortActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SourceAbortActionPerformed
        // main.execgams is null until the first Run, so Abort does nothing before one; a finished
        // run is skipped through isAlive.
        if (main.execgams != null && main.execgams.isAlive()) {
            main.execgams.terminate();    
        }
    }//GEN-LAST:event_SourceAbortActionPerformed

    /**
     * Shows the caret's one-based line number by counting CR characters before the caret. For
     * example, with CR as a line feed, text "ab\ncd" and caret 4, there is one CR before the
     * caret, so the label shows 2.
     */
    private void SourceAreaCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_SourceAreaCaretUpdate
        // Nothing is counted while the line number display is off or this frame is not selected.
        if (init.LineNumberDisp == 0) return;
        if (!isSelected()) return;
        String src = SourceArea.getText();
        int caret = SourceArea.getCaretPosition();
        int line = 1;        
        // The whole prefix is scanned on every caret move, so the cost grows with the caret
        // offset.
        for(int i=0;i<=caret-1;i++){
            if (src.charAt(i) == CR) line = line + 1;
        }
        LineNumber.setText(String.valueOf(line));
    }//GEN-LAST:event_SourceAreaCaretUpdate

    private void SourceAreaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_SourceAreaKeyPressed
        // Tab inserts the configured tab string instead of moving focus
        if (evt.getKeyCode()==KeyEvent.VK_TAB){
            evt.consume();
            // The whole text is rebuilt with init.TabString at the caret and set back, then the
            // caret is placed after it; at caret 5 with a four-character TabString the caret ends
            // at 9.
            StringBuffer sb = new StringBuffer(SourceArea.getText());
            int loc = SourceArea.getCaretPosition();
            sb = sb.insert(loc, init.TabString);
            SourceArea.setText(sb.toString()); 
            SourceArea.setCaretPosition(loc+init.TabString.length());
        }
        // Every key press, not only Tab, records this frame in init.SubFrameSourceIndex.
        init.SubFrameSourceIndex = SourceIndex;
    }//GEN-LAST:event_SourceAreaKeyPressed

    private void SourceAreaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_SourceAreaKeyTyped
        // Marks the source in the same way as SourceUpdated: only the first typed character after
        // a save changes the flag and title.
        if (init.GamsSource[SourceIndex-1].altflag == 0){                        
            init.GamsSource[SourceIndex-1].altflag = 1;                        
            setTitle(init.getFileName(init.GamsSource[SourceIndex-1].abspath) + "*");
        }
        init.SubFrameSourceIndex = SourceIndex;
    }//GEN-LAST:event_SourceAreaKeyTyped

    /**
     * Rebuilds SourceLines from the current text on every mouse press. Empty text leaves the table
     * unchanged, entries past SourceLineLength keep their old contents, and lines past init.MaxLine
     * are left out.
     */
    private void SourceAreaMousePressed(MouseEvent evt) {//GEN-FIRST:event_SourceAreaMousePressed
        if(SourceArea.getText().length() == 0) return;
        // SCR is used as a regular expression; split drops trailing empty lines, so "a\nb\n\n"
        // gives two lines.
        String[] lines = SourceArea.getText().split(SCR);
        // Capped at init.MaxLine, the length of the SourceLines array, so indexing below stays in
        // range.
        SourceLineLength = Math.min(lines.length, init.MaxLine);
        int textpos = 0;
        for(int i=0;i<=SourceLineLength-1;i++){
            SourceLines[i].text = lines[i];
            SourceLines[i].length = lines[i].length();
            // Each offset assumes the previous line ended with SCR; with a one-character SCR,
            // lines "ab" and "c" get offsets 0 and 3.
            SourceLines[i].offset = textpos;
            textpos = textpos + SourceLines[i].length + SCR.length();
        }
    }//GEN-LAST:event_SourceAreaMousePressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JMenu Close;
    private JMenuItem Exit;
    /**
     * Holds the caret line number written by SourceAreaCaretUpdate.
     */
    private JLabel LineNumber;
    private JMenuItem ParenCheck;
    private JMenuItem Save;
    private JMenuItem SourceAbort;
    /**
     * The editable text; it differs from the shared entry's text until Save or Run copies it back.
     */
    private JTextPane SourceArea;
    private JMenuItem SourceCopy;
    private JMenuItem SourceCut;
    private JMenu SourceEditMenu;
    private JMenuItem SourcePaste;
    private JMenuItem SourceRedo;
    private JMenuItem SourceReplace;
    private JMenuItem SourceRun;
    private JMenu SourceRunMenu;
    private JMenuItem SourceSearch;
    private JMenuItem SourceSelectAll;
    private JMenuItem SourceUndo;
    private JLabel StatusLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JMenuBar jMenuBar1;
    private JScrollPane jScrollPane2;
    private JPopupMenu.Separator jSeparator1;
    private JSeparator jSeparator2;
    private JPopupMenu.Separator jSeparator7;
    // End of variables declaration//GEN-END:variables
}
