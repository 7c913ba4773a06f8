package sollevo.main;

import com.apple.eawt.AboutHandler;
import com.apple.eawt.AppEvent;
import com.apple.eawt.Application;
import com.apple.eawt.PreferencesHandler;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;

import sollevo.doc.SyntaxDocument;
import sollevo.edit.ParenCheckDlg;
import sollevo.edit.ReplaceDlg;
import sollevo.edit.SearchDlg;
import sollevo.run.ErrSearchDlg;
import sollevo.run.ExecGams;
import sollevo.run.FeasibilityCheckDlg;
import sollevo.run.PageListDlg;
import sollevo.support.Network;
import sollevo.support.RegistrationDlg;
import sollevo.support.VersionDlg;
import sollevo.tool.MakeTableGdxDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Paper;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import org.mozilla.universalchardet.UniversalDetector;

/**
 * Main frame and controller in one class: it owns the four internal frames (source, output, log,
 * data), the menus that drive them, and every handler that moves text between SourceArea and the
 * buffer slots in init.
 */
public class Sollevo extends javax.swing.JFrame {
    
    /**
     * One chooser is shared by Open, Save, Save As, Save All and Gdx Dump. Open and Gdx Dump
     * switch on multi-selection, and the setting stays on for later dialogs because nothing
     * switches it off.
     */
    JFileChooser fc = new JFileChooser();
    /**
     * Configuration and all per-buffer state live here. It is passed to SyntaxDocument and to most
     * dialogs, so they see the same buffer table and settings as this frame.
     */
    public  Initialize init;
    /**
     * Holds only the most recently started command thread. GamsRun and each file in readGdxFile
     * replace it, so Abort can reach only the last one started.
     */
    ExecGams execgams;
    
    /**
     * Menu items for the List, Project Run, OpenSourceFrame and Open List File menus. Each menu
     * rebuilds the array when it opens, so items from one menu are never reused by another.
     */
    JCheckBoxMenuItem SourceItem[];
    /**
     * Rebuilt each time the OpenRecent menu opens; the extra last slot holds the "Delete All
     * Recent" item.
     */
    JMenuItem         RecentFileItem[];
    
    
    /**
     * Holds only text insertions and removals (see the filter in the constructor). Attribute changes made
     * while recolouring comments never become undo steps, so undo does not replay colouring.
     */
    UndoManager       undomanager = new UndoManager();
    
    /**
     * The page list dialog currently shown for the output listing. setOutput and
     * OutputPageChooserActionPerformed dispose the old one before they create a new one, so at
     * most one stays open.
     */
    PageListDlg       pagechooser;
    
    /**
     * SCR is the platform line separator. It is used for splitting text into lines, for building
     * text, and for offset arithmetic, where each line break counts SCR.length() characters. CR is
     * its first character and is used to count lines character by character.
     */
    String SCR  =  String.format("%n");
    char CR = String.format("%n").charAt(0);
    
    /**
     * Apple extension object. The constructor registers the About, Quit and Preferences handlers
     * on it, so the application menu calls back into this frame.
     */
    Application fApplication = Application.getApplication();
    
    
    // "Mac OS X" application finesse.
    static {
        // Set in a static initializer, so the property is in place before any frame or menu bar is
        // created.
        System.setProperty("apple.laf.useScreenMenuBar", "true");
    }
    
    
    // --- Logger Setting begin ---
    // --- Logger Setting begin ---
    // --- Logger Setting begin ---
    
    protected final static String LOGGING_PROPERTIES_DATA =
        "handlers=java.util.logging.ConsoleHandler, java.util.logging.FileHandler\n" +
        ".level=INFO\n" +
        "java.util.logging.ConsoleHandler.level=INFO\n" +
        "java.util.logging.FileHandler.pattern=SollevoLogging%u.%g.log\n" +
        "java.util.logging.FileHandler.formatter=java.util.logging.SimpleFormatter\n" +
        "java.util.logging.FileHandler.count=10\n";
    
    /**
     * Shared logger for this class. The static block below configures it when the class loads,
     * before any constructor runs.
     */
    final static Logger logger = Logger.getLogger("SollevoLogging");
    
    static {
        // Loads LOGGING_PROPERTIES_DATA into the LogManager from an in-memory stream instead of a
        // properties file on disk.
        InputStream inStream = null;
        
        try {
            // getBytes("UTF-8") declares UnsupportedEncodingException, which is caught by the
            // outer handler. The inner try handles only read failures of the LogManager.
            inStream = new ByteArrayInputStream(LOGGING_PROPERTIES_DATA.getBytes("UTF-8"));
            try {
                LogManager.getLogManager().readConfiguration(inStream);
                // config is below the INFO level that the configuration just read sets, so this
                // message is not printed under it.
                logger.config("ログ設定: LogManagerを設定しました。");
            } catch (IOException e) {
                logger.warning("ログ設定: LogManager設定の際に例外が発生しました。:" + e.toString());
            }
        } catch (UnsupportedEncodingException e) {
            logger.severe("ログ設定: UTF-8エンコーディングがサポートされていません。:" + e.toString());
        } finally {
            // The finally block closes the stream whether configuration succeeded or failed; a
            // failure to close is only logged.
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                logger.warning("ログ設定: ログ設定プロパティファイルのストリームクローズ時に例外が発生しました。:" + e.toString());
            }
        }
    }
    
    
    // --- Logger Setting end ---
    // --- Logger Setting end ---
    // --- Logger Setting end ---
    
    
    
    
    /**
     * Creates new form Sollevo
     */
    
    public  Sollevo() {
        
        // Order matters: SyntaxDocument needs init, and initComponents builds SourceArea on
        // SyntaxDoc. So both must exist before initComponents runs.
        init = new Initialize();
        // SyntaxDoc receives the same init object, so it works from the buffer table and colour
        // settings this frame changes.
        SyntaxDoc = new SyntaxDocument(init);
        
        initComponents();
        
        // Screen size is used below to clamp the restored main window so it never exceeds the
        // display.
        winsize = Toolkit.getDefaultToolkit().getScreenSize();
        
        
        // The About dialog is modal with no owner. setLocation(0,0) runs after
        // setLocationRelativeTo(null), so the dialog ends up in the top-left corner rather than
        // centred.
        fApplication.setAboutHandler(new AboutHandler() {
            public void handleAbout(AppEvent.AboutEvent ae) {
                VersionDlg ver = new VersionDlg(null, true, init);
                ver.setLocationRelativeTo(null);
                ver.setLocation(0,0);
                ver.setVisible(true);
            }
        });
        
        // exitSollevo ends the JVM with System.exit once the user confirms. It returns only when
        // the user declined, and then cancelQuit keeps the application running.
        fApplication.setQuitHandler(new QuitHandler() {
            public void handleQuitRequestWith(AppEvent.QuitEvent qe, QuitResponse qr) {
                exitSollevo();
                qr.cancelQuit();
            }
        });
        
        // ConfigDlg is modal, so setVisible returns only after the user closes it. The font is
        // then rebuilt from the possibly changed name and size index and applied to the source,
        // output and log areas; DataArea keeps its current font here.
        fApplication.setPreferencesHandler(new PreferencesHandler() {
            public void handlePreferences(AppEvent.PreferencesEvent pe) {
                ConfigDlg cg = new ConfigDlg(Sollevo.this, true, init);
                cg.setLocationRelativeTo(null);
                cg.setLocation(0,0);
                cg.setVisible(true);

                Font srcfont = new Font(init.dispfontname, Font.PLAIN, init.fontsize[init.dispfontsizepos]);
                SourceArea.setFont(srcfont);
                OutputArea.setFont(srcfont);
                LogArea.setFont(srcfont);
            }
        });
        
        // ----------------------------------------------------------
        
        setTitle("SolleVo "+init.ver);
        
        // CurrentDir becomes the directory of the absolute path of ".", with a trailing separator
        // added so later concatenations such as CurrentDir+"source_1.gms" form a valid path. For
        // example, "/work/app/." yields "/work/app" and then "/work/app/".
        init.CurrentDir = new File(".").getAbsoluteFile().getParent();
        if(!init.CurrentDir.endsWith(File.separator)) init.CurrentDir += File.separator;
        // loadConfig runs after CurrentDir is set and before any geometry or font value is read,
        // so the settings below come from the stored configuration.
        init.loadConfig();
        
        // Width and height are clamped separately to the screen size, so a window saved on a
        // larger display still fits on this one.
        if(init.MainWin.Size.width >winsize.width)  init.MainWin.Size.width  = winsize.width;
        if(init.MainWin.Size.height>winsize.height) init.MainWin.Size.height = winsize.height;
        setSize(init.MainWin.Size);
        setLocation(init.MainWin.Location);
        
        
        // One checkbox item per possible buffer. The menu builders index this array by buffer
        // slot, so it must be at least MaxSource long.
        SourceItem = new JCheckBoxMenuItem[init.MaxSource];
        for (int i = 0; i <= init.MaxSource -1; i++) {
            SourceItem[i] = new JCheckBoxMenuItem();
        }
        
        // One slot more than MaxReservedPath: the extra last item becomes "Delete All Recent" (see
        // OpenRecentMenuSelected).
        RecentFileItem = new JMenuItem[init.MaxReservedPath + 1];
        // The loop bound is inclusive, so it fills all MaxReservedPath+1 slots, including the
        // extra one.
        for (int i = 0; i <= init.MaxReservedPath; i++) {
            RecentFileItem[i] = new JMenuItem();
        }
        
       SourceArea.getDocument().addUndoableEditListener(
            new UndoableEditListener() {
                public void undoableEditHappened(UndoableEditEvent e) {
                    UndoableEdit edit = e.getEdit();
                    // Only text insertions and removals are kept. An edit that only changes
                    // attributes is named a style change and is dropped.
                    if( !edit.getPresentationName().equals(
                            UIManager.getString("AbstractDocument.styleChangeText"))){
                        undomanager.addEdit(e.getEdit());
                    }
                }
            });
       
        
        // The font size comes from a table in init indexed by dispfontsizepos, so that index must
        // lie within init.fontsize.
        Font srcfont = new Font(init.dispfontname, Font.PLAIN, init.fontsize[init.dispfontsizepos]);
        SourceArea.setFont(srcfont);
        OutputArea.setFont(srcfont);
        LogArea.setFont(srcfont);
        DataArea.setFont(srcfont);

        // The log starts with version and contact lines. GamsRun and readGdxFile clear the area
        // before they write their own output.
        LogArea.setText(init.ver+SCR);
        LogArea.append("(C) Sollevo Developer, 2009-2010" + SCR);
        LogArea.append("developer@sollevo.example"         + SCR);
        LogArea.append("http://www.sollevo.example/sollevo/" +SCR);


        // Each text area gets its own popup menu bound to that area, so popup actions act on the
        // area that was clicked.
        SourceArea.setComponentPopupMenu(new TextComponentPopupMenu(
                    SourceArea, this));
        OutputArea.setComponentPopupMenu(new TextComponentPopupMenu(
                    OutputArea, this));
        LogArea.setComponentPopupMenu(new TextComponentPopupMenu(
                    LogArea, this));
        DataArea.setComponentPopupMenu(new TextComponentPopupMenu(
                    DataArea, this));

        // DefaultEditorKit text actions act on the text component that has focus, so one action
        // instance serves both the main Edit menu and the source frame's Edit menu.
        Action cutaction = new DefaultEditorKit.CutAction();
        cutaction.putValue(Action.NAME, "Cut");
        CutMenu.setAction(cutaction);
        // The accelerator is set after setAction because JMenuItem.setAction reconfigures the item
        // from the action's properties, which include the accelerator key; setting it earlier
        // would be overwritten.
        CutMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.META_MASK));
        SourceCut.setAction(cutaction);
        SourceCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.META_MASK));

        Action copyaction = new DefaultEditorKit.CopyAction();
        copyaction.putValue(Action.NAME, "Copy");
        CopyMenu.setAction(copyaction);
        CopyMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.META_MASK));
        SourceCopy.setAction(copyaction);
        SourceCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.META_MASK));

        Action pasteaction = new DefaultEditorKit.PasteAction();
        pasteaction.putValue(Action.NAME, "Paste");
        PasteMenu.setAction(pasteaction);
        PasteMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.META_MASK));
        SourcePaste.setAction(pasteaction);
        SourcePaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.META_MASK));

      
        
        // 初期設定 --------------------------------------------------------------------------------
        
        SourceFrame.setLocation(init.SourceWin.Location);
        // Internal frame positions are restored from the saved configuration; the data frame keeps
        // its initComponents location.
        OutputFrame.setLocation(init.OutputWin.Location);
        LogFrame.setLocation(   init.LogWin.Location);


        // adjustSize shrinks each restored frame so its right and bottom edges stay inside the
        // main window, with a 50-pixel minimum.
        SourceFrame.setSize(adjustSize(init.SourceWin.Size,init.SourceWin.Location));
        OutputFrame.setSize(adjustSize(init.OutputWin.Size,init.OutputWin.Location));
        LogFrame.setSize(   adjustSize(init.LogWin.Size   ,init.LogWin.Location));

        // The data frame keeps its saved size but stays hidden until Make Table shows it.
        DataFrame.setSize(  init.DataWin.Size);
        DataFrame.setVisible(false);
        
        // Starts auto-save from the configured interval. This needs StatusLabel, so it must run
        // after initComponents.
        setSaveTimer();
        
        // Preallocated line records reused by every rectangle selection, so a mouse release
        // allocates nothing; only the first init.MaxLine lines can be tracked.
        SourceLines = new LineList[init.MaxLine];
	for (int i = 0; i <= init.MaxLine -1 ; i++) {
            SourceLines[i] = new LineList();
	}
        
        // 初期設定 --------------------------------------------------------------------------------
        
        setCommentColor();
        
    }
    
    /**
     * The styled document SourceArea is built on. It also stores the per-buffer attributes through
     * saveAttributes and loadAttributes.
     */
    SyntaxDocument     SyntaxDoc;
    /**
     * doc is the same document as SourceArea's, cast to StyledDocument by setCommentColor. attr
     * carries the comment colour and normal carries a black foreground.
     */
    StyledDocument     doc;
    SimpleAttributeSet attr;
    SimpleAttributeSet normal;
    /**
     * 1-based index of the buffer whose listing file OutputArea shows; 0 means no listing has been
     * loaded yet.
     */
    int                CurrentOutputIndex = 0;
    
    /**
     * Line table filled by SourceAreaMouseReleased. SourceLineLength is the number of valid
     * entries, at most init.MaxLine.
     */
    LineList SourceLines[];
    int      SourceLineLength = 0;
    
    /**
     * Repaints every recorded $ontext span in its keyword colours before recolouring. The spans
     * are positions that move with edits, so they still cover the text of the earlier blocks.
     */
    void onTextClear() {
        // Each recorded pair is a start and end Position, so the offsets passed here are the
        // current ones after any edits since the span was recorded.
        for (int i=0; i<onTextNum; i++) {
            SyntaxDoc.setKeywordColor(onText[i][0].getOffset(), onText[i][1].getOffset());
        }
        // Resetting the count lets setCommentLine record the spans anew from slot 0 on this pass.
        onTextNum = 0;
    }
    
    /**
     * Colours comments in SourceArea in one pass over its lines, using textpos as the document
     * offset of the current line's start. Three forms are coloured with attr: text from an
     * end-of-line marker to the line end, whole lines that begin with '*', and blocks from a
     * $ontext line through the end of the matching $offtext marker. For example, with SCR "\n" and
     * lines "a" and "*b", the second line starts at textpos 2 and its two characters are coloured.
     */
    void setCommentLine() {
        
        // String.split drops trailing empty strings, so empty lines at the end of the text produce
        // no entries; they would colour nothing anyway.
        String lines[] = SourceArea.getText().split(SCR);
        
        // ontextflag is the offset of the currently open $ontext line, or -1 while no block is
        // open. eolc is the end-of-line comment marker, and an empty value means there is none.
        int textpos = 0, compos = 0, ontextflag = -1;
        String eolc = "";
        
        // Earlier $ontext blocks are repainted in keyword colours first, so a block whose markers
        // were deleted loses its colour.
        onTextClear();
        
        for(int i=0; i<=lines.length-1; i++) {
            
            // A $eolcom line (in any letter case) sets the marker to its second
            // whitespace-separated token, e.g. "$eolcom #" makes "#" the marker. The marker stays
            // in force for all later lines, including the directive line itself.
            if(lines[i].toLowerCase().startsWith("$eolcom")) {
                String[] terms = lines[i].split("\\s+");
                if(terms.length>=2 && terms[1].length() > 0) eolc = terms[1];
            }
            
            // Only the first occurrence of the marker in a line is used, and from there to the end
            // of the line is coloured. For example, in "x = 1; # note" the marker is found at 7,
            // so the last 6 characters are coloured.
            if(eolc.length()>0 && (compos = lines[i].indexOf(eolc)) >= 0 ) {
                doc.setCharacterAttributes(textpos+compos, lines[i].length()-compos, attr, true);
            }
            
            // A '*' in the first column makes the whole line a comment; the separator is not
            // included in the coloured length.
            if(lines[i].startsWith("*")) {
                doc.setCharacterAttributes(textpos, lines[i].length(), attr, true);
            }
            
            // A second $ontext before any $offtext moves the block start to the later line, so
            // only the last opening counts.
            if(lines[i].toLowerCase().startsWith("$ontext")) {
                ontextflag = textpos;
            }
            
            if(lines[i].toLowerCase().startsWith("$offtext")) {
                // A $offtext with no open block is ignored, but it still resets ontextflag below.
                if(ontextflag>=0) {
                    // The length adds 8, the length of "$offtext", so the colour runs from the
                    // $ontext line start through the closing marker. For example, $ontext at 10
                    // and $offtext at 40 colour offsets 10 to 48, length 38.
                    doc.setCharacterAttributes(ontextflag,textpos+8-ontextflag, attr, true);
                    // The span is recorded so onTextClear can repaint it on the next pass.
                    try {
                        // After MaxOnText spans, later blocks are still coloured but not recorded,
                        // so onTextClear does not repaint them on the next pass.
                        if(onTextNum<MaxOnText) {
                            // Positions move with insertions and removals, so the recorded span
                            // keeps covering the same text after edits.
                            onText[onTextNum][0] = doc.createPosition(ontextflag);
                            onText[onTextNum][1] = doc.createPosition(textpos+8);
                            onTextNum++;
                        }
                    } catch (BadLocationException e) {
                        logger.log(Level.SEVERE, null, e);
                    }
                }
                ontextflag = -1;
            }
            
            // Adds the line length plus one separator, matching how split removed the separators,
            // so textpos is the start of the next line.
            textpos += lines[i].length()+SCR.length();
            
        }
        
    }
           
    
    /** =========================================================================
     * UndoManager Monitor.
     ============================================================================ */
    
    void undoMonitor() {
        // Opens two debugging windows to the right of the main frame: one lists text-changing undo
        // edits and the other lists document events. Each call adds another pair of listeners to
        // the document and never removes them.
        JFrame undoMonitor = new JFrame("Undo Monitor");
        final JTextArea textArea = new JTextArea();
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        undoMonitor.getContentPane().add(new JScrollPane(textArea));
        undoMonitor.setBounds(getLocation().x + getSize().width, getLocation().y, 400, 200);
        undoMonitor.setVisible(true);
        
        UndoableEditListener undoableEditListener = new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent evt) {
                UndoableEdit edit = evt.getEdit();
                // Only edits whose string form names an insert or a remove are listed, so
                // attribute-only edits from comment colouring are left out of this window.
                if( edit.toString().indexOf("InsertUndo" ) >= 0 ||
                    edit.toString().indexOf("RemoveUndo" ) >= 0) {
                        textArea.append(edit.getPresentationName() + "(" + edit.toString() + ")" + SCR);
                }
                // Moving the caret to the end keeps the newest line in view, even for edits that
                // were not listed.
                textArea.setCaretPosition(textArea.getText().length());
            }
        };
        SourceArea.getDocument().addUndoableEditListener(undoableEditListener);
        
        
        /** =========================================================================
         * DocumentListener Monitor.
         ============================================================================ */
        
        JFrame editMonitor = new JFrame("Edit Monitor");
        final JTextArea textArea2 = new JTextArea();
        textArea2.setEditable(false);
        textArea2.setLineWrap(true);
        editMonitor.getContentPane().add(new JScrollPane(textArea2));
        // The edit monitor is placed directly below the undo monitor, using that window's location
        // and height.
        editMonitor.setBounds(undoMonitor.getLocation().x, undoMonitor.getLocation().y + undoMonitor.getSize().height, 400, 200);
        editMonitor.setVisible(true);
        
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent evt) {
                textArea2.append("Attribute change"+SCR);
            }
            public void insertUpdate(DocumentEvent evt) {
                textArea2.append("Text insertion"+SCR);
                // Walks every element in the document and prints only those that report an element
                // change in this event, with their depth in the tree.
                ElementIterator iter = new ElementIterator(evt.getDocument());
                for (Element elem = iter.first(); elem != null; elem = iter.next()) {
                    DocumentEvent.ElementChange change = evt.getChange(elem);
                    if (change != null){
                        textArea2.append("Element " + elem.getName() + " (depth " +
                        iter.depth() + ")" + " changed its children: " +
                        change.getChildrenRemoved().length + " children removed, " +
                        change.getChildrenAdded().length + " children added." + SCR);
                    }
                }
                textArea2.setCaretPosition(textArea2.getText().length());
            }
            public void removeUpdate(DocumentEvent evt) {
                textArea2.append("Text removal"+SCR);
                ElementIterator iter = new ElementIterator(evt.getDocument());
                for (Element elem = iter.first(); elem != null; elem = iter.next()) {
                    DocumentEvent.ElementChange change = evt.getChange(elem);
                    if (change != null){
                        textArea2.append("Element " + elem.getName() + " (depth " +
                        iter.depth() + ")" + " changed its children: " +
                        change.getChildrenRemoved().length + " children removed, " +
                        change.getChildrenAdded().length + " children added." + SCR);
                    }
                }
                textArea2.setCaretPosition(textArea2.getText().length());
            }
        };

        
        SourceArea.getDocument().addDocumentListener(documentListener);
    }
    
    
    /* ============================================================================
     * Auto Save Timer
     ============================================================================ */
    
    class AutoSaveTimer extends TimerTask {
        /**
         * Runs on the Timer's own thread and only posts the work; the save itself runs later on
         * the event thread.
         */
        public void run() {
            // The buffers and the text area belong to the event thread, so the save runs there.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // BackupMode 0 writes a timestamped copy of the current buffer only. Any other
                    // value saves every modified buffer, with auto set so unnamed buffers are
                    // skipped instead of asking for a path.
                    if(init.BackupMode == 0) {
                        backupSource();
                    } else {
                        saveAllSource(true);
                    }
                }
            });
        }
    }
    
    /**
     * These first instances are replaced at once: the constructor's setSaveTimer finds savetimer
     * non-null, cancels it and schedules a fresh task, so the status briefly reads "Canceled"
     * before the start message.
     */
    AutoSaveTimer autosavetask = new AutoSaveTimer();
    Timer savetimer = new Timer();
    
    
    /**
     * Must run before setCommentLine because it sets doc, attr and normal. The comment colour
     * comes from init.comcolor each time, so calling it again picks up a changed colour.
     */
    public void setCommentColor() {
        doc = (StyledDocument)SourceArea.getDocument();
        
        attr = new SimpleAttributeSet();
        normal = new SimpleAttributeSet();
        StyleConstants.setForeground(attr, init.comcolor);
        StyleConstants.setForeground(normal, Color.black);
    }
    
    
    
    /* ============================================================================
     * Archive sources if necessary.
     ============================================================================ */
    
    String getTimeStamp(String fname) {
        
        // Extracts the digits between the last '-' and a final ".bak". For example,
        // "m.gms-100102093015.bak" gives "100102093015". A name without that pattern gives an
        // empty string, so such files sort first in backupSource.
        Pattern pat = Pattern.compile("-(\\d+)\\.bak$");
        Matcher mat = null;
        String num = "";
        
        mat = pat.matcher(fname);
        if(mat.find()) num = mat.group(1);
        if(num.length()>0) {
            return num;
        } else {
            return "";
        }
    }
    
    /**
     * Writes a timestamped copy of the current buffer's text into a "jagamsbackup" folder beside
     * its file. It runs only when the buffer is marked by backupflag and the text is not empty,
     * and it prunes old copies so that at most init.MaxBackupFiles remain after the new one is
     * written.
     */
    void backupSource() {
        // Index 0 is the unnamed default area, which has no slot in GamsSource to carry a
        // backupflag.
        if(init.CurrentSourceIndex == 0) {
            StatusLabel.setText("Default area is not automatically backupped before saving it.");
            return;
        }
        if(init.GamsSource[init.CurrentSourceIndex-1].backupflag == 0 || SourceArea.getText().length() == 0) {
            StatusLabel.setText("Source backup skipped...( "+getTime()+" )");
        } else {
            
            // When the buffer's path has no directory part, as for a new unnamed buffer, the
            // backup goes under CurrentDir and the user is told where.
            String srcdir = init.getFileDir(init.GamsSource[init.CurrentSourceIndex-1].abspath);
            
            String BackupDir;
            
            if(srcdir.length() > 0) {
                BackupDir = srcdir+"jagamsbackup";
            } else {
                BackupDir = init.CurrentDir+"jagamsbackup";
                JOptionPane.showMessageDialog(this,
                        "Attention: This source does not have a home directory."
                        + SCR + "Backupped at "+BackupDir);
            }
            
            File backdir = new File(BackupDir);
            
            if(!backdir.exists()) {
                // mkdir creates only the last directory level and its result is not checked; if it
                // fails, the FileWriter below throws and the error is logged.
                backdir.mkdir();
            } else {
                
                // The listing covers every file in the folder, whatever source it came from, so
                // the limit applies to the folder as a whole rather than to each source.
                File[] backfiles = backdir.listFiles();
                
                // Pruning starts only once the folder already holds MaxBackupFiles files. The
                // nested loop sorts the files by their stamp strings in ascending order; the
                // stamps have a fixed width from getStamp, so string order matches time order.
                if(backfiles.length >= init.MaxBackupFiles) {
                    for(int i=0; i<=backfiles.length-2; i++) {
                        for(int j=i+1; j<=backfiles.length-1; j++) {
                            if(getTimeStamp(backfiles[i].getName()).compareTo(getTimeStamp(backfiles[j].getName())) > 0) {
                                File tmp     = backfiles[i];
                                backfiles[i] = backfiles[j];
                                backfiles[j] = tmp;
                            }
                        }
                    }
                    
                    // Deletes the oldest length-MaxBackupFiles+1 files, leaving one free place for
                    // the copy about to be written. For example, 12 files with a limit of 10
                    // delete indexes 0 to 2, leaving 9, so the folder holds 10 after the write.
                    for (int i=0; i<=backfiles.length-init.MaxBackupFiles; i++) {
                        backfiles[i].delete();
                    }
                }
            }
            
            File file = null;
            String abspath = init.GamsSource[init.CurrentSourceIndex-1].abspath;
            
            // Unnamed buffers ("source…new") are named from the current TempSourceNum counter,
            // since they have no file name of their own.
            if(abspath.startsWith("source")&&abspath.endsWith("new")) {
                file = new File(BackupDir +"/"+"source_"+init.TempSourceNum+".gms"+"-"+getStamp()+".bak");
            } else {
                String filename = BackupDir + "/"+ init.getFileName(abspath) + "-"+getStamp()+".bak";
                file = new File(filename);
            }
            
            try {
                // FileWriter uses the platform default charset, not the encoding detected when the
                // file was read.
                java.io.FileWriter  filewriter  = new java.io.FileWriter(file);
                filewriter.write(SourceArea.getText());
                filewriter.close();
            } catch (java.io.FileNotFoundException e) {
                // ログ出力: Source backup
                logger.log(Level.SEVERE, null, e);
                return;
            } catch (java.io.IOException e) {
                // ログ出力: Source backup
                logger.log(Level.SEVERE, null, e);
                return;
            }
            
            StatusLabel.setText("Source backup done...( "+getTime()+" )");
            // Clearing the flag makes later timer ticks skip this buffer until SourceUpdated marks
            // it again.
            init.GamsSource[init.CurrentSourceIndex-1].backupflag = 0;
        }
    }
    
    
    /**
     * Methods for a rectangular text area.
     **/
    
    String      RecText;
    /**
     * Rectangle corners from the last drag: recsx and recex are columns, recsy and recey are
     * 1-based line numbers. RectangleFlag is 1 while a drag is in progress and 0 otherwise.
     */
    int         recsx,recsy,recex,recey;
    int         RectangleFlag=0;
    
    /* ======================================================================
     * HilitePainter.
     * ======================================================================*/
    
    int MaxOnText=100;                  // the maximum number of ontext ranges.
    /**
     * Each row holds the start and end Position of one coloured $ontext block; onTextNum rows are
     * valid.
     */
    Position onText[][] = new Position[MaxOnText][2]; // start and end of the range.
    int onTextNum   = 0;                // the number of recorded ontext ranges.
    
    /**
     * The Make Table dialog last opened, kept in a public field so it stays reachable after
     * MakeTableActionPerformed returns.
     */
    public MakeTableGdxDlg makegtable;
    
    // HilitePainterを作成します。
    Highlighter.HighlightPainter rectanglePainter
            = new DefaultHighlighter.DefaultHighlightPainter(new Color(204,255,255));
    
    /**
     * Adds a light-cyan highlight over document offsets start to end. Offsets outside the document
     * are only logged, so a bad range just leaves no highlight.
     */
    public void setHighlight(int start, int end) {
        try {
            Highlighter hilite = SourceArea.getHighlighter();
            // ここでハイライトされる場所を指定してます。
            hilite.addHighlight(start, end, rectanglePainter);
        } catch(BadLocationException e) {
            e.printStackTrace();
            logger.log(Level.SEVERE, null, e);
            
        }
    }
    
    /**
     * Removes any highlight whose painter is a DefaultHighlightPainter, not only those added by
     * setHighlight.
     */
    public void removeHighlights() {
        Highlighter hilite = SourceArea.getHighlighter();
        Highlighter.Highlight[] hilites = hilite.getHighlights();
        
        for (int i=0; i< hilites.length; i++){
            if(hilites[i].getPainter() instanceof DefaultHighlighter.DefaultHighlightPainter){
                hilite.removeHighlight(hilites[i]);
            }
        }
    }
    
    
    /* ======================================================================
     * Timer
     * ======================================================================*/
    
    public void setSaveTimer() {
        // A cancelled java.util.Timer cannot schedule again, so any existing timer is dropped and
        // a new Timer and task are made below.
        if(savetimer != null) {
            savetimer.cancel();
            savetimer    = null;
            autosavetask = null;
            
            StatusLabel.setText("Auto Save: Canceled.");

        }
        // The interval is in milliseconds and serves as both the first delay and the period. A
        // value of 0 or less leaves auto-save off, with the status still reading "Canceled" if a
        // timer was running.
        if(init.AutoSaveInterval > 0) {
            autosavetask = new AutoSaveTimer();
            savetimer    = new Timer();
            // Timer threads made this way are non-daemon; System.exit in exitSollevo ends them.
            savetimer.schedule(autosavetask, init.AutoSaveInterval, init.AutoSaveInterval);
            StatusLabel.setText("Auto Save: Start "+getTime()+" ....");
        }
    }
    
    
    
    /**
     * Asks once for each modified buffer, in slot order. Answering No to any of them returns
     * without saving or exiting; Yes moves on to the next.
     */
    void exitSollevo() {
        for (int i=0; i<=init.SourceFilePos-1; i++) {
            if(init.GamsSource[i].altflag == 1) {
                int ret = JOptionPane.showConfirmDialog(this, "["+
                        init.getFileName(init.GamsSource[i].abspath)+"]"+
                        " is modified. Really quit SolleVo?", "Confirm", JOptionPane.YES_NO_OPTION);
                if (ret == JOptionPane.NO_OPTION) return;
            }
        }
        // Window geometry is copied into init before SaveConfig, so the saved configuration holds
        // the layout as it is at exit.
        getWinStat();
        init.SaveConfig();
        SyntaxDoc.saveAttributes();
        dispose();
        System.exit(0);
    }
    
    /**
     * Keeps an internal frame inside the main window. If the frame's right edge (location plus
     * width) passes the main window width, the width becomes main width minus location minus 20,
     * with a minimum of 50, and the height works the same way. For example, main width 800, x 500
     * and width 400 give 280; x 790 gives -10, which becomes 50.
     */
    private Dimension adjustSize(Dimension inwinsize,Point loc) {
        Dimension size = new Dimension();
        
        if(init.MainWin.Size.width < inwinsize.width+loc.x) {
            size.width = init.MainWin.Size.width-loc.x-20;
        } else {
            size.width = inwinsize.width;
        }
        if(size.width  < 50) size.width  = 50;
        
        if(init.MainWin.Size.height < inwinsize.height+loc.y) {
            size.height = init.MainWin.Size.height-loc.y-20;
        } else {
            size.height = inwinsize.height;
        }
        if(size.height < 50) size.height = 50;
        
        return size;
    }
    
    /**
     * Fields are not zero-padded and the month is made 1-based, so single-digit parts take one
     * character each.
     */
    String getDate() {
        Calendar cl = Calendar.getInstance();
        
        String year   = String.valueOf(cl.get(Calendar.YEAR));
        String month  = String.valueOf(cl.get(Calendar.MONTH)+1);
        String day    = String.valueOf(cl.get(Calendar.DATE));
        String hour   = String.valueOf(cl.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(cl.get(Calendar.MINUTE));
        String second = String.valueOf(cl.get(Calendar.SECOND));
        
        return year+"/"+month+"/"+day+"-"+hour+":"+minute+":"+second;
    }
    
    String getStamp() {
        Calendar cl = Calendar.getInstance();
        
        // The result is twelve characters: the year minus 2000 in a width-2 field (space-padded
        // below 10), then month, day, hour, minute and second, each with two digits. backupSource
        // puts it in file names and getTimeStamp reads it back.
        int year   = cl.get(Calendar.YEAR)-2000;
        int month  = cl.get(Calendar.MONTH)+1;
        int day    = cl.get(Calendar.DATE);
        int hour   = cl.get(Calendar.HOUR_OF_DAY);
        int minute = cl.get(Calendar.MINUTE);
        int second = cl.get(Calendar.SECOND);
        
        return String.format("%2d%02d%02d%02d%02d%02d",year,month,day,hour,minute,second);
    }
    
    /**
     * Gives a 24-hour "HH:MM:SS" time for status messages.
     */
    public String getTime() {
        Calendar cl = Calendar.getInstance();
        
        int hour   = cl.get(Calendar.HOUR_OF_DAY);
        int minute = cl.get(Calendar.MINUTE);
        int second = cl.get(Calendar.SECOND);
        
        return String.format("%02d:%02d:%02d",hour,minute,second);
    }
    
    /**
     * Moving the caret to the end scrolls the log so the newest line is visible.
     */
    public void LogPrint(String txt) {
        LogArea.append(txt+SCR);
        LogArea.setCaretPosition(LogArea.getText().length());
    }
    
    
    
    /* ======================================================================
     * Reading Methods.
     * ======================================================================*/
    
    
    
      void setFileList(String abspath, String src) {
        // Appends a slot at SourceFilePos without a bound check, so callers must make sure
        // SourceFilePos < MaxSource first, as readSourceFile does.
        init.GamsSource[init.SourceFilePos].abspath     = abspath;
        init.GamsSource[init.SourceFilePos].text        = src;
        init.SourceFilePos++;
    }
    
    /**
     * Switches SourceArea to the 0-based buffer index, with CurrentSourceIndex ≥ 1 as a
     * precondition. saveAttributes runs while the outgoing buffer is current, and loadAttributes
     * runs after the index changes and the new text is in place.
     */
    void setSourceText(int index) {
        init.GamsSource[init.CurrentSourceIndex-1].CaretPos = SourceArea.getCaretPosition();
        init.GamsSource[init.CurrentSourceIndex-1].text     = SourceArea.getText();
        SyntaxDoc.saveAttributes();
        init.CurrentSourceIndex = index+1;

        SourceArea.setText(init.GamsSource[init.CurrentSourceIndex-1].text);
        SyntaxDoc.loadAttributes();
        SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath));
        
        // A warning about edits made in a subframe is shown once, when the user switches to that
        // buffer, and then cleared.
        if(init.SubFrameSourceIndex >  0 &&
                init.SubFrameSourceIndex == init.CurrentSourceIndex) {
            JOptionPane.showMessageDialog(this, "Attention: " + SCR + "This source has been revised on a subframe.");
            init.SubFrameSourceIndex = 0;
        }
        
        // setText does not colour anything, so comments are recoloured before the caret is
        // restored.
        setCommentLine();
        // The caret is restored after setText; the saved position must not exceed the length of
        // the restored text.
        SourceArea.setCaretPosition(init.GamsSource[init.CurrentSourceIndex-1].CaretPos);
        
        // Undo history belongs to the text that was replaced, so it is cleared; otherwise undo
        // would apply old edits to another buffer.
        undomanager.discardAllEdits();
    }
    
    void setNewSource() {
        
        // The counter grows with each new buffer. "source" followed by the number and ".new" is
        // the pattern other methods test with startsWith("source") and endsWith("new") to spot
        // unnamed buffers.
        init.TempSourceNum++;
        String tmpname = "source"+init.TempSourceNum+".new";
        
        init.GamsSource[init.SourceFilePos].abspath = tmpname;
        init.GamsSource[init.SourceFilePos].text    = "";
        init.SourceFilePos++;
        // The new slot becomes current; CurrentSourceIndex is 1-based, so it equals the new count.
        init.CurrentSourceIndex = init.SourceFilePos;
        
        // The caret moves to 0 before the text is cleared, so it is never past the end of the
        // document.
        SourceArea.setCaretPosition(0);
        SourceArea.setText("");
        SourceFrame.setTitle(tmpname);
        
        try {
            SourceFrame.setSelected(true);
        } catch (PropertyVetoException ex) {
            logger.log(Level.SEVERE, null, ex);
        }
        
        init.GamsSource[init.CurrentSourceIndex-1].altflag = 0;
        
        undomanager.discardAllEdits();
    }
    
    /**
     * Loads the listing of the 1-based buffer SourceIndex into OutputArea and indexes its pages. A
     * form feed starts a page, the third line of a page is its title, and "----" lines are items.
     * Pages beyond the first 101 are indexed but not shown.
     */
    public void setOutput(int SourceIndex) {
        
        if(pagechooser != null) pagechooser.dispose();
        
        OutputArea.setText("");
        
        // The page tables are reset before parsing refills them for this listing.
        init.initPageChooser();
        
        String fname = init.getFileName(init.GamsSource[SourceIndex-1].abspath);
        // The listing name drops the last extension and adds "lst". For example, "model.gms"
        // splits into "model" and "gms" and gives "model.lst", while "model" without a dot gives
        // only "lst".
        String[] terms = fname.split("\\.");
        fname="";
        for(int j=0; j<terms.length-1; j++) {
            fname += terms[j]+".";
        }
        fname+="lst";
        OutputFrame.setTitle(fname);
        int crlen = SCR.length();
        String abspath = init.getFileDir(init.GamsSource[SourceIndex-1].abspath)+fname;
        File file = new File(abspath);
        CurrentOutputIndex = SourceIndex;
        // If no listing exists, the output stays empty and no page chooser opens; LastPage keeps
        // its earlier value.
        if(!file.exists()) {
            OutputArea.setText("");
            return;
        } else {
            int page=0,charpos=0,title=0,item=0,offset=0;
            InputStreamReader fr =null;
            
            try {
                String encoding = getEncoding(file);
                // With BaseEncoding "Default", the detected charset is used, or JISAutoDetect when
                // detection fails. Any other value forces that encoding.
                if(init.BaseEncoding.equals("Default")) {
                    if(encoding!=null) {
                        fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), encoding);
                    } else {
                        fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), "JISAutoDetect");
                    }
                } else {
                    fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), init.BaseEncoding);
                }
                
                BufferedReader br  = new BufferedReader(fr);
                
                String line;
                while ((line = br.readLine()) != null){
                    // A form feed at the start of a line opens a new page, counted from 1. Lines
                    // before the first form feed belong to page 0.
                    if(line.length()>0 && line.charAt(0) == '\f') {
                        page++;
                        title=0;
                        item=0;
                    }
                    // Only pages 0 to 100 are appended to the area, but parsing goes on, so title
                    // and item positions are still recorded for later pages.
                    if(page<=100) OutputArea.append(line+SCR);
                    title++;
                    // charpos is the offset just past this line in the listing; offset is the same
                    // distance measured from the current page title.
                    charpos+=line.length()+crlen;
                    offset +=line.length()+crlen;
                    
                    // The third line of a page, counting the form-feed line as the first, is the
                    // title. Reading stops when page reaches init.MaxPage, which keeps page-1
                    // inside the title tables.
                    if(title == 3) {
                        if(page >= init.MaxPage) {
                            JOptionPane.showMessageDialog(this, "Output page is too large! Trancated and stop.");
                            break;
                        }
                        init.PageTitle[page-1] = line;
                        // PagePos holds the offset just after the title line, and offset restarts
                        // there so item positions are relative to it.
                        init.PagePos[page-1]   = charpos;
                        offset=0;
                        
                    }
                    if(line.startsWith("----")) {
                        // Item text is everything after the first five characters, i.e. after
                        // "----" and one more character.
                        init.ItemTitle[page-1][item] = line.substring(5);
                        init.ItemPos[page-1][item]   = offset;
                        item++;
                    }
                }
                // Bufferを閉じる
                fr.close();
                br.close();
                
            } catch (java.io.IOException ex) {
                logger.log(Level.SEVERE, null, ex);
            }
            // LastPage is the number of form feeds read, including pages that were not displayed.
            init.LastPage = page;
        }
        
        // The page list opens non-modal, to the right of the main window and one third of the way
        // down.
        if(init.ShowPageChooser > 0) {
            pagechooser = new PageListDlg(this, false, init, OutputArea, CurrentOutputIndex);
            Point wpt = getLocation();
            wpt.x += init.MainWin.Size.width;
            wpt.y += init.MainWin.Size.height/3;
            pagechooser.setLocation(wpt);
            pagechooser.setVisible(true);
        }
        
        try {
            OutputFrame.setSelected(true);
        } catch (PropertyVetoException ex) {
            // ログ出力: setOutput
            logger.log(Level.SEVERE, null, ex);
        }
    }
    
    //文字コード判定メソッド
    public String getEncoding(File file){
        // Feeds the file to UniversalDetector in 4096-byte chunks until end of file or until the
        // detector is done. It returns the detected charset name, or null when none is found or
        // when reading throws.
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] buf = new byte[4096];
            UniversalDetector detector = new UniversalDetector(null);
            int nread;
            while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }
            detector.dataEnd();
            fis.close();
            return detector.getDetectedCharset();
            
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads a file into SourceArea and appends it as a new buffer slot. It returns 1 on success
     * and 0 when the buffer table is full or reading fails. It does not change CurrentSourceIndex;
     * callers set that afterwards.
     */
    int readSourceFile(File file) {
        if(init.SourceFilePos >= init.MaxSource) {
            JOptionPane.showMessageDialog(this, "Error: Excess number of sources!");
            return 0;
        }
        
        // read a file.
        
        init.LineNumberDisp = 0;
        
        //文字コードの自動判定 UniversalDetectorおよびbuilt-inのenca-JP系を使用
        InputStreamReader fr =null;
        
        try {
            String encoding = getEncoding(file);
            if(init.BaseEncoding.equals("Default")) {
                if(encoding!=null) {
                    fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), encoding);
                } else {
                    fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), "JISAutoDetect");
                }
            } else {
                fr = new InputStreamReader(new FileInputStream(file.getAbsolutePath()), init.BaseEncoding);
            }
            
            BufferedReader br  = new BufferedReader(fr);
            String line;
            
            // 1行ずつ表示する
            SourceArea.setText("");
            
            // Each line is appended with SCR, so the file's own line endings are replaced with the
            // platform separator and the text always ends with one.
            while ((line = br.readLine()) != null){
                
                SourceArea.setCaretPosition(SourceArea.getText().length());
                SourceArea.replaceSelection(line+SCR);
            }
            // Bufferを閉じる
            fr.close();
            // SourceDir is where the next Open dialog starts. The path is also given to
            // init.setReservedPath for the recent-file entries.
            init.SourceDir = init.getFileDir(file.getAbsolutePath());
            init.setReservedPath(file.getAbsolutePath());
            
            // The stored text is SourceArea's text after normalisation, not the raw file contents.
            setFileList(file.getAbsolutePath(), SourceArea.getText());
            
        }
        catch (java.io.IOException ex) {
            JOptionPane.showMessageDialog(this, "Error: Faile to set file! = "+SCR+file.getAbsolutePath());
            init.LineNumberDisp = 1;
            // ログ出力: readSourceFile
            logger.log(Level.SEVERE, null, ex);

            return 0;
        }
        
        // loadAttributes runs while CurrentSourceIndex still points to the earlier buffer, because
        // the callers update it only after this method returns.
        SyntaxDoc.loadAttributes();
        
        init.LineNumberDisp = 1;
        
        return 1;
    }
    
    /*
     * GDX FILE
     */
    String[] dlsfiles;
    /**
     * dlsfiles[i] is the output path for gdxfiles[i]. setGdxLog reads both arrays by the index
     * each thread was started with.
     */
    File[]   gdxfiles;
    String   gdxabspath;
    
    /**
     * Starts one dump thread per chosen file, all at once and without waiting. Each builds a
     * command from GdxDumpPath, the file path and " Output = " with a .dls path, and passes mode 1
     * and its index to ExecGams. It returns 1 on every path.
     */
    int readGdxFile(File[] gdxfile) {
        dlsfiles = new String[gdxfile.length];
        gdxfiles = gdxfile;
        
        LogArea.setText("");
        try {
            LogFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            // Logs to a logger named after the class rather than the shared logger.
            Logger.getLogger(Sollevo.class.getName()).log(Level.SEVERE, null, ex);

        }
        LogArea.setText("GdxDump Started ........"+SCR);
        
        for(int i=0; i<=gdxfile.length-1; i++) {
            
            //split something.gdx
            gdxabspath = gdxfile[i].getAbsolutePath();
            // The output name replaces the last dot-separated part of the whole path with ".dls".
            // For example, "/d/a.b.gdx" splits into "/d/a", "b" and "gdx", is rejoined as
            // "/d/a.b", and becomes "/d/a.b.dls".
            String[] terms = gdxabspath.split("\\.");
            
            //set dls-filename
            dlsfiles[i]="";
            if(terms.length >= 2) {
                for(int j=0; j<=terms.length-2; j++) {
                    dlsfiles[i] += terms[j];
                    if(j < terms.length-2) dlsfiles[i] += ".";
                }
            } else {
                // A path with no dot keeps its whole text and just gets ".dls" appended.
                dlsfiles[i]=terms[0];
            }
            dlsfiles[i]+=".dls";
            
            
            String com = init.GdxDumpPath;
            com+=" "+gdxabspath;
            com+=" Output = "+dlsfiles[i];
            execgams = new ExecGams(this, com, 1, i);
            execgams.start();
            
            // DataDir ends as the directory of the last chosen file and is where the next Gdx Dump
            // dialog opens.
            init.DataDir = init.getFileDir(gdxfile[i].getAbsolutePath());
        }
        
        return 1;
    }
    
    /**
     * Appends the finished dump of file dlspos to the log. Each dump runs on its own thread and
     * they finish in any order, so one is appended whole before the next. Output over 100000 bytes
     * is not shown; the message gives size/1000, e.g. 250000 bytes as "250kb".
     */
    public synchronized void setGdxLog(int dlspos) {
        LogArea.append(SCR);
        LogArea.append(init.getFileName(gdxfiles[dlspos].getAbsolutePath())+" --> "+init.getFileName(dlsfiles[dlspos])+SCR);
        
        // The size check uses File.length, which is 0 for a missing file, so a missing dump goes
        // to the read branch and fails there with a logged error.
        File file = new File(dlsfiles[dlspos]);
        if(file.length() > 100000) {
            JOptionPane.showMessageDialog(this, "Output [ "+init.getFileName(dlsfiles[dlspos])+" ] size [ "+(file.length()/1000)+"kb] is "+SCR+"too large to show on the LogArea. [Max 100kb]");
        } else {
            try {
                // FileReader uses the platform default charset.
                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                
                String line;
                while ((line = br.readLine()) != null){
                    LogArea.append(line+SCR);
                }
                br.close();
            } catch (java.io.FileNotFoundException e) {
                // ログ出力: setGdxLog
                logger.log(Level.SEVERE, null, e);
            } catch (java.io.IOException e) {
                logger.log(Level.SEVERE, null, e);
            }
        }
    }
    
    /**
     * Copies the current geometry of the main window and the source, output and log frames into
     * init for SaveConfig; the data frame is not included.
     */
    void getWinStat() {
        init.MainWin.Size   = getSize();
        init.MainWin.Location = getLocation();
        
        init.SourceWin.Size     = SourceFrame.getSize();
        init.SourceWin.Location = SourceFrame.getLocation();
        
        init.OutputWin.Size     = OutputFrame.getSize();
        init.OutputWin.Location = OutputFrame.getLocation();
        
        init.LogWin.Size     = LogFrame.getSize();
        init.LogWin.Location = LogFrame.getLocation();
    }
    
    
    /**
     * Opens the bracket check on the selected frame's text area. The checks run in order, so a
     * later match overrides an earlier one, and the source area is used when none of the three
     * frames is selected.
     */
    void parenCheck(String text) {
        int idx = 0;
        if (SourceFrame.isSelected()) {
            idx = 0;
        }
        if (OutputFrame.isSelected()) {
            idx = 1;
        }
        if (LogFrame.isSelected()) {
            idx = 2;
        }
        JTextComponent textarea = null;
        switch(idx) {
            case 0:  textarea = SourceArea; break;
            case 1:  textarea = OutputArea; break;
            case 2:  textarea = LogArea; break;
        }
        // The dialog is modal, so updateflag is read only after the user has closed it.
        ParenCheckDlg pchk    = new ParenCheckDlg(this, true, textarea);
        
        pchk.TextArea.setComponentPopupMenu(new TextComponentPopupMenu(
                pchk.TextArea, this));

        pchk.setLocationRelativeTo(this);
        pchk.setVisible(true);
        // updateflag 1 means the dialog changed the text, so the current buffer is marked
        // modified.
        if(pchk.updateflag == 1) {
            SourceUpdated();
        }
    }
    /**
     * Asks for page setup, then scales the printable area by the configured ratios and sets the
     * margins. For example, a printable width of 468 points with widthratio 0.9 becomes 421.2.
     * pagesetflag 1 stops SourcePrintActionPerformed from asking again.
     */
    void setPage() {
        init.printfmt = init.printjob.pageDialog(init.printjob.defaultPage());
        
        Paper pp = init.printfmt.getPaper();
        double width  = pp.getImageableWidth();
        double height = pp.getImageableHeight();
        width  *= init.widthratio;
        height *= init.heightratio;
        pp.setImageableArea(init.leftwhitespace,init.topwhitespace, width, height);
        
        init.printfmt.setPaper(pp);
        
        init.pagesetflag = 1;
    }
    
    /**
     * The subframe opened most recently; earlier ones stay on the desktop but are no longer
     * referenced here.
     */
    InnerSourceFrameDlg sf;
    
    /**
     * Opens the 0-based buffer index in a separate internal frame. The current text is stored in
     * its slot first, so a subframe for the current buffer sees unsaved edits. The subframe
     * receives the index as 1-based.
     */
    void setNewFrame(int index) {
        init.GamsSource[init.CurrentSourceIndex-1].text =
                SourceArea.getText();
        
        sf = new InnerSourceFrameDlg(this, init, index+1);
        sf.setSize(adjustSize(init.SourceWin.Size,init.SourceWin.Location));
        sf.setVisible(true);
        
        SollevoDesktop.add(sf);
        
        try {
            sf.setSelected(true);
        } catch (PropertyVetoException ex) {
            // ログ出力: setNewFrame
            logger.log(Level.SEVERE, null, ex);
        }
    }
    
    
    /**
     * Screen size taken in the constructor and used only to clamp the restored main window.
     */
    Dimension winsize;
    
    /**
     * Writes every modified buffer to its file. With auto true, unnamed buffers are skipped; with
     * auto false, the user is asked for a path. A cancelled prompt or a write error returns at
     * once, leaving later buffers unsaved and the title and status unchanged.
     */
    void saveAllSource(boolean auto) {
        java.io.FileWriter  filewriter;
        File file=null;
        
        for (int i=0; i<=init.SourceFilePos-1;i++) {
            // The current buffer's slot may be stale, so it is refreshed from SourceArea before
            // any write.
            if(i == init.CurrentSourceIndex-1) {
                init.GamsSource[i].text = SourceArea.getText();
            }
            
            if(init.GamsSource[i].altflag == 1) {
                String abspath = init.GamsSource[i].abspath;
                
                if(abspath.startsWith("source")&&abspath.endsWith("new")) {
                    if(auto) continue;
                    // The suggested name comes from the current TempSourceNum, whichever unnamed
                    // buffer is being saved.
                    file = new File(init.CurrentDir+"source_"+init.TempSourceNum+".gms");
                    fc.setSelectedFile(file);
                    int ret = fc.showSaveDialog(this);
                    // The selection mode is set after the dialog has closed, so it applies to the
                    // next dialog.
                    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    if (ret != JFileChooser.APPROVE_OPTION)  return;
                    file = fc.getSelectedFile();
                    init.GamsSource[i].abspath = file.getAbsolutePath();
                } else {
                    file = new File(abspath);
                }
                
                try{
                    filewriter = new java.io.FileWriter(file);
                    filewriter.write(init.GamsSource[i].text);
                    filewriter.close();
                    // altflag is cleared only after a successful write, so a failed buffer still
                    // counts as modified.
                    init.GamsSource[i].altflag = 0;
                } catch (java.io.FileNotFoundException e) {
                    // ログ出力: saveAllSource
                    logger.log(Level.SEVERE, null, e);
                    return;
                } catch (java.io.IOException e) {
                    // ログ出力: saveAllSource
                    logger.log(Level.SEVERE, null, e);
                    return;
                }
                
                init.GamsSource[i].altflag = 0;
            }
        }
        
        // The title loses its "*" only if the current buffer is now saved; the status reads "Auto
        // Save" for manual saves too.
        if(init.CurrentSourceIndex > 0 && init.GamsSource[init.CurrentSourceIndex-1].altflag == 0)
            SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath));
        StatusLabel.setText("Auto Save: "+getTime()+" ....");
        
    }
    
    /**
     * Marks the current buffer as modified and due for backup. The "*" is added to the title only
     * on the first edit, while altflag is still 0. It does nothing for the default area (index 0).
     */
    void SourceUpdated() {
        if(init.CurrentSourceIndex > 0 && init.GamsSource[init.CurrentSourceIndex-1].altflag == 0) {
            init.GamsSource[init.CurrentSourceIndex-1].altflag = 1;
            SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath)+"*");
        }
        if(init.CurrentSourceIndex > 0 && init.GamsSource[init.CurrentSourceIndex-1].backupflag == 0) {
            init.GamsSource[init.CurrentSourceIndex-1].backupflag = 1;
        }
    }
    
      
    
    /**
     * Replaces the current selection, or inserts at the caret, with the text captured by the last
     * rectangle drag, one SCR-terminated line per row.
     */
    void RectanglePaste() {
        SourceArea.replaceSelection(RecText);
        SourceUpdated();
    }
    
    /**
     * Returns an empty string for any position.
     */
    String getPosLine(int pos) {
        return "";
    }
    
    /**
     * Opens a small non-modal dialog that moves the caret to a 1-based line number and underlines
     * text from the preceding line break to the end of that line.
     */
    void gotoLine() {
        JDialog gtl = new JDialog();
        gtl.setTitle("Goto Line");
        gtl.setSize(new Dimension(350,70));
        gtl.setResizable(false);
        gtl.setLocationRelativeTo(this);
        JPanel pane = new JPanel();
        final JTextField linenum = new JTextField();
        linenum.setColumns(10);
        JButton OK = new JButton("OK");
        OK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                int lnum;
                try {
                    // Non-numeric input shows a message and leaves the dialog open for another
                    // try.
                    lnum = Integer.valueOf(linenum.getText());
                } catch(NumberFormatException e) {
                    JOptionPane.showMessageDialog(null, "Cannot be a number.");
                    // ログ出力: Goto Line
                    logger.log(Level.SEVERE, null, e);
                    return;
                }
                String text = SourceArea.getText();
                // The loop counts CR characters. When the count reaches lnum, cpos is that line
                // break, and start is the previous one. For example, in "a\nbb\nc" with lnum 2,
                // start is 1 and cpos is 4, so the caret goes to 2, the start of "bb".
                int lpos=0, cpos=0, start=0;
                for(int i=0;i<=text.length()-1;i++) {
                    if(text.charAt(i) == CR) {
                        lpos++;
                        if(lpos==lnum) {
                            cpos = i;
                            break;
                        }
                        start = i;
                    }
                }
                // The caret goes to the first character of line lnum, just after the CR at start.
                int lstart = (lnum > 1) ? start+SCR.length() : 0;
                // A line number past the end places the caret at the end of the text instead.
                if(lstart<text.length()) {
                    SourceArea.setCaretPosition(lstart);
                } else {
                    SourceArea.setCaretPosition(text.length());
                }
                
                SimpleAttributeSet under = new SimpleAttributeSet();
                StyleConstants.setUnderline(under,true);
                // The underline uses replace=true, so other attributes on that span are dropped
                // until setCommentLine recolours the text.
                doc.setCharacterAttributes(start, cpos-start, under, true); 
                gtl.dispose();
            }
            
        });
        JButton Cancel = new JButton("Cancel");
        Cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gtl.dispose();
            }
        });
        pane.add(linenum);
        pane.add(OK);
        pane.add(Cancel);
        Container contentpane = gtl.getContentPane();
        contentpane.add(pane, BorderLayout.CENTER);
        gtl.setVisible(true);
        
  
    }
    
    /* ----------------------------------------------------------------------
     * GAMS execution
     * ----------------------------------------------------------------------*/
    
    void GamsRun(int current) {
        // current arrives 0-based and becomes 1-based. SourceRunActionPerformed passes
        // CurrentSourceIndex-1, so the default area (index 0) gives 0 here and is refused.
        current++;
        
        if(current == 0) {
            JOptionPane.showMessageDialog(this, "Default source area should be saved before execution.");
            return;
        }
        
        // current area update. A new current buffer has no file yet, so it is left as it is.
        String abspath = init.GamsSource[init.CurrentSourceIndex-1].abspath;
        File file  = new File(abspath);
        FileWriter filewriter;
        // This writes the buffer on screen, not necessarily the one being run, so edits in
        // SourceArea reach disk before any run.
        if(!(abspath.startsWith("source")&&abspath.endsWith("new"))) {
            try{
                filewriter = new FileWriter(file);
                filewriter.write(SourceArea.getText());
                init.GamsSource[init.CurrentSourceIndex-1].altflag = 0;
                filewriter.close();
                SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath));
            } catch (java.io.IOException ex) {
                logger.log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Current Source storing failed.");
            }
        }
        
        // When running another buffer, its stored slot text is written too, since its text may
        // differ from the file.
        if(current != init.CurrentSourceIndex) {
            abspath = init.GamsSource[current-1].abspath;
            file  = new File(abspath);
            try{
                filewriter = new FileWriter(file);
                filewriter.write(init.GamsSource[current-1].text);
                init.GamsSource[current-1].altflag = 0;
                filewriter.close();
            } catch (java.io.IOException ex) {
                JOptionPane.showMessageDialog(this, "Designated runnable source storing faled.");
                // ログ出力: designated GamsRun
                logger.log(Level.SEVERE, null, ex);
            }
        }
        
        abspath = init.GamsSource[current-1].abspath;
        // An unnamed target is refused only after the writes above, which skip unnamed buffers.
        if(abspath.startsWith("source")&&abspath.endsWith("new")) {
            JOptionPane.showMessageDialog(this,"New runnable source should be saved before execution.");
            return;
        }
        
        String curdir = init.getFileDir(abspath);
        
        // The command line is GamsPath, the file path, "-name=value" for each solver option with a
        // non-empty value, " -lo=3", "-curdir=" with init.getFileDir of the path, then any extra
        // options. For example, GamsPath "gams", file "/m/t.gms" and option lp=cplex give "gams
        // /m/t.gms -lp=cplex -lo=3 -curdir=" followed by that directory.
        String com = init.GamsPath;
        com += " "+abspath;
        for(int i=0; i<=init.SolverName.length-1; i++) {
            if(init.SolverValue[i].length() > 0) {
                com += " -"+init.SolverName[i]+"="+init.SolverValue[i];
            }
        }
        com += " -lo=3";
        com += " -curdir="+curdir;
        if(init.addcomoption.length()>0) com += " "+init.addcomoption;
        
        // Mode 0 with the 1-based buffer index; the thread is started only after the old listing
        // is deleted below.
        execgams = new ExecGams(this, com, 0, current);
        LogArea.setText("");
        try {
            LogFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            // ログ出力: GAMS Run
            logger.log(Level.SEVERE, null, ex);
        }
        // The listing name follows the same rule as setOutput (last extension replaced by "lst"),
        // so the file deleted here is the one setOutput would load.
        String fname = init.getFileName(abspath);
        String[] terms = fname.split("\\.");
        fname="";
        for(int j=0; j<terms.length-1; j++) {
            fname += terms[j]+".";
        }
        fname+="lst";
        String listpath = init.getFileDir(abspath)+fname;
        File listfile = new File(listpath);
        // Deleting the old listing before the run means a failed run leaves no listing behind
        // instead of an outdated one.
        if(listfile.exists())  listfile.delete();
        execgams.start();
    }
   
    /** This method is called from within the constructor to
     * initialize the form.
     */
    
    private void initComponents() {
        // Builds every widget, menu and layout and wires each event to a handler method of this
        // class. The constructor later replaces fonts, sizes, locations and some menu actions, so
        // values set here are defaults.
        jPopupMenu1 = new javax.swing.JPopupMenu();
        AutoSavebuttonGroup = new javax.swing.ButtonGroup();
        SollevoDesktop = new JDesktopPane ();
        SourceFrame = new javax.swing.JInternalFrame();
        jLabel1 = new javax.swing.JLabel();
        LineNumber = new javax.swing.JLabel();
        Focus = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        StatusLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        // SourceArea is built on SyntaxDoc, which must already exist, so the constructor creates
        // it before calling this method.
        SourceArea = new javax.swing.JTextPane(SyntaxDoc);
        jMenuBar2 = new javax.swing.JMenuBar();
        SourceFileMenu = new javax.swing.JMenu();
        SourceNew = new javax.swing.JMenuItem();
        SourceOpen = new javax.swing.JMenuItem();
        OpenRecent = new javax.swing.JMenu();
        SourceClose = new javax.swing.JMenuItem();
        SourceSave = new javax.swing.JMenuItem();
        SourceSaveAs = new javax.swing.JMenuItem();
        SaveAll = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        AutoSaveStartRadioButtonMenu = new javax.swing.JRadioButtonMenuItem();
        AutoSaveStopRadioButtonMenu = new javax.swing.JRadioButtonMenuItem();
        jSeparator8 = new javax.swing.JSeparator();
        encodeMenu = new javax.swing.JMenu();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        SourceSePage = new javax.swing.JMenuItem();
        SourcePrint = new javax.swing.JMenuItem();
        SourceEditMenu = new javax.swing.JMenu();
        SourceUndo = new javax.swing.JMenuItem();
        SourceRedo = new javax.swing.JMenuItem();
        jSeparator7 = new javax.swing.JPopupMenu.Separator();
        SourceCopy = new javax.swing.JMenuItem();
        SourceCut = new javax.swing.JMenuItem();
        SourcePaste = new javax.swing.JMenuItem();
        SourceSelectAll = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JPopupMenu.Separator();
        RectanglePaste = new javax.swing.JMenuItem();
        RectanglePasete = new javax.swing.JPopupMenu.Separator();
        SourceSearch = new javax.swing.JMenuItem();
        SourceReplace = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        ParenCheck = new javax.swing.JMenuItem();
        SourceRunMenu = new javax.swing.JMenu();
        SourceRun = new javax.swing.JMenuItem();
        ProjectRun = new javax.swing.JMenu();
        jSeparator9 = new javax.swing.JPopupMenu.Separator();
        SourceAbort = new javax.swing.JMenuItem();
        SourceList = new javax.swing.JMenu();
        OutputFrame = new javax.swing.JInternalFrame();
        jScrollPane2 = new javax.swing.JScrollPane();
        OutputArea = new javax.swing.JTextArea();
        jMenuBar3 = new javax.swing.JMenuBar();
        OutputFileMenu = new javax.swing.JMenu();
        OpenListFile = new javax.swing.JMenu();
        DeleteList = new javax.swing.JMenuItem();
        OutputToolMenu = new javax.swing.JMenu();
        OutputErrorSeach = new javax.swing.JMenuItem();
        FeasibilityCheck = new javax.swing.JMenuItem();
        jSeparator10 = new javax.swing.JPopupMenu.Separator();
        OutputPageChooser = new javax.swing.JMenuItem();
        LogFrame = new javax.swing.JInternalFrame();
        jScrollPane3 = new javax.swing.JScrollPane();
        LogArea = new javax.swing.JTextArea();
        logwinmes = new javax.swing.JLabel();
        DataFrame = new javax.swing.JInternalFrame();
        jScrollPane4 = new javax.swing.JScrollPane();
        DataArea = new javax.swing.JTextArea();
        jMenuBar1 = new javax.swing.JMenuBar();
        Print = new javax.swing.JMenu();
        OpenSourceFrame = new javax.swing.JMenu();
        CheckUpdate = new javax.swing.JMenuItem();
        jMenuExit = new javax.swing.JMenuItem();
        EditMenu = new javax.swing.JMenu();
        CutMenu = new javax.swing.JMenuItem();
        CopyMenu = new javax.swing.JMenuItem();
        PasteMenu = new javax.swing.JMenuItem();
        SelectAllMenu = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        SearchMenu = new javax.swing.JMenuItem();
        Replace = new javax.swing.JMenuItem();
        ToolMenu = new javax.swing.JMenu();
        GdxDump = new javax.swing.JMenuItem();
        MakeGdx = new javax.swing.JMenu();
        MakeTable = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        SetOption = new javax.swing.JMenuItem();
        WindowMenu = new javax.swing.JMenu();
        jMenu1 = new javax.swing.JMenu();
        FrontSourceFrame = new javax.swing.JMenuItem();
        FrontOutputFrame = new javax.swing.JMenuItem();
        FrontLogFrame = new javax.swing.JMenuItem();
        AllNormalize = new javax.swing.JMenuItem();
        HelpMenu = new javax.swing.JMenu();
        VersionItem = new javax.swing.JMenuItem();
        Registration = new javax.swing.JMenuItem();

        // Closing the window goes through formWindowClosing and exitSollevo, so modified buffers
        // are confirmed first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("SolleVo");
        // Window closing goes to formWindowClosing, which runs the same confirmation as the quit
        // menu.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Each resize writes the main window size and location into init.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                setWindowSize(evt);
            }
        });

        SollevoDesktop.setBackground(new java.awt.Color(105, 158, 242));
        SollevoDesktop.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        SollevoDesktop.setPreferredSize(new java.awt.Dimension(817, 798));

        SourceFrame.setIconifiable(true);
        SourceFrame.setMaximizable(true);
        SourceFrame.setResizable(true);
        SourceFrame.setTitle("SourceFrame");
        try {
            // Selecting the source frame before it is shown makes it the active frame at start-up.
            SourceFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException e1) {
            e1.printStackTrace();
        }
        SourceFrame.setVisible(true);
        // Each internal frame has a move listener that pushes it back to y 0 if dragged above the
        // desktop top.
        SourceFrame.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                SourceFrameComponentMoved(evt);
            }
        });

        jLabel1.setText("Line:");

        Focus.setText(" ");

        jLabel2.setForeground(new java.awt.Color(63, 88, 136));
        jLabel2.setText("Main Frame");

        StatusLabel.setText(" ");

        // Press and release together with drag implement the rectangle selection: press resets the
        // mode, the first drag enables it, and release computes and highlights the block.
        SourceArea.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                SourceAreaMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SourceAreaMouseReleased(evt);
            }
        });
        // The caret listener shows the current line number in LineNumber.
        SourceArea.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                SourceAreaCaretUpdate(evt);
            }
        });
        SourceArea.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                SourceAreaMouseDragged(evt);
            }
        });
        SourceArea.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SourceAreaFocusGained(evt);
            }
        });
        // keyTyped and keyPressed mark the buffer modified, and keyReleased recolours comments
        // after every key.
        SourceArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                SourceAreaKeyTyped(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                SourceAreaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                SourceAreaKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(SourceArea);

        SourceFileMenu.setText("File");
            AutoSavebuttonGroup.add(SourceFileMenu);

            SourceNew.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.META_MASK));
            SourceNew.setText("New");
            SourceNew.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceNewActionPerformed(evt);
                }
            });
            SourceFileMenu.add(SourceNew);

            SourceOpen.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.META_MASK));
            SourceOpen.setText("Open");
            SourceOpen.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceOpenActionPerformed(evt);
                }
            });
            SourceFileMenu.add(SourceOpen);

            OpenRecent.setText("OpenRecent");
            // Like the other dynamic menus, OpenRecent is rebuilt each time it opens, so it always
            // reflects the current lists in init.
            OpenRecent.addMenuListener(new javax.swing.event.MenuListener() {
                public void menuCanceled(javax.swing.event.MenuEvent evt) {
                }
                public void menuDeselected(javax.swing.event.MenuEvent evt) {
                }
                public void menuSelected(javax.swing.event.MenuEvent evt) {
                    OpenRecentMenuSelected(evt);
                }
            });
            SourceFileMenu.add(OpenRecent);

            // Some accelerators use Control and others Command (META_MASK), keeping them apart
            // from the Command shortcuts of the main Edit menu.
            SourceClose.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.InputEvent.CTRL_MASK));
            SourceClose.setText("Close");
            SourceClose.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceCloseActionPerformed(evt);
                }
            });
            SourceFileMenu.add(SourceClose);

            SourceSave.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.META_MASK));
            SourceSave.setText("Save");
            SourceSave.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceSaveActionPerformed(evt);
                }
            });
            SourceFileMenu.add(SourceSave);

            SourceSaveAs.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_W, java.awt.event.InputEvent.META_MASK));
            SourceSaveAs.setText("SaveAs");
            SourceSaveAs.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceSaveAsActionPerformed(evt);
                }
            });
            SourceFileMenu.add(SourceSaveAs);

            SaveAll.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.event.InputEvent.META_MASK));
            SaveAll.setText("SaveAll");
            SaveAll.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SaveAllActionPerformed(evt);
                }
            });
            SourceFileMenu.add(SaveAll);
            SourceFileMenu.add(jSeparator2);

            AutoSavebuttonGroup.add(AutoSaveStartRadioButtonMenu);
            AutoSaveStartRadioButtonMenu.setSelected(true);
            AutoSaveStartRadioButtonMenu.setText("AutoSaveStart");
            AutoSaveStartRadioButtonMenu.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    AutoSaveStartRadioButtonMenuActionPerformed(evt);
                }
            });
            SourceFileMenu.add(AutoSaveStartRadioButtonMenu);

            AutoSavebuttonGroup.add(AutoSaveStopRadioButtonMenu);
            AutoSaveStopRadioButtonMenu.setText("AutoSaveStop");
            AutoSaveStopRadioButtonMenu.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    AutoSaveStopRadioButtonMenuActionPerformed(evt);
                }
            });
            SourceFileMenu.add(AutoSaveStopRadioButtonMenu);
            SourceFileMenu.add(jSeparator8);

            encodeMenu.setText("Encode");
            encodeMenu.addMenuListener(new javax.swing.event.MenuListener() {
                public void menuCanceled(javax.swing.event.MenuEvent evt) {
                }
                public void menuDeselected(javax.swing.event.MenuEvent evt) {
                }
                public void menuSelected(javax.swing.event.MenuEvent evt) {
                    encodeMenuMenuSelected(evt);
                }
            });
            SourceFileMenu.add(encodeMenu);
            SourceFileMenu.add(jSeparator3);

            SourceSePage.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.CTRL_MASK));
            SourceSePage.setText("SetPage");
            SourceSePage.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceSePageActionPerformed(evt);
                }
            });
            SourceFileMenu.add(SourceSePage);

            SourcePrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.META_MASK));
            SourcePrint.setText("Print");
            SourcePrint.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourcePrintActionPerformed(evt);
                }
            });
            SourceFileMenu.add(SourcePrint);

            jMenuBar2.add(SourceFileMenu);

            SourceEditMenu.setText("Edit");

            SourceUndo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Z, java.awt.event.InputEvent.META_MASK));
            SourceUndo.setText("Undo");
            SourceUndo.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceUndoActionPerformed(evt);
                }
            });
            SourceEditMenu.add(SourceUndo);

            SourceRedo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Y, java.awt.event.InputEvent.META_MASK));
            SourceRedo.setText("Redo");
            SourceRedo.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceRedoActionPerformed(evt);
                }
            });
            SourceEditMenu.add(SourceRedo);
            SourceEditMenu.add(jSeparator7);

            SourceCopy.setText("Copy");
            SourceEditMenu.add(SourceCopy);

            SourceCut.setText("Cut");
            SourceEditMenu.add(SourceCut);

            SourcePaste.setText("Paste");
            SourceEditMenu.add(SourcePaste);

            SourceSelectAll.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.META_MASK));
            SourceSelectAll.setText("SelectAll");
            SourceSelectAll.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceSelectAllActionPerformed(evt);
                }
            });
            SourceEditMenu.add(SourceSelectAll);
            SourceEditMenu.add(jSeparator6);

            RectanglePaste.setText("Rectangle Paste");
            RectanglePaste.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    RectanglePasteActionPerformed(evt);
                }
            });
            SourceEditMenu.add(RectanglePaste);
            SourceEditMenu.add(RectanglePasete);

            SourceSearch.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F, java.awt.event.InputEvent.META_MASK));
            SourceSearch.setText("Search");
            SourceSearch.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceSearchActionPerformed(evt);
                }
            });
            SourceEditMenu.add(SourceSearch);

            SourceReplace.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.META_MASK));
            SourceReplace.setText("Replace");
            SourceReplace.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceReplaceActionPerformed(evt);
                }
            });
            SourceEditMenu.add(SourceReplace);
            SourceEditMenu.add(jSeparator1);

            // Control-C opens the bracket check; Command-C stays copy.
            ParenCheck.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK));
            ParenCheck.setText("ParenCheck");
            ParenCheck.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    ParenCheckActionPerformed(evt);
                }
            });
            SourceEditMenu.add(ParenCheck);

            jMenuBar2.add(SourceEditMenu);

            SourceRunMenu.setText("Run");

            SourceRun.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_MASK));
            SourceRun.setText("Run");
            SourceRun.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceRunActionPerformed(evt);
                }
            });
            SourceRunMenu.add(SourceRun);

            ProjectRun.setText("Project Run");
            ProjectRun.addMenuListener(new javax.swing.event.MenuListener() {
                public void menuCanceled(javax.swing.event.MenuEvent evt) {
                }
                public void menuDeselected(javax.swing.event.MenuEvent evt) {
                }
                public void menuSelected(javax.swing.event.MenuEvent evt) {
                    ProjectRunMenuSelected(evt);
                }
            });
            SourceRunMenu.add(ProjectRun);
            SourceRunMenu.add(jSeparator9);

            SourceAbort.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.CTRL_MASK));
            SourceAbort.setText("Abort");
            SourceAbort.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SourceAbortActionPerformed(evt);
                }
            });
            SourceRunMenu.add(SourceAbort);

            jMenuBar2.add(SourceRunMenu);

            SourceList.setText("List");
            SourceList.addMenuListener(new javax.swing.event.MenuListener() {
                public void menuCanceled(javax.swing.event.MenuEvent evt) {
                }
                public void menuDeselected(javax.swing.event.MenuEvent evt) {
                }
                public void menuSelected(javax.swing.event.MenuEvent evt) {
                    SourceListMenuSelected(evt);
                }
            });
            jMenuBar2.add(SourceList);

            SourceFrame.setJMenuBar(jMenuBar2);

            // The source frame places a status row (caption, "Line:", the line number, status
            // text, focus label) under the scrolling editor; the editor takes all spare space.
            org.jdesktop.layout.GroupLayout SourceFrameLayout = new org.jdesktop.layout.GroupLayout(SourceFrame.getContentPane());
            SourceFrame.getContentPane().setLayout(SourceFrameLayout);
            SourceFrameLayout.setHorizontalGroup(
                SourceFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, SourceFrameLayout.createSequentialGroup()
                    .add(9, 9, 9)
                    .add(jLabel2)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                    .add(jLabel1)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(LineNumber, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(StatusLabel)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 146, Short.MAX_VALUE)
                    .add(Focus)
                    .add(31, 31, 31))
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
            );
            SourceFrameLayout.setVerticalGroup(
                SourceFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, SourceFrameLayout.createSequentialGroup()
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(SourceFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(Focus)
                        .add(jLabel2)
                        .add(LineNumber, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(jLabel1)
                        .add(StatusLabel))
                )
            );

            // These bounds are defaults; the constructor later applies the saved location and a
            // clamped saved size.
            SourceFrame.setBounds(0, 10, 400, 400);
            SollevoDesktop.add(SourceFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

            OutputFrame.setIconifiable(true);
            OutputFrame.setMaximizable(true);
            OutputFrame.setResizable(true);
            OutputFrame.setTitle("OutputFrame");
            OutputFrame.setVisible(true);
            OutputFrame.addComponentListener(new java.awt.event.ComponentAdapter() {
                public void componentMoved(java.awt.event.ComponentEvent evt) {
                    OutputFrameComponentMoved(evt);
                }
            });

            OutputArea.setBackground(new java.awt.Color(245, 245, 202));
            OutputArea.setColumns(20);
            // Monaco at 13 points is the default; the constructor replaces it with the configured
            // font.
            OutputArea.setFont(new java.awt.Font("Monaco", 0, 13));
            OutputArea.setForeground(new java.awt.Color(75, 75, 0));
            OutputArea.setLineWrap(true);
            OutputArea.setRows(5);
            OutputArea.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyTyped(java.awt.event.KeyEvent evt) {
                    OutputAreaKeyTyped(evt);
                }
            });
            jScrollPane2.setViewportView(OutputArea);

            OutputFileMenu.setText("File");

            OpenListFile.setText("Open List File");
            OpenListFile.addMenuListener(new javax.swing.event.MenuListener() {
                public void menuCanceled(javax.swing.event.MenuEvent evt) {
                }
                public void menuDeselected(javax.swing.event.MenuEvent evt) {
                }
                public void menuSelected(javax.swing.event.MenuEvent evt) {
                    OpenListFileMenuSelected(evt);
                }
            });
            OutputFileMenu.add(OpenListFile);

            DeleteList.setText("Delete");
            DeleteList.setToolTipText("Delete this list file.");
            DeleteList.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    DeleteListActionPerformed(evt);
                }
            });
            OutputFileMenu.add(DeleteList);

            jMenuBar3.add(OutputFileMenu);

            OutputToolMenu.setText("Tool");

            OutputErrorSeach.setText("ErrorSearch");
            OutputErrorSeach.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    OutputErrorSeachActionPerformed(evt);
                }
            });
            OutputToolMenu.add(OutputErrorSeach);

            FeasibilityCheck.setText("FeasibilityCheck");
            FeasibilityCheck.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    FeasibilityCheckActionPerformed(evt);
                }
            });
            OutputToolMenu.add(FeasibilityCheck);
            OutputToolMenu.add(jSeparator10);

            OutputPageChooser.setText("PageChooser");
            OutputPageChooser.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    OutputPageChooserActionPerformed(evt);
                }
            });
            OutputToolMenu.add(OutputPageChooser);

            jMenuBar3.add(OutputToolMenu);

            OutputFrame.setJMenuBar(jMenuBar3);

            org.jdesktop.layout.GroupLayout OutputFrameLayout = new org.jdesktop.layout.GroupLayout(OutputFrame.getContentPane());
            OutputFrame.getContentPane().setLayout(OutputFrameLayout);
            OutputFrameLayout.setHorizontalGroup(
                OutputFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 766, Short.MAX_VALUE)
            );
            OutputFrameLayout.setVerticalGroup(
                OutputFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(OutputFrameLayout.createSequentialGroup()
                    .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
                    .addContainerGap())
            );

            OutputFrame.setBounds(0, 420, 790, 330);
            SollevoDesktop.add(OutputFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

            LogFrame.setIconifiable(true);
            LogFrame.setMaximizable(true);
            LogFrame.setResizable(true);
            LogFrame.setTitle("LogFrame");
            LogFrame.setVisible(true);
            LogFrame.addComponentListener(new java.awt.event.ComponentAdapter() {
                public void componentMoved(java.awt.event.ComponentEvent evt) {
                    LogFrameComponentMoved(evt);
                }
            });

            LogArea.setBackground(new java.awt.Color(211, 211, 252));
            LogArea.setColumns(20);
            LogArea.setFont(new java.awt.Font("Monaco", 0, 13));
            LogArea.setForeground(new java.awt.Color(0, 0, 153));
            LogArea.setLineWrap(true);
            LogArea.setRows(5);
            LogArea.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyTyped(java.awt.event.KeyEvent evt) {
                    LogAreaKeyTyped(evt);
                }
            });
            jScrollPane3.setViewportView(LogArea);

            logwinmes.setText(" ");

            org.jdesktop.layout.GroupLayout LogFrameLayout = new org.jdesktop.layout.GroupLayout(LogFrame.getContentPane());
            LogFrame.getContentPane().setLayout(LogFrameLayout);
            LogFrameLayout.setHorizontalGroup(
                LogFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .add(LogFrameLayout.createSequentialGroup()
                    .add(12, 12, 12)
                    .add(logwinmes)
                    .addContainerGap(360, Short.MAX_VALUE))
            );
            LogFrameLayout.setVerticalGroup(
                LogFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(LogFrameLayout.createSequentialGroup()
                    .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                    .add(4, 4, 4)
                    .add(logwinmes))
            );

            LogFrame.setBounds(390, 10, 400, 400);
            SollevoDesktop.add(LogFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

            DataFrame.setIconifiable(true);
            DataFrame.setMaximizable(true);
            DataFrame.setResizable(true);
            DataFrame.setTitle("DataFrame");
            DataFrame.setVisible(true);
            DataFrame.addComponentListener(new java.awt.event.ComponentAdapter() {
                public void componentMoved(java.awt.event.ComponentEvent evt) {
                    DataFrameComponentMoved(evt);
                }
            });

            DataArea.setBackground(new java.awt.Color(233, 255, 233));
            DataArea.setColumns(20);
            DataArea.setForeground(new java.awt.Color(0, 70, 35));
            DataArea.setLineWrap(true);
            DataArea.setRows(5);
            DataArea.setTabSize(4);
            jScrollPane4.setViewportView(DataArea);

            org.jdesktop.layout.GroupLayout DataFrameLayout = new org.jdesktop.layout.GroupLayout(DataFrame.getContentPane());
            DataFrame.getContentPane().setLayout(DataFrameLayout);
            DataFrameLayout.setHorizontalGroup(
                DataFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
            );
            DataFrameLayout.setVerticalGroup(
                DataFrameLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(DataFrameLayout.createSequentialGroup()
                    .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                    .addContainerGap())
            );

            // The data frame starts visible here, but the constructor hides it until Make Table.
            DataFrame.setBounds(260, 290, 520, 440);
            SollevoDesktop.add(DataFrame, javax.swing.JLayeredPane.DEFAULT_LAYER);

            Print.setText("File");

            OpenSourceFrame.setText("OpenSourceFrame");
            OpenSourceFrame.addMenuListener(new javax.swing.event.MenuListener() {
                public void menuCanceled(javax.swing.event.MenuEvent evt) {
                }
                public void menuDeselected(javax.swing.event.MenuEvent evt) {
                }
                public void menuSelected(javax.swing.event.MenuEvent evt) {
                    OpenSourceFrameMenuSelected(evt);
                }
            });
            Print.add(OpenSourceFrame);

            CheckUpdate.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_U, java.awt.event.InputEvent.CTRL_MASK));
            CheckUpdate.setText("Check Update");
            CheckUpdate.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    CheckUpdateActionPerformed(evt);
                }
            });
            Print.add(CheckUpdate);

            jMenuExit.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.InputEvent.META_MASK));
            jMenuExit.setText("Terminate Sollevo");
            jMenuExit.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jMenuExitActionPerformed(evt);
                }
            });
            Print.add(jMenuExit);

            jMenuBar1.add(Print);

            EditMenu.setText("Edit");

            CutMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.InputEvent.META_MASK));
            CutMenu.setText("Cut");
            EditMenu.add(CutMenu);

            CopyMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.META_MASK));
            CopyMenu.setText("Copy");
            EditMenu.add(CopyMenu);

            PasteMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.InputEvent.META_MASK));
            // The constructor's setAction later replaces this text with the action name "Paste".
            PasteMenu.setText("Paset");
            EditMenu.add(PasteMenu);

            SelectAllMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.META_MASK));
            SelectAllMenu.setText("SelectAll");
            SelectAllMenu.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SelectAllMenuActionPerformed(evt);
                }
            });
            EditMenu.add(SelectAllMenu);
            EditMenu.add(jSeparator4);

            SearchMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F, java.awt.event.InputEvent.META_MASK));
            SearchMenu.setText("Search");
            SearchMenu.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SearchMenuActionPerformed(evt);
                }
            });
            EditMenu.add(SearchMenu);

            Replace.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.META_MASK));
            Replace.setText("Replace");
            Replace.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    ReplaceActionPerformed(evt);
                }
            });
            EditMenu.add(Replace);

            jMenuBar1.add(EditMenu);

            ToolMenu.setText("Tool");

            GdxDump.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_G, java.awt.event.InputEvent.CTRL_MASK));
            GdxDump.setText("Gdx Dump");
            GdxDump.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    GdxDumpActionPerformed(evt);
                }
            });
            ToolMenu.add(GdxDump);

            MakeGdx.setText("Make Gdx");

            MakeTable.setText("Table");
            MakeTable.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    MakeTableActionPerformed(evt);
                }
            });
            MakeGdx.add(MakeTable);

            ToolMenu.add(MakeGdx);
            ToolMenu.add(jSeparator5);

            SetOption.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
            SetOption.setText("Option");
            SetOption.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SetOptionActionPerformed(evt);
                }
            });
            ToolMenu.add(SetOption);

            jMenuBar1.add(ToolMenu);

            WindowMenu.setText("Window");

            jMenu1.setText("Select Window");

            // F13 to F15 with no modifier bring the source, output and log frames to the front.
            FrontSourceFrame.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F13, 0));
            FrontSourceFrame.setText("SourceFrame");
            FrontSourceFrame.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    FrontSourceFrameActionPerformed(evt);
                }
            });
            jMenu1.add(FrontSourceFrame);

            FrontOutputFrame.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F14, 0));
            FrontOutputFrame.setText("OutputFrame");
            FrontOutputFrame.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    FrontOutputFrameActionPerformed(evt);
                }
            });
            jMenu1.add(FrontOutputFrame);

            FrontLogFrame.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F15, 0));
            FrontLogFrame.setText("LogFrame");
            FrontLogFrame.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    FrontLogFrameActionPerformed(evt);
                }
            });
            jMenu1.add(FrontLogFrame);

            WindowMenu.add(jMenu1);

            AllNormalize.setText("All Normalize");
            AllNormalize.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    AllNormalizeActionPerformed(evt);
                }
            });
            WindowMenu.add(AllNormalize);

            jMenuBar1.add(WindowMenu);

            HelpMenu.setText("Help");

            VersionItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.InputEvent.CTRL_MASK));
            VersionItem.setText("Version");
            VersionItem.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    VersionItemActionPerformed(evt);
                }
            });
            HelpMenu.add(VersionItem);

            Registration.setText("Regstration");
            Registration.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    RegistrationActionPerformed(evt);
                }
            });
            HelpMenu.add(Registration);

            jMenuBar1.add(HelpMenu);

            setJMenuBar(jMenuBar1);

            org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(SollevoDesktop, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 797, Short.MAX_VALUE)
            );
            layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(SollevoDesktop, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 746, Short.MAX_VALUE)
            );

            // pack sizes the frame from preferred sizes; the constructor then applies the saved
            // window size.
            pack();
        }

    /**
     * Selects all text in whichever of the source, output or log frames is selected; with none
     * selected nothing happens.
     */
    private void SelectAllMenuActionPerformed(java.awt.event.ActionEvent evt) {
        if (SourceFrame.isSelected()) {
            SourceArea.selectAll();
        }
        if (OutputFrame.isSelected()) {
            OutputArea.selectAll();
        }
        if (LogFrame.isSelected()) {
            LogArea.selectAll();
        }
    }

    private void jMenuExitActionPerformed(java.awt.event.ActionEvent evt) {
        exitSollevo();
    }

    /**
     * Same steps as the Preferences handler, but the dialog is centred on this frame. DataArea
     * keeps its font here too.
     */
    private void SetOptionActionPerformed(java.awt.event.ActionEvent evt) {
        ConfigDlg cg = new ConfigDlg(this, true, init);
        cg.setLocationRelativeTo(this);
        cg.setVisible(true);
        Font srcfont = new Font(init.dispfontname, Font.PLAIN, init.fontsize[init.dispfontsizepos]);
        SourceArea.setFont(srcfont);
        OutputArea.setFont(srcfont);
        LogArea.setFont(srcfont);
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        exitSollevo();
    }

    private void VersionItemActionPerformed(java.awt.event.ActionEvent evt) {
        VersionDlg ver = new VersionDlg(this, true, init);
        ver.setLocationRelativeTo(this);
        ver.setVisible(true);

    }

    /**
     * Opens a non-modal search on the selected frame's text. The last matching check wins, and the
     * source area is used by default.
     */
    private void SearchMenuActionPerformed(java.awt.event.ActionEvent evt) {
        int idx = 0;
        String title = null;
        if (SourceFrame.isSelected()) {
            idx = 0;
        }
        if (OutputFrame.isSelected()) {
            idx = 1;
        }
        if (LogFrame.isSelected()) {
            idx = 2;
        }
        JTextComponent textarea = null;
        switch(idx) {
            case 0:  title = "Source Text Search"; textarea = SourceArea; break;
            case 1:  title = "Output Text Search"; textarea = OutputArea; break;
            case 2:  title = "Log Text Search";    textarea = LogArea; break;
        }
        SearchDlg src = new SearchDlg(this, false, textarea, title);

        src.setLocationRelativeTo(this);
        src.setVisible(true);
    }

    /**
     * Keeps init's main window geometry current on every resize, so later adjustSize calls and the
     * page-chooser position use the present size.
     */
    private void setWindowSize(java.awt.event.ComponentEvent evt) {
        init.MainWin.Size     = getSize();
        init.MainWin.Location = getLocation();

    }

    private void ReplaceActionPerformed(java.awt.event.ActionEvent evt) {
        // Replace works only on SourceArea, because only source edits are tracked through
        // SourceUpdated.
        if(!SourceFrame.isSelected()) {
            JOptionPane.showMessageDialog(this, "Replace is ineffective on this frame.");
            return;
        }

        ReplaceDlg rpl = new ReplaceDlg(this, true, SourceArea, "Source Text Replace");
        rpl.setLocationRelativeTo(this);
        rpl.setVisible(true);
        if(rpl.replaceflag == 1) {
            SourceUpdated();
        }
    }

    private void GdxDumpActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog opens in DataDir; readGdxFile updates DataDir to the last chosen file's
        // folder.
        fc.setCurrentDirectory(new File(init.DataDir));
        fc.setMultiSelectionEnabled(true);
        int ret = fc.showOpenDialog(this);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File[] file = null;
        if (ret != JFileChooser.APPROVE_OPTION)  return;
        file = fc.getSelectedFiles();

        if(readGdxFile(file) == 0) {
            JOptionPane.showMessageDialog(this, "Fail to set GDX files..");
        }
        try {
            LogFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            logger.log(Level.SEVERE, null, ex);
        }
        // The caret goes to the top of the log, so the start of the dump output is shown while
        // threads are still appending.
        LogArea.setCaretPosition(0);
    }

    /**
     * Restores the default layout: frames are un-maximised, the data frame is hidden, init.initWin
     * resets the stored geometry, and it is applied to every frame.
     */
    private void AllNormalizeActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            SourceFrame.setMaximum(false);
            OutputFrame.setMaximum(false);
            LogFrame.setMaximum(  false);
            DataFrame.setMaximum( false);
            DataFrame.setVisible(false);
        } catch (java.beans.PropertyVetoException ex) {
            // ログ出力: All Normalize
            logger.log(Level.SEVERE, null, ex);
        }
        init.initWin();
        setSize(init.MainWin.Size);
        setLocation(init.MainWin.Location);

        SourceFrame.setLocation(init.SourceWin.Location);
        OutputFrame.setLocation(init.OutputWin.Location);
        LogFrame.setLocation(init.LogWin.Location);
        DataFrame.setLocation(init.DataWin.Location);

        SourceFrame.setSize(init.SourceWin.Size);
        OutputFrame.setSize(init.OutputWin.Size);
        LogFrame.setSize(init.LogWin.Size);
        DataFrame.setSize(init.DataWin.Size);
    }

    private void OutputAreaKeyTyped(java.awt.event.KeyEvent evt) {
    }

    private void LogAreaKeyTyped(java.awt.event.KeyEvent evt) {
    }

    /**
     * Shows the data frame maximised, then opens the Make Table dialog non-modal to the right of
     * the main window, one third of the way down.
     */
    private void MakeTableActionPerformed(java.awt.event.ActionEvent evt) {
        DataFrame.setVisible(true);
        try {
            DataFrame.setMaximum(true);
        } catch (java.beans.PropertyVetoException ex) {
            // ログ出力: Make table (exception)
            logger.log(Level.SEVERE, null, ex);
        }
        makegtable = new MakeTableGdxDlg(this, false);

        Point wpt = getLocation();
        wpt.x += init.MainWin.Size.width;
        wpt.y += init.MainWin.Size.height/3;
        makegtable.setLocation(wpt);
        makegtable.setVisible(true);
    }

    /**
     * Opens a new unnamed buffer. If no buffers exist but the default area has text, the user must
     * confirm, since setNewSource clears the area. The current buffer's text is stored before
     * switching.
     */
    private void SourceNewActionPerformed(java.awt.event.ActionEvent evt) {

        if(init.SourceFilePos == 0 && SourceArea.getText().length() > 0) {
            int ret = JOptionPane.showConfirmDialog(this, "Source area will be removed. OK?",
                                                 "Source removed", JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.NO_OPTION) return;
        }
            
            
        if(init.SourceFilePos >= init.MaxSource) {
            JOptionPane.showMessageDialog(null, "Error: Excess number of sources!");
            return;
        }

        if(init.CurrentSourceIndex > 0)
            init.GamsSource[init.CurrentSourceIndex-1].text = SourceArea.getText();

        setNewSource();
    }

    /**
     * Reads each chosen file into a new slot. If the first read fails, it returns with the buffer
     * table unchanged. A later failure stops the loop, but the files read so far stay open, and
     * the last one read becomes current.
     */
    private void SourceOpenActionPerformed(java.awt.event.ActionEvent evt) {

        // The confirmation applies only while just the default area exists, since its text is
        // overwritten by the first file read.
        if(init.SourceFilePos == 0 && SourceArea.getText().length() > 0) {
            int ret = JOptionPane.showConfirmDialog(this, "Source area will be removed. OK?",
                                                 "Source removed", JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.NO_OPTION) return;
        }
            
        if(init.CurrentSourceIndex > 0)
            init.GamsSource[init.CurrentSourceIndex-1].text = SourceArea.getText();

        
        fc.setMultiSelectionEnabled(true);
        fc.setCurrentDirectory(new File(init.SourceDir));
        int ret = fc.showOpenDialog(this);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File[] file = null;
        if (ret != JFileChooser.APPROVE_OPTION)  return;
        file = fc.getSelectedFiles();
        for (int i=0; i<=file.length-1; i++) {
            if(readSourceFile(file[i]) == 0) {
                JOptionPane.showMessageDialog(this, "Fail to read the source: "+file[i].getName());
                if(i == 0) return;
                break;
            }
        }

        // The buffer read last sits at SourceFilePos in 1-based terms, so it becomes current.
        init.CurrentSourceIndex = init.SourceFilePos;
        // With OpenListFile 1, the listing of the newly current buffer is shown right away.
        if(init.OpenListFile == 1) {
            setOutput(init.CurrentSourceIndex);
        }
        
        try {
            SourceFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            // ログ出力: Source open
            logger.log(Level.SEVERE, null, ex);
        }
        SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath));

        SourceArea.setCaretPosition(0);  //move CurPos top-of-a-file.
         
        // readSourceFile applies no comment colouring, so the text is recoloured after the caret
        // moves to the top.
        setCommentLine();
        undomanager.discardAllEdits();
        
    }

    /**
     * Closes the current buffer. Closing the only buffer returns to an empty default area.
     * Otherwise later slots shift down by one. For example, with 3 buffers and buffer 2 current,
     * slot 2 takes slot 3's data, the count drops to 2, and index 2 now shows the former third
     * buffer; closing buffer 3 of 3 shifts nothing and makes 2 current.
     */
    private void SourceCloseActionPerformed(java.awt.event.ActionEvent evt) {
        if(init.SourceFilePos == 0) {
            JOptionPane.showMessageDialog(this, "Default buffer cannot be deleted!");
            return;
        }
            
        // Confirmation is asked only for a modified buffer; an unmodified one closes without
        // asking.
        if(init.GamsSource[init.CurrentSourceIndex-1].altflag == 1) {
            int ret = JOptionPane.showConfirmDialog(this, "This source is modified. Really delete it?",
                                                 "Confirm", JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.NO_OPTION) return;
        }
            
        // The last buffer's slot data is left in GamsSource; resetting the two counters is what
        // makes the slot unused.
        if(init.SourceFilePos == 1) {
            init.SourceFilePos      = 0;
            init.CurrentSourceIndex = 0;
            SourceArea.setText("");
            SourceFrame.setTitle("Source");
            return;
        }

        //Source buffer Update.
        for (int i=init.CurrentSourceIndex-1; i<=init.SourceFilePos-2; i++) {
            // Only path, text and modified flag move down; CaretPos and backupflag stay in their
            // old slots.
            init.GamsSource[i].abspath     = init.GamsSource[i+1].abspath;
            init.GamsSource[i].text        = init.GamsSource[i+1].text;
            init.GamsSource[i].altflag     = init.GamsSource[i+1].altflag;
        }
            
        if(init.SourceFilePos == init.CurrentSourceIndex)
            init.CurrentSourceIndex--;
        
        init.SourceFilePos--;

        // No undo reset or comment recolouring runs here, unlike in setSourceText.
        SourceArea.setText(init.GamsSource[init.CurrentSourceIndex-1].text);
        
        if (init.GamsSource[init.CurrentSourceIndex-1].altflag ==0) {
            SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath));
        } else {
            SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath)+"*");
        }

        // saveAttributes runs after the new text is loaded, with the new current index.
        SyntaxDoc.saveAttributes();

    }

    /**
     * Unnamed buffers prompt for a path: "source<N>.new" with "source_<N>.gms" suggested, the
     * default area with none. Saving the default area makes it slot 0, the first named buffer.
     * altflag is cleared only after a successful write.
     */
    private void SourceSaveActionPerformed(java.awt.event.ActionEvent evt) {
        java.io.FileWriter  filewriter;
        File file=null;
        
        int newflag = 0;
        if (init.CurrentSourceIndex > 0) {
            String abspath = init.GamsSource[init.CurrentSourceIndex-1].abspath;
            if(abspath.startsWith("source")&&abspath.endsWith("new")) {
                newflag = 1;
                // The suggested file is named from TempSourceNum, placed in CurrentDir with a
                // ".gms" extension.
                file = new File(init.CurrentDir+"source_"+init.TempSourceNum+".gms");
            } else {
               file = new File(abspath);
            }
        } else newflag = 1;
        // For the default area, file is still null, so the chooser opens with no preselected file.
        if(newflag >= 1) {
            fc.setSelectedFile(file);
            int ret = fc.showSaveDialog(this);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            if (ret != JFileChooser.APPROVE_OPTION)  return;
            file = fc.getSelectedFile();
        }
    
        // The default area becomes the first named buffer; SourceFilePos is set to 1, so this
        // relies on no other buffers existing while the default area is current.
        if(init.CurrentSourceIndex == 0) {
            init.GamsSource[0].abspath     = file.getAbsolutePath();
            init.GamsSource[0].text        = SourceArea.getText();
            init.SourceFilePos             = 1;
            init.CurrentSourceIndex        = 1;
        } else {
            init.GamsSource[init.CurrentSourceIndex-1].abspath     = file.getAbsolutePath();
            init.GamsSource[init.CurrentSourceIndex-1].text        = SourceArea.getText();
        }
        
        try {
            filewriter = new java.io.FileWriter(file);
            filewriter.write(SourceArea.getText());
            filewriter.close();
        } catch (java.io.FileNotFoundException e) {
            // ログ出力: Source save
            logger.log(Level.SEVERE, null, e);
            return;
        } catch (java.io.IOException e) {
            // ログ出力: Source save
            logger.log(Level.SEVERE, null, e);
            return;
        }
        String fname = init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath);
        init.GamsSource[init.CurrentSourceIndex-1].altflag = 0;
        SourceFrame.setTitle(fname);
        StatusLabel.setText("[ "+fname+" ] is saved.");
        
        SyntaxDoc.saveAttributes();

    }

    /**
     * Always asks for a path. It suggests the current buffer's own path, or CurrentDir plus
     * "source.gms" for the default area, and then updates the slot exactly as Save does.
     */
    private void SourceSaveAsActionPerformed(java.awt.event.ActionEvent evt) {
        java.io.FileWriter  filewriter;
        File file=null;

        if (init.CurrentSourceIndex > 0) {
            String abspath = init.GamsSource[init.CurrentSourceIndex-1].abspath;
            file = new File(abspath);
        } else {
            file  = new File(init.CurrentDir+"source.gms");
        }
        fc.setSelectedFile(file);
        int ret = fc.showSaveDialog(this);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (ret != JFileChooser.APPROVE_OPTION)  return;
        file = fc.getSelectedFile();
    
        if(init.CurrentSourceIndex == 0) {
            init.GamsSource[0].abspath     = file.getAbsolutePath();
            init.GamsSource[0].text        = SourceArea.getText();
            init.SourceFilePos             = 1;
            init.CurrentSourceIndex        = 1;
        } else {
            init.GamsSource[init.CurrentSourceIndex-1].abspath     = file.getAbsolutePath();
            init.GamsSource[init.CurrentSourceIndex-1].text        = SourceArea.getText();
        }
        
        try {
            filewriter = new java.io.FileWriter(file);
            filewriter.write(SourceArea.getText());
            filewriter.close();
        } catch (java.io.FileNotFoundException e) {
            // ログ出力: Source Save as
            logger.log(Level.SEVERE, null, e);
            return;
        } catch (java.io.IOException e) {
            // ログ出力: Source Save as
            logger.log(Level.SEVERE, null, e);
            return;
        }

        init.GamsSource[init.CurrentSourceIndex-1].altflag = 0;
        SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath));
        
        SyntaxDoc.saveAttributes();

    }

    private void SourceSePageActionPerformed(java.awt.event.ActionEvent evt) {
        setPage();
    }

    private void SourcePrintActionPerformed(java.awt.event.ActionEvent evt) {
        // PrintType 0 uses the text component's own printing. Any other value sends the split
        // lines to PrintSource, asking for page setup the first time.
        if(init.PrintType == 0) {
            try {
                SourceArea.print();
            } catch (java.awt.print.PrinterException ex) {
                logger.log(Level.SEVERE, null, ex);
            }
        } else {
            if(init.pagesetflag == 0) setPage();
            String src = SourceArea.getText();
            String[] lines = src.split(SCR);
            new PrintSource(lines, init);
        }
    }

    private void SourceRunActionPerformed(java.awt.event.ActionEvent evt) {
        // Runs the buffer on screen; GamsRun treats the default area as not runnable.
        GamsRun(init.CurrentSourceIndex-1);
    }

    private void SourceAbortActionPerformed(java.awt.event.ActionEvent evt) {
        // Abort reaches only the most recently started thread and only while it is alive.
        if (execgams != null && execgams.isAlive()){
            execgams.terminate();
        }
    }

    /**
     * Same frame-based select-all as the main Edit menu, for the source frame's own Edit menu.
     */
    private void SourceSelectAllActionPerformed(java.awt.event.ActionEvent evt) {
        if (SourceFrame.isSelected()) {
            SourceArea.selectAll();
        }
        if (OutputFrame.isSelected()) {
            OutputArea.selectAll();
        }
        if (LogFrame.isSelected()) {
            LogArea.selectAll();
        }
    }

    /**
     * Same as the main Replace item: source frame only, with the buffer marked modified when the
     * dialog reports a change.
     */
    private void SourceReplaceActionPerformed(java.awt.event.ActionEvent evt) {
        if(!SourceFrame.isSelected()) {
            JOptionPane.showMessageDialog(this, "Replace is ineffective on this frame.");
            return;
        }

        ReplaceDlg rpl = new ReplaceDlg(this, true, SourceArea, "Source Text Replace");
        rpl.setLocationRelativeTo(this);
        rpl.setVisible(true);
        if(rpl.replaceflag == 1) {
            SourceUpdated();
        }

    }

    /**
     * Same search as the main Edit menu, offered from the source frame's menu.
     */
    private void SourceSearchActionPerformed(java.awt.event.ActionEvent evt) {
        int idx = 0;
        String title = null;
        if (SourceFrame.isSelected()) {
            idx = 0;
        }
        if (OutputFrame.isSelected()) {
            idx = 1;
        }
        if (LogFrame.isSelected()) {
            idx = 2;
        }
        JTextComponent textarea = null;
        switch(idx) {
            case 0:  title = "Source Text Search"; textarea = SourceArea; break;
            case 1:  title = "Output Text Search"; textarea = OutputArea; break;
            case 2:  title = "Log Text Search";    textarea = LogArea; break;
        }
        SearchDlg src = new SearchDlg(this, false, textarea, title);

        src.setLocationRelativeTo(this);
        src.setVisible(true);

    }

    /**
     * Lists all open buffers, with "*" marking unsaved ones and a check on the current one. Items
     * are recreated on each opening so that action listeners from earlier openings do not pile up
     * on the same item. Choosing an item calls setSourceText with its 0-based index.
     */
    private void SourceListMenuSelected(javax.swing.event.MenuEvent evt) {
        SourceList.removeAll();
        for (int i = 0; i <= init.MaxSource -1; i++) {
            SourceItem[i] = new JCheckBoxMenuItem();
        }

        for (int i = 0; i <= init.SourceFilePos -1; i++) {
            if (init.GamsSource[i].altflag > 0) {
               SourceItem[i].setText(init.getFileName(init.GamsSource[i].abspath)+"*");
            } else {
               SourceItem[i].setText(init.getFileName(init.GamsSource[i].abspath));
            }
            if(i == init.CurrentSourceIndex-1)
               SourceItem[i].setSelected(true);
            else
               SourceItem[i].setSelected(false);
            SourceItem[i].setToolTipText(init.getFileDir(init.GamsSource[i].abspath));
            final int index = i;
            SourceItem[i].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    setSourceText(index);
                }
            });
            SourceList.add(SourceItem[i]);
        }
    }

    /**
     * Refuses when there is no output. The dialog can set DisposeFlag while it is built, and then
     * it is not shown.
     */
    private void OutputErrorSeachActionPerformed(java.awt.event.ActionEvent evt) {
        if(OutputArea.getText().length()==0) {
            JOptionPane.showMessageDialog(this, "No Output!");
            return;
        }
        try {
            OutputFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            logger.log(Level.SEVERE, null, ex);
        }

        ErrSearchDlg ersrc = new ErrSearchDlg(this,false,SourceFrame, OutputFrame,SourceArea, OutputArea, init);
        if(ersrc.DisposeFlag==1) return;
        
        ersrc.setLocationRelativeTo(this);
        ersrc.setVisible(true);
    }

    /**
     * Re-opens the page list for the listing currently shown, replacing any existing one.
     */
    private void OutputPageChooserActionPerformed(java.awt.event.ActionEvent evt) {
        if(pagechooser != null) pagechooser.dispose();

        pagechooser = new PageListDlg(this, false, init, OutputArea, CurrentOutputIndex);
        Point wpt = getLocation();
        wpt.x += init.MainWin.Size.width;
        wpt.y += init.MainWin.Size.height/3;
        pagechooser.setLocation(wpt);
        pagechooser.setVisible(true);
    }

    /**
     * The selected text is passed on, but parenCheck chooses the text area by which frame is
     * selected.
     */
    private void ParenCheckActionPerformed(java.awt.event.ActionEvent evt) {
        parenCheck(SourceArea.getSelectedText());
    }

    private void LogFrameComponentMoved(java.awt.event.ComponentEvent evt) {

        // Snaps the frame back to y 0 whenever it is moved above the desktop, so its title bar
        // stays reachable.
        int y = LogFrame.getLocation().y;
        int x = LogFrame.getLocation().x;
        if(y < 0) LogFrame.setLocation(x, 0);
    }

    private void SourceFrameComponentMoved(java.awt.event.ComponentEvent evt) {
    int y = SourceFrame.getLocation().y;
    int x = SourceFrame.getLocation().x;
    if(y < 0) SourceFrame.setLocation(x, 0);
    }

    private void OutputFrameComponentMoved(java.awt.event.ComponentEvent evt) {
    int y = OutputFrame.getLocation().y;
    int x = OutputFrame.getLocation().x;
    if(y < 0) OutputFrame.setLocation(x, 0);
    }

    private void DataFrameComponentMoved(java.awt.event.ComponentEvent evt) {
    int y = DataFrame.getLocation().y;
    int x = DataFrame.getLocation().x;
    if(y < 0) DataFrame.setLocation(x, 0);
    }

    /**
     * Rebuilds the recent-files menu from init.ReservedPath and skips empty entries. After the
     * loop, i equals MaxReservedPath, which points to the extra slot used for "Delete All Recent".
     */
    private void OpenRecentMenuSelected(javax.swing.event.MenuEvent evt) {
        OpenRecent.removeAll();
        for (int i = 0; i <= init.MaxReservedPath; i++) {
            RecentFileItem[i] = new JMenuItem();
        }
        int i;
        for (i = 0; i <= init.MaxReservedPath - 1; i++) {
            if(init.ReservedPath[i].length() > 0) {
                RecentFileItem[i].setText(init.getFileName(init.ReservedPath[i]));
                RecentFileItem[i].setToolTipText(init.getFileDir(init.ReservedPath[i]));
                final int index = i;
                RecentFileItem[i].addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {

                        // The current text is stored before readSourceFile overwrites SourceArea.
                        if(init.CurrentSourceIndex > 0)
                           init.GamsSource[init.CurrentSourceIndex-1].text = SourceArea.getText();

                        int ret = readSourceFile(new File(init.ReservedPath[index]));
                        // On success, the same steps as SourceOpenActionPerformed follow for the
                        // one file: make it current, optionally show its listing, move the caret
                        // to the top, recolour and clear undo.
                        if(ret == 1) {
                            init.CurrentSourceIndex = init.SourceFilePos;

                            if(init.OpenListFile == 1) {
                                setOutput(init.CurrentSourceIndex);
                            }
                            try {
                                SourceFrame.setSelected(true);
                            } catch (java.beans.PropertyVetoException ex) {
                                logger.log(Level.SEVERE, null, ex);
                            }
                            SourceFrame.setTitle(init.getFileName(init.GamsSource[init.CurrentSourceIndex-1].abspath));
                            SourceArea.setCaretPosition(0);
                            setCommentLine();
                            undomanager.discardAllEdits();
                        } else {
                            JOptionPane.showMessageDialog(null, "Error: Faile to set the source file.");
                        }

                    }
                });
                OpenRecent.add(RecentFileItem[i]);
            }
        }

        OpenRecent.addSeparator();
        RecentFileItem[i].setText("Delete All Recent");
        RecentFileItem[i].addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Clears the entries in init only; the menu shows the change the next time it is
                // rebuilt.
                for (int j = 0; j <= init.MaxReservedPath -1; j++) {
                    init.ReservedPath[j] = "";
                }
            }
        });
        OpenRecent.add(RecentFileItem[i]);
    }

    /**
     * Runs a line-based exchange through Network: it sends "login" with the login name and copies
     * the reply to the log, sends "getlatest" with the current version, then logs out. A reply
     * starting with "Error" shows an error; otherwise the first line is the latest version and the
     * remaining lines are notes.
     */
    private void CheckUpdateActionPerformed(java.awt.event.ActionEvent evt) {

        Network net = new Network(LogArea,init);
        if(net.NetStart() == 0) return;

        net.WriteNet("login "+init.loginname);

        String rec = net.ReadNet();
        LogArea.append(rec+SCR);

        String txt = "getlatest "+init.ver;
        net.WriteNet(txt);

        String latest = net.ReadNet();

        net.WriteNet("logout");
        net.NetClose();

        if(latest.startsWith("Error")) {
            JOptionPane.showMessageDialog(null,"Error");
            return;
        }
        String[] newver = latest.split("\n");
        newver[0] = newver[0].trim();
        init.ver  = init.ver.trim();
        // Versions are compared as strings ignoring case, character by character; for example
        // "1.3" is newer than "1.2".
        if(newver[0].compareToIgnoreCase(init.ver) > 0) {
            rec =  "You can get newer version Sollevo ver. <"+newver[0]+">"+SCR+"See \" http://www.sollevo.example/sollevo/ \""+SCR;
            for (int i=1; i<= newver.length-1; i++) {
               rec += newver[i]+SCR;
            }
        } else {
            rec = "Your Sollevo is the latest.";
        }
        JOptionPane.showMessageDialog(this, rec);
    }

    private void RegistrationActionPerformed(java.awt.event.ActionEvent evt) {
        RegistrationDlg reg = new RegistrationDlg(this, true, init, LogArea);
        reg.setLocationRelativeTo(this);
        reg.setVisible(true);
    }

    /**
     * Manual Save All prompts for a path for each unnamed buffer.
     */
    private void SaveAllActionPerformed(java.awt.event.ActionEvent evt) {
        saveAllSource(false);
    }

    /**
     * Lists open buffers like the List menu, but a choice opens that buffer in a separate subframe
     * through setNewFrame instead of switching SourceArea.
     */
    private void OpenSourceFrameMenuSelected(javax.swing.event.MenuEvent evt) {
        OpenSourceFrame.removeAll();
        for (int i = 0; i <= init.MaxSource -1; i++) {
            SourceItem[i] = new JCheckBoxMenuItem();
        }

        for (int i = 0; i <= init.SourceFilePos -1; i++) {
            if (init.GamsSource[i].altflag > 0) {
               SourceItem[i].setText(init.getFileName(init.GamsSource[i].abspath)+"*");
            } else {
               SourceItem[i].setText(init.getFileName(init.GamsSource[i].abspath));
            }
            if(i == init.CurrentSourceIndex-1)
               SourceItem[i].setSelected(true);
            else
               SourceItem[i].setSelected(false);
            SourceItem[i].setToolTipText(init.getFileDir(init.GamsSource[i].abspath));
            final int index = i;
            SourceItem[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    setNewFrame(index);
                }
            });
            OpenSourceFrame.add(SourceItem[i]);
        }
    }

    private void RectanglePasteActionPerformed(java.awt.event.ActionEvent evt) {
        RectanglePaste();
    }

    private void SourceAreaCaretUpdate(javax.swing.event.CaretEvent evt) {
        
        int caret = SourceArea.getCaretPosition();
        if(init.LineNumberDisp != 0) {
            if(!SourceFrame.isSelected()) return;
                String src = SourceArea.getText();
                int line = 1;
                for(int i=0; i<=caret-1; i++) {
                    if(src.charAt(i) == CR) line++;
                }
                LineNumber.setText(String.valueOf(line));
        }
    }

    /**
     * Shows the subframe warning once when the editor gains focus while the edited buffer is
     * current, then clears the marker.
     */
    private void SourceAreaFocusGained(java.awt.event.FocusEvent evt) {
        if(init.SubFrameSourceIndex >  0 &&
                init.SubFrameSourceIndex == init.CurrentSourceIndex) {
            JOptionPane.showMessageDialog(this, "Attention: " + SCR + "This source has been revised on a subframe.");
            init.SubFrameSourceIndex = 0;
        }
    }

    private void SourceAreaKeyPressed(java.awt.event.KeyEvent evt) {
        if( evt.getKeyCode() == KeyEvent.VK_TAB ){
            // The event is consumed so the component does not insert its own tab. init.TabString
            // is inserted at the caret by rebuilding and resetting the whole text, so the caret is
            // put back just after the insertion.
            evt.consume();
            StringBuffer sb = new StringBuffer(SourceArea.getText());
            int loc = SourceArea.getCaretPosition();
            sb = sb.insert(loc, init.TabString);
            SourceArea.setText(sb.toString());
            SourceArea.setCaretPosition(loc + init.TabString.length());
            SourceUpdated();
        }
        // Command-X and Command-V cut and paste; as shortcuts they count as edits.
        if((evt.getModifiersEx() & InputEvent.META_DOWN_MASK) != 0 &&
                (evt.getKeyCode() == KeyEvent.VK_X || evt.getKeyCode() == KeyEvent.VK_V)) {
            SourceUpdated();
        }
    }

    /**
     * A typed key counts as an edit only when none of alt, control or meta is held.
     */
    private void SourceAreaKeyTyped(java.awt.event.KeyEvent evt) {
        int mod = evt.getModifiersEx();
        if(!((mod & InputEvent.ALT_DOWN_MASK) == 0 &&
            (mod & InputEvent.CTRL_DOWN_MASK) == 0 && (mod & InputEvent.META_DOWN_MASK) == 0) ){
            return;
        } else {
            SourceUpdated();
        }
    }

    private void SourceAreaMousePressed(java.awt.event.MouseEvent evt) {
        // Each press clears the mode, so a click without a drag leaves the rectangle data alone on
        // release.
        RectangleFlag = 0;
    }

    /**
     * Turns a drag selection into a column block. The start column is measured from the start of
     * its line, and the end column from the start of the line containing the end. Each line in
     * between contributes its characters between the two columns to RecText and gets a highlight.
     */
    private void SourceAreaMouseReleased(java.awt.event.MouseEvent evt) {
        if(RectangleFlag == 1) {
            if(SourceArea.getText().length() == 0) return;
            String lines[] = SourceArea.getText().split(SCR);

            // Lines are written into SourceLines, which has only init.MaxLine preallocated
            // entries, so lines past init.MaxLine are left out.
            SourceLineLength = Math.min(lines.length, init.MaxLine);

            int textpos = 0;

            for(int i=0; i<=(SourceLineLength-1); i++) {
                SourceLines[i].text   = lines[i];
                SourceLines[i].length = lines[i].length();
                SourceLines[i].offset = textpos;
                // Offsets advance by SCR.length() per break, matching how the text was split
                // above.
                textpos+=SourceLines[i].length+SCR.length();
            }

            recsx=0;recsy=0;recex=0;recey=0;
            int start = SourceArea.getSelectionStart();
            int end   = SourceArea.getSelectionEnd();

            boolean eflag = false,sflag=false;

            for(int i=0; i<=SourceLineLength-1; i++) {
                // The first line starting at or after the selection start decides the start. An
                // exact match means the start is at column 0 of that line (recsy = i+1); otherwise
                // the start lies in the previous line, which as 1-based line i begins at
                // offset[i-1].
                if(!sflag &&  SourceLines[i].offset >= start) {
                    if(SourceLines[i].offset == start) {
                        recsy = i+1;
                        recsx = 0;
                    } else {
                        recsy = i;
                        if(i>0) { // start point is in a line.
                            recsx = Math.abs(SourceLines[i-1].offset-start);
                        } else {  // top line is special.
                            recsx = SourceLines[0].offset;
                        }
                    }
                    sflag = true;
                }
                // The first line starting at or after the selection end means the end lies in the
                // line before it, whose 1-based number is i. The column is measured from that
                // line's start.
                if(!eflag &&  SourceLines[i].offset >= end) {
                    recey = i; // at the end
                    if(i>0) {
                        recex = Math.abs(SourceLines[i-1].offset-end);
                    } else {
                        recsy = SourceLines[0].offset;
                    }
                    eflag = true;
                    break;
                }
            }
            // No line starts after a point on the last line, so such a point is measured from the
            // last line's offset.
            if(!sflag) {
                recsy = SourceLineLength;
                recsx = start-SourceLines[SourceLineLength-1].offset;
            }
            if(!eflag) {
                recey = SourceLineLength;
                recex = end-SourceLines[SourceLineLength-1].offset;
            }
            StatusLabel.setText("Rect( X:"+recsx+" Y:"+recsy+" -> X:"+recex+" Y:"+recey+" )");

            // A block is built only when the start column is left of the end column; otherwise
            // RecText keeps its previous value.
            if(recsx < recex) {
                RecText = "";
                for(int y=recsy-1; y<=recey-1; y++) {
                    // recsy 0 would give index -1, so that row is skipped.
                    if(y >= 0) {
                        // A line longer than the end column gives the full slice. A shorter line
                        // that still passes the start column gives the part up to its end. A line
                        // too short for the start column adds just a separator, so rows stay
                        // aligned when pasted.
                        if(SourceLines[y].length >  recex) {
                            RecText += SourceLines[y].text.substring(recsx, recex)+SCR;
                            setHighlight(SourceLines[y].offset+recsx, SourceLines[y].offset+recex);
                        } else {
                            if(SourceLines[y].length >  recsx) {
                                RecText += SourceLines[y].text.substring(recsx, SourceLines[y].length)+SCR;
                                setHighlight(SourceLines[y].offset+recsx, SourceLines[y].offset+SourceLines[y].length);
                            } else {
                                RecText += SCR;
                            }
                        }
                    }
                }
            }
             RectangleFlag = 0;
        }
    }

    private void SourceAreaMouseDragged(java.awt.event.MouseEvent evt) {
        // Only the first drag event switches on rectangle mode and clears earlier highlights, so
        // later drag events do nothing.
        if(RectangleFlag == 0) {
            RectangleFlag = 1;
            removeHighlights();
        }
    }

    private void AutoSaveStartRadioButtonMenuActionPerformed(java.awt.event.ActionEvent evt) {
        // Restarts auto-save with the configured interval; a running timer is cancelled and
        // replaced first.
        setSaveTimer();
    }

    private void AutoSaveStopRadioButtonMenuActionPerformed(java.awt.event.ActionEvent evt) {
        // Stops auto-save until AutoSaveStart is chosen again or setSaveTimer is called.
        if(savetimer != null) {
            savetimer.cancel();
            savetimer    = null;
            autosavetask = null;
            StatusLabel.setText("Auto Save: Canceled.");
         }
    }

    private void SourceAreaKeyReleased(java.awt.event.KeyEvent evt) {
        // Recolours all comments after every key release by scanning the whole text.
        setCommentLine();
    }

    /**
     * Brings the source frame to the front through its Window menu shortcut.
     */
    private void FrontSourceFrameActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            SourceFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            logger.log(Level.SEVERE, null, ex);
        }
    }

    private void FrontOutputFrameActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            OutputFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            logger.log(Level.SEVERE, null, ex);
        }
    }

    private void FrontLogFrameActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            LogFrame.setSelected(true);
        } catch (java.beans.PropertyVetoException ex) {
            logger.log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lists open buffers like the List menu; a choice runs that buffer through GamsRun with its
     * 0-based index, even if it is not the one on screen.
     */
    private void ProjectRunMenuSelected(javax.swing.event.MenuEvent evt) {
        ProjectRun.removeAll();
        for (int i = 0; i <= init.MaxSource-1; i++) {
            SourceItem[i] = new JCheckBoxMenuItem();
        }

        for (int i = 0; i <= init.SourceFilePos -1; i++) {
            if (init.GamsSource[i].altflag > 0) {
               SourceItem[i].setText(init.getFileName(init.GamsSource[i].abspath)+"*");
            } else {
               SourceItem[i].setText(init.getFileName(init.GamsSource[i].abspath));
            }
            if(i == init.CurrentSourceIndex-1)
               SourceItem[i].setSelected(true);
            else
               SourceItem[i].setSelected(false);
            SourceItem[i].setToolTipText(init.getFileDir(init.GamsSource[i].abspath));
            final int index = i;
            SourceItem[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    GamsRun(index);
                }
            });
            ProjectRun.add(SourceItem[i]);
        }

    }

    /**
     * Deletes, after confirmation, the listing file of the buffer whose output is shown and clears
     * the output area. It does nothing before any listing has been loaded.
     */
    private void DeleteListActionPerformed(java.awt.event.ActionEvent evt) {
        if(CurrentOutputIndex == 0) return;

        // The listing name follows the same rule as setOutput: last extension replaced by "lst".
        String fname = init.getFileName(init.GamsSource[CurrentOutputIndex-1].abspath);
        String[] terms = fname.split("\\.");
        fname="";
        for(int j=0; j<terms.length-1; j++) {
            fname += terms[j]+".";
        }
        fname+="lst";

        String abspath = init.getFileDir(init.GamsSource[CurrentOutputIndex-1].abspath)+fname;
        File file  = new File(abspath);

        if(!file.exists()) {
            JOptionPane.showMessageDialog(this, "List file ( "+fname+" ) does not exist.");
            return;
        } else {
            int ret = JOptionPane.showConfirmDialog(this, "Delete the list file ( "+fname+" ). OK?",
                                                 "Confirm", JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.NO_OPTION) return;
            file.delete();
            OutputArea.setText("");
        }
    }

    /**
     * Lists the listing file name of every open buffer. index is i+1 because setOutput takes a
     * 1-based buffer index.
     */
    private void OpenListFileMenuSelected(javax.swing.event.MenuEvent evt) {
        OpenListFile.removeAll();
        for (int i = 0; i <= init.MaxSource -1; i++) {
            SourceItem[i] = new JCheckBoxMenuItem();
        }

        for (int i = 0; i <= init.SourceFilePos -1; i++) {
            
            String fname = init.getFileName(init.GamsSource[i].abspath);
            String[] terms = fname.split("\\.");
            fname="";
            for(int j=0; j<terms.length-1; j++) {
                fname += terms[j]+".";
            }
            fname+="lst";
            SourceItem[i].setText(fname);
            
            if(i == init.CurrentSourceIndex-1)
               SourceItem[i].setSelected(true);
            else
               SourceItem[i].setSelected(false);
            SourceItem[i].setToolTipText(init.getFileDir(init.GamsSource[i].abspath));
            final int index = i+1;
            SourceItem[i].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    setOutput(index);
                }
            });
            OpenListFile.add(SourceItem[i]);
        }
    }

    private void FeasibilityCheckActionPerformed(java.awt.event.ActionEvent evt) {
    // The dialog receives the output text as a string when it opens and does not follow later
    // changes to OutputArea.
    FeasibilityCheckDlg fcheck = new FeasibilityCheckDlg(this, false, OutputArea.getText());

    fcheck.setLocationRelativeTo(this);
    fcheck.setVisible(true);

    }

    private void SourceUndoActionPerformed(java.awt.event.ActionEvent evt) {
        // Undo and redo act only on text insertions and removals, because the constructor's filter
        // keeps colouring out of undomanager.
        if(undomanager.canUndo()) undomanager.undo();
    }

    private void SourceRedoActionPerformed(java.awt.event.ActionEvent evt) {
        if(undomanager.canRedo()) undomanager.redo();
    }

    /**
     * Builds a scrollable list of radio buttons, one per entry in init.CodeList, inside the Encode
     * menu, with the configured BaseEncoding pre-selected. Clicking a row sets BaseEncoding, which
     * the next file or listing read uses.
     */
    private void encodeMenuMenuSelected(javax.swing.event.MenuEvent evt) {
        encodeMenu.removeAll();
        DefaultListModel model = new DefaultListModel();

        // The ButtonGroup keeps one radio selected, so selecting the clicked one clears the
        // previous mark before the repaint.
        ButtonGroup bgroup = new ButtonGroup();

        for(int i=0; i<init.CodeList.length;i++) {
            JRadioButton rb = new JRadioButton(init.CodeList[i]);
            if(init.BaseEncoding.equalsIgnoreCase(init.CodeList[i])) {
                rb.setSelected(true);
            }
            bgroup.add(rb);
            model.addElement(rb);
        }

        codelist = new JList(model);

        Font font = new Font("Monospaced", Font.PLAIN, 13);
        codelist.setFont(font);

        MyCellRenderer renderer = new MyCellRenderer();
        codelist.setCellRenderer(renderer);

        encodeMenu.add(new JScrollPane(codelist));

        codelist.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point p = e.getPoint();
                int index = codelist.locationToIndex(p);
                // The row under the mouse comes from locationToIndex, so the encoding stored
                // matches the row that was drawn there.
                init.BaseEncoding = init.CodeList[index];
                JRadioButton rcheck = (JRadioButton)model.getElementAt(index);
                rcheck.setSelected(true);
                codelist.repaint();
            }
        });

    }
    
    /**
     * The encoding list currently inside the Encode menu, replaced each time the menu opens.
     */
    JList codelist;
    
    /**
     * One radio button draws every row: it copies the text and selected state from the model's
     * button for that row. The list's own isSelected is ignored, so only the radio mark shows the
     * choice.
     */
    class MyCellRenderer extends JRadioButton implements ListCellRenderer {
        public MyCellRenderer() {
        }
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JRadioButton rbutton = (JRadioButton)value;
            setText(rbutton.getText());
            setSelected(rbutton.isSelected());
            return this;
        }
    }
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The frame is created and shown on the event thread, where all its constructor work on
        // Swing components takes place.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new Sollevo().setVisible(true);
            }
        });
    }
    
    // Variables declaration
    
    private javax.swing.JMenuItem AllNormalize;
    private javax.swing.JRadioButtonMenuItem AutoSaveStartRadioButtonMenu;
    private javax.swing.JRadioButtonMenuItem AutoSaveStopRadioButtonMenu;
    private javax.swing.ButtonGroup AutoSavebuttonGroup;
    private javax.swing.JMenuItem CheckUpdate;
    private javax.swing.JMenuItem CopyMenu;
    private javax.swing.JMenuItem CutMenu;
    /**
     * Public, as are the other output, log, data and status widgets, so code outside this class
     * that holds this frame can reach them.
     */
    public javax.swing.JTextArea DataArea;
    public javax.swing.JInternalFrame DataFrame;
    private javax.swing.JMenuItem DeleteList;
    private javax.swing.JMenu EditMenu;
    private javax.swing.JMenuItem FeasibilityCheck;
    private javax.swing.JLabel Focus;
    private javax.swing.JMenuItem FrontLogFrame;
    private javax.swing.JMenuItem FrontOutputFrame;
    private javax.swing.JMenuItem FrontSourceFrame;
    private javax.swing.JMenuItem GdxDump;
    private javax.swing.JMenu HelpMenu;
    private javax.swing.JDesktopPane SollevoDesktop;
    private javax.swing.JLabel LineNumber;
    public javax.swing.JTextArea LogArea;
    public javax.swing.JInternalFrame LogFrame;
    private javax.swing.JMenu MakeGdx;
    private javax.swing.JMenuItem MakeTable;
    private javax.swing.JMenu OpenListFile;
    private javax.swing.JMenu OpenRecent;
    private javax.swing.JMenu OpenSourceFrame;
    public javax.swing.JTextArea OutputArea;
    private javax.swing.JMenuItem OutputErrorSeach;
    private javax.swing.JMenu OutputFileMenu;
    public javax.swing.JInternalFrame OutputFrame;
    private javax.swing.JMenuItem OutputPageChooser;
    private javax.swing.JMenu OutputToolMenu;
    private javax.swing.JMenuItem ParenCheck;
    private javax.swing.JMenuItem PasteMenu;
    private javax.swing.JMenu Print;
    private javax.swing.JMenu ProjectRun;
    private javax.swing.JPopupMenu.Separator RectanglePasete;
    private javax.swing.JMenuItem RectanglePaste;
    private javax.swing.JMenuItem Registration;
    private javax.swing.JMenuItem Replace;
    private javax.swing.JMenuItem SaveAll;
    private javax.swing.JMenuItem SearchMenu;
    private javax.swing.JMenuItem SelectAllMenu;
    private javax.swing.JMenuItem SetOption;
    private javax.swing.JMenuItem SourceAbort;
    /**
     * SourceArea is built on SyntaxDoc, and every offset computed in this class refers to its
     * text.
     */
    private javax.swing.JTextPane SourceArea;
    private javax.swing.JMenuItem SourceClose;
    private javax.swing.JMenuItem SourceCopy;
    private javax.swing.JMenuItem SourceCut;
    private javax.swing.JMenu SourceEditMenu;
    private javax.swing.JMenu SourceFileMenu;
    private javax.swing.JInternalFrame SourceFrame;
    private javax.swing.JMenu SourceList;
    private javax.swing.JMenuItem SourceNew;
    private javax.swing.JMenuItem SourceOpen;
    private javax.swing.JMenuItem SourcePaste;
    private javax.swing.JMenuItem SourcePrint;
    private javax.swing.JMenuItem SourceRedo;
    private javax.swing.JMenuItem SourceReplace;
    private javax.swing.JMenuItem SourceRun;
    private javax.swing.JMenu SourceRunMenu;
    private javax.swing.JMenuItem SourceSave;
    private javax.swing.JMenuItem SourceSaveAs;
    private javax.swing.JMenuItem SourceSePage;
    private javax.swing.JMenuItem SourceSearch;
    private javax.swing.JMenuItem SourceSelectAll;
    private javax.swing.JMenuItem SourceUndo;
    /**
     * Public, so code that holds this frame can post status messages.
     */
    public javax.swing.JLabel StatusLabel;
    private javax.swing.JMenu ToolMenu;
    private javax.swing.JMenuItem VersionItem;
    private javax.swing.JMenu WindowMenu;
    private javax.swing.JMenu encodeMenu;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuBar jMenuBar2;
    private javax.swing.JMenuBar jMenuBar3;
    private javax.swing.JMenuItem jMenuExit;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator10;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JPopupMenu.Separator jSeparator6;
    private javax.swing.JPopupMenu.Separator jSeparator7;
    private javax.swing.JSeparator jSeparator8;
    private javax.swing.JPopupMenu.Separator jSeparator9;
    private javax.swing.JLabel logwinmes;
    // End of variables declaration
}
