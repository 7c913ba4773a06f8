/*
 * Edits the settings held in an Initialize object through a dialog with seven tabs, placed over
 * the main Sollevo window. The constructor copies each setting into the form's widgets and copies
 * the keyword categories into the tmpkeywords working array. The handlers shown never write to
 * init while the user edits, so Cancel or closing the window discards every change. Categories are
 * edited one at a time: KeywordIndex names the slot whose color and list fill the fields, and the
 * combo box's item listener saves those fields with reserveKeyword before it loads another slot.
 * OkActionPerformed parses every number first, then writes everything into init, calls the refresh
 * methods on main, runs init.SaveConfig and disposes the dialog.
 */
package sollevo.main;

import sollevo.doc.ColorDlg;
import sollevo.doc.Keyword;
import sollevo.doc.NewCategoryDlg;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * The Sollevo parent is the dialog's owner and also the owner of the color and category dialogs
 * this one opens. The caller chooses modality through the constructor's modal flag.
 */
public class ConfigDlg extends javax.swing.JDialog {

    /**
     * Read by the constructor to fill the widgets, and written only by OkActionPerformed, which
     * then calls its setTabSpaces and SaveConfig.
     */
    Initialize init;

    /**
     * Holds the last absolute path picked by either file chooser. The constructor seeds it with
     * the saved Gams path. OK reads the path text fields, not this field.
     */
    String SetPath;
    /**
     * Every font from the local graphics environment, added in this same order to both
     * PrintFontList and SourceFontList. A combo position is therefore also an index into this
     * array, and OK maps each selection back through it to get a font name.
     */
    Font[] font;
    /**
     * The owning window. It parents the child dialogs, and OK calls its setSaveTimer,
     * setCommentColor, setCommentLine and SyntaxDoc methods once init holds the new values.
     */
    Sollevo main;
    /**
     * Pending comment color. The constructor replaces this black start value with init.comcolor.
     * After that only CommentColorSet changes it, and OK copies it into init.
     */
    Color tmpcomcolor=new Color(0,0,0);

    /**
     * Slot in tmpkeywords whose color and list are shown in the keyword fields. KeywordNameBox and
     * tmpkeywords keep the categories in the same order, so this is also the combo position that
     * OK and DeleteCategory use.
     */
    int KeywordIndex=0;
    /**
     * Working copy of the keyword categories. Edits land here so that init.keywords stays
     * untouched until OK copies the live slots back.
     */
    Keyword[] tmpkeywords;
    /**
     * Number of categories in use. Slots 0 to tmpkeywordpos-1 are live; a later slot may still
     * hold data left over from a deletion.
     */
    int tmpkeywordpos=0;
    
    /** Creates new form ConfigDlg */
    public ConfigDlg(Sollevo parent, boolean modal, Initialize init) {
        // The widgets do not exist until initComponents runs, so the working array is built first
        // and every widget is filled only after that call.
        super(parent, modal);
        main=parent;

        // The array is given init.MaxKeywords slots, and the loop puts a fresh Keyword in each of
        // the first init.MaxCategory slots. These are separate objects, so setName, setColor and
        // setList calls from this dialog never reach the Keyword objects in init.keywords.
        tmpkeywords=new Keyword[init.MaxKeywords];
        for(int i=0; i<=init.MaxCategory-1; i++){
            tmpkeywords[i]=new Keyword(init.MaxKeywords);
        }

        // Creates every widget and registers the listeners. The KeywordNameBox item listener
        // therefore already runs when the combo box is rebuilt further down.
        initComponents();
        this.init=init;

        // SetPath starts as the saved Gams path, but nothing below reads it back.
        SetPath=init.GamsPath;

        GamsPath.setText(init.GamsPath);        
        GdxDumpPath.setText(init.GdxDumpPath);

        // Turns a space count into a combo position: 8 gives 8/2-2 = 2, which selects "8", and 5
        // gives 0 through integer division, which selects "4". A count above 12 gives a position
        // past the five entries, and setSelectedIndex then throws IllegalArgumentException.
        TabSpacesNum.setSelectedIndex(init.TabSpacesNum/2-2);

        // Solver slots follow a fixed order, 0 nlp through 9 qcp. OK writes the fields back to the
        // same indexes, so the two lists must stay aligned.
        nlp.setText(init.SolverValue[0]);
        lp.setText(init.SolverValue[1]);
        dnlp.setText(init.SolverValue[2]);
        mcp.setText(init.SolverValue[3]);
        mpec.setText(init.SolverValue[4]);
        rmip.setText(init.SolverValue[5]);
        cns.setText(init.SolverValue[6]);
        minlp.setText(init.SolverValue[7]);
        rminlp.setText(init.SolverValue[8]);
        qcp.setText(init.SolverValue[9]);

        // Only the value 1 ticks the box; 0 or any other value leaves it clear.
        if(init.LineNumberDisp==1){
            LineNumberDisp.setSelected(true);
        }else{
            LineNumberDisp.setSelected(false);
        }

        // Read-only text showing the saved display font name. It is not updated when
        // SourceFontList changes; OK takes the name from the list selection.
        SourceFontName.setText(init.dispfontname);
        // dispfontsizepos is a position in the size list, not a point size: 2 selects "10". A
        // stored position outside 0 to 9 makes setSelectedIndex throw.
        SourceFontSize.setSelectedIndex(init.dispfontsizepos);

        PrintFontName.setText(init.printfontname);
        PrintFontSize.setSelectedIndex(init.printfontsizepos);

        // Margins and ratios are shown as plain text. OK parses them back, and one bad entry
        // aborts the whole OK.
        TopMargin.setText(Integer.toString(init.topwhitespace));
        LeftMargin.setText(Integer.toString(init.leftwhitespace));
        // Double.toString always shows a decimal point, so a ratio of 1 appears as "1.0".
        // Double.valueOf in OK reads that back unchanged.
        WidthRatio.setText(Double.toString(init.widthratio));
        HeightRatio.setText(Double.toString(init.heightratio));

        // getAllFonts lists each installed font face. Both combo boxes below are filled from this
        // one array.
        GraphicsEnvironment genv=GraphicsEnvironment.getLocalGraphicsEnvironment();
        font=genv.getAllFonts();

        // Both lists get the names in array order, which keeps a combo position equal to an index
        // into font.
        for(int i=0; i<font.length; i++){
            PrintFontList.addItem(font[i].getFontName());
            SourceFontList.addItem(font[i].getFontName());
        }

        // If the saved name is not in the list, setSelectedItem on a non-editable combo box keeps
        // the current selection. That is the first font, which was selected when the first item
        // was added, and OK would then store that font's name.
        PrintFontList.setSelectedItem(init.printfontname);
        SourceFontList.setSelectedItem(init.dispfontname);

        AddOption.setText(init.addcomoption);

        // The timeout is shown as an integer; the Network tab's label gives the unit as ms.
        NetworkTimeout.setText(String.valueOf(init.NetworkTimeout));

        // Milliseconds are shown as whole minutes by integer division: 90000 shows "1", 30000
        // shows "0" and -60000 shows "-1".
        AutoSaveInterval.setText(String.valueOf(init.AutoSaveInterval/60000));
        HelpUrl.setText(init.HelpUrl);

        // Backup mode is stored as the list position: 0 is "Make Backup FIle" and 1 is "Renew
        // Source File".
        BackupMode.setSelectedIndex(init.BackupMode);
        MaxBackupFiles.setText(String.valueOf(init.MaxBackupFiles));
        
        // The pending comment color starts as the saved one, and its RGB values are shown in the
        // three comment fields.
        tmpcomcolor=init.comcolor;
        setCommentColor();

        // Set before the combo box is rebuilt, because the item listener fired by removeAllItems
        // and addItem searches slots 0 to tmpkeywordpos-1.
        tmpkeywordpos=init.KeywordPos;
        // Drops the "Keyword Category" placeholder that initComponents put in the list.
        KeywordNameBox.removeAllItems();
        // Each name is copied before its addItem. Adding the first item to an empty box selects it
        // and fires the listener, which finds slot 0 by name and sets KeywordIndex to 0.
        // KeywordList is still empty at that moment, so the listener skips reserveKeyword and
        // blank fields do not overwrite the slot.
        for(int i=0; i<=init.KeywordPos-1;i++){
            tmpkeywords[i].setName(init.keywords[i].getname());
            tmpkeywords[i].setColor(init.keywords[i].getcolor());
            tmpkeywords[i].setList(init.keywords[i].getlist());
            KeywordNameBox.addItem(init.keywords[i].getname());
        }
        // Shows slot KeywordIndex, which is 0 after the rebuild, in the keyword color and list
        // fields.
        setKeyword();
        
        // Installs a PopupMenu built on the keyword list as that component's popup menu, which
        // Swing shows on the platform's popup trigger.
        KeywordList.setComponentPopupMenu(new PopupMenu(KeywordList));

        // A PrintType of 0 selects Simple and any other value selects MacType. Because one button
        // is always set, OK's else branch stands for MacType.
        if(init.PrintType==0){
            PrintSimple.setSelected(true);
        }else{
            PrintMac.setSelected(true);
        }

        // Only 1 ticks the box; any other stored value leaves it clear. The same rule applies to
        // OpenListFile below.
        if(init.ShowPageChooser==1){
            showPageChooser.setSelected(true);
        }else{
            showPageChooser.setSelected(false);
        }

        if(init.OpenListFile==1){
            OpenListFile.setSelected(true);
        }else{
            OpenListFile.setSelected(false);
        }
    }

    /**
     * Loads slot KeywordIndex into the keyword color and list fields. It does not touch the combo
     * selection, so callers set KeywordIndex first.
     */
    void setKeyword(){
        setKeywordColor();
        KeywordList.setText(tmpkeywords[KeywordIndex].getlist());
    }

    /**
     * Writes only the three color fields, so KeywordColorSet can refresh the color while a
     * half-edited keyword list stays as it is.
     */
    void setKeywordColor(){
        KeywordRed.setText(String.valueOf(tmpkeywords[KeywordIndex].getcolor().getRed()));
        KeywordGreen.setText(String.valueOf(tmpkeywords[KeywordIndex].getcolor().getGreen()));
        KeywordBlue.setText(String.valueOf(tmpkeywords[KeywordIndex].getcolor().getBlue()));
    }

    /**
     * These fields only display tmpcomcolor. OK never reads them, so typing in them changes
     * nothing.
     */
    void setCommentColor(){
        CommentRed.setText(String.valueOf(tmpcomcolor.getRed()));
        CommentGreen.setText(String.valueOf(tmpcomcolor.getGreen()));
        CommentBlue.setText(String.valueOf(tmpcomcolor.getBlue()));
    }

    /**
     * Appends a category to both the combo box and the working copy and makes it current. Nothing
     * is added once all init.MaxCategory slots are in use.
     */
    void makeNewCategory(String name){
        if(tmpkeywordpos>=init.MaxCategory) return;
        // addItem appends at combo position tmpkeywordpos, the same slot filled below, which keeps
        // the box and the array in one order.
        KeywordNameBox.addItem(name);
        // The selection change fires the item listener, which first saves the current category's
        // fields into its own slot. Its search by name does not find the new name, because
        // tmpkeywordpos has not grown yet, unless an existing category already has that name.
        KeywordNameBox.setSelectedItem(name);

        // The slot may still hold a deleted category, so it starts again as black with no list.
        tmpkeywords[tmpkeywordpos]=new Keyword(init.MaxKeywords);
        tmpkeywords[tmpkeywordpos].setName(name);
        tmpkeywordpos++;

        // KeywordIndex is set here rather than by the listener. With 3 categories the new one
        // fills slot 3, tmpkeywordpos becomes 4 and KeywordIndex becomes 3.
        KeywordIndex=tmpkeywordpos-1;
        setKeyword();        
    }

    /**
     * Saves the color and list fields into slot KeywordIndex. The item listener calls it, and only
     * while the keyword list is not empty.
     */
    void reserveKeyword(){
        int red=0, green=0, blue=0;
        // One unparsable field zeroes all three values: "12", "x", "40" gives black (0, 0, 0).
        try{
            red=Integer.valueOf(KeywordRed.getText());
            green=Integer.valueOf(KeywordGreen.getText());
            blue=Integer.valueOf(KeywordBlue.getText());
        }catch(NumberFormatException e){
            red=0;green=0;blue=0;
        }
        // Color(int,int,int) throws IllegalArgumentException outside 0 to 255, so each part is
        // clamped first: "300", "-5", "20" becomes (255, 0, 20).
        if(red<0) red=0;
        if(red>255) red=255;
        if(green<0) green=0;
        if(green>255) green=255;
        if(blue<0) blue=0;
        if(blue>255) blue=255;

        tmpkeywords[KeywordIndex].setColor(new Color(red,green,blue));
        // The list is stored as typed; lowercasing happens only when OK copies it into init.
        tmpkeywords[KeywordIndex].setList(KeywordList.getText());
    }


    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget, gives each tab its layout, and ends by packing the dialog. The
        // constructor fills the values afterwards.
        PrintType = new javax.swing.ButtonGroup();
        Cancel = new javax.swing.JButton();
        Ok = new javax.swing.JButton();
        ConfigTabbedPane = new javax.swing.JTabbedPane();
        GamsPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        GamsPath = new javax.swing.JTextField();
        GamsSet = new javax.swing.JButton();
        jLabel38 = new javax.swing.JLabel();
        AddOption = new javax.swing.JTextField();
        GdxDumpPath = new javax.swing.JTextField();
        jLabel39 = new javax.swing.JLabel();
        GdxDumpSet = new javax.swing.JButton();
        showPageChooser = new javax.swing.JCheckBox();
        OpenListFile = new javax.swing.JCheckBox();
        EditorPanel = new javax.swing.JPanel();
        TabSpacesNum = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        LineNumberDisp = new javax.swing.JCheckBox();
        jLabel35 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        SourceFontSize = new javax.swing.JComboBox();
        SourceFontList = new javax.swing.JComboBox();
        jLabel37 = new javax.swing.JLabel();
        SourceFontName = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        SolverPanel = new javax.swing.JPanel();
        nlp = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        lp = new javax.swing.JTextField();
        dnlp = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        mcp = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        mpec = new javax.swing.JTextField();
        rmip = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        cns = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        minlp = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        qcp = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        rminlp = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        PrintPanel = new javax.swing.JPanel();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        PrintFontName = new javax.swing.JTextField();
        PrintFontSize = new javax.swing.JComboBox();
        LeftMargin = new javax.swing.JTextField();
        WidthRatio = new javax.swing.JTextField();
        jLabel28 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        TopMargin = new javax.swing.JTextField();
        HeightRatio = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        PrintFontList = new javax.swing.JComboBox();
        PrintSimple = new javax.swing.JRadioButton();
        PrintMac = new javax.swing.JRadioButton();
        jLabel4 = new javax.swing.JLabel();
        BackupPanel = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        AutoSaveInterval = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jLabel43 = new javax.swing.JLabel();
        BackupMode = new javax.swing.JComboBox();
        jLabel44 = new javax.swing.JLabel();
        MaxBackupFiles = new javax.swing.JTextField();
        NetworkPanel = new javax.swing.JPanel();
        jLabel25 = new javax.swing.JLabel();
        NetworkTimeout = new javax.swing.JTextField();
        jLabel40 = new javax.swing.JLabel();
        jLabel42 = new javax.swing.JLabel();
        HelpUrl = new javax.swing.JTextField();
        ColorPanel = new javax.swing.JPanel();
        jLabel41 = new javax.swing.JLabel();
        jLabel45 = new javax.swing.JLabel();
        CommentRed = new javax.swing.JTextField();
        jLabel46 = new javax.swing.JLabel();
        CommentGreen = new javax.swing.JTextField();
        jLabel47 = new javax.swing.JLabel();
        CommentBlue = new javax.swing.JTextField();
        CommentColorSet = new javax.swing.JButton();
        jLabel48 = new javax.swing.JLabel();
        KeywordNameBox = new javax.swing.JComboBox();
        jLabel49 = new javax.swing.JLabel();
        jLabel50 = new javax.swing.JLabel();
        KeywordRed = new javax.swing.JTextField();
        jLabel51 = new javax.swing.JLabel();
        KeywordGreen = new javax.swing.JTextField();
        jLabel52 = new javax.swing.JLabel();
        KeywordBlue = new javax.swing.JTextField();
        KeywordColorSet = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        KeywordList = new javax.swing.JTextArea();
        MakeNewCategory = new javax.swing.JButton();
        DeleteCategory = new javax.swing.JButton();

        // Closing from the window frame disposes the dialog without OK, so init stays as it was,
        // just as with Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SolleVo Configuration");
        // The dialog cannot be resized, so the fixed widths in the layouts below decide its size.
        setResizable(false);

        // Cancel and OK are wired to their handlers, which are the only ways this code closes the
        // dialog apart from the window frame.
        Cancel.setText("Cancel");
        Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });

        Ok.setText("OK");
        Ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OkActionPerformed(evt);
            }
        });

        jLabel1.setText("Gams Path");

        // Opens a file chooser that fills GamsPath. GdxDumpSet below does the same for
        // GdxDumpPath.
        GamsSet.setText("Set");
        GamsSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GamsSetActionPerformed(evt);
            }
        });

        jLabel38.setText("Additional Command Line Option");

        jLabel39.setText("GdxDump Path");

        GdxDumpSet.setText("Set");
        GdxDumpSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GdxDumpSetActionPerformed(evt);
            }
        });

        // These two boxes map to init.ShowPageChooser and init.OpenListFile as 1 or 0 in OK.
        showPageChooser.setText("Show PageChooser after execution");

        OpenListFile.setText("Open source file with its list file");

        // Layout uses GroupLayout from the org.jdesktop.layout package. Each component must appear
        // in both the horizontal and the vertical group, or laying out the panel throws.
        org.jdesktop.layout.GroupLayout GamsPanelLayout = new org.jdesktop.layout.GroupLayout(GamsPanel);
        GamsPanel.setLayout(GamsPanelLayout);
        GamsPanelLayout.setHorizontalGroup(
            GamsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(GamsPanelLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel1)
                .add(18, 18, 18)
                .add(GamsPath, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 370, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(GamsSet)
                .add(24, 24, 24))
            .add(GamsPanelLayout.createSequentialGroup()
                .add(117, 117, 117)
                .add(GamsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(showPageChooser)
                    .add(OpenListFile))
                .addContainerGap(203, Short.MAX_VALUE))
            .add(GamsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(GamsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(GamsPanelLayout.createSequentialGroup()
                        .add(jLabel38)
                        .add(19, 19, 19)
                        .add(AddOption, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 291, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(GamsPanelLayout.createSequentialGroup()
                        .add(jLabel39)
                        .add(18, 18, 18)
                        .add(GdxDumpPath, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 329, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(GdxDumpSet)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        GamsPanelLayout.setVerticalGroup(
            GamsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(GamsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(GamsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(GamsPath, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(GamsSet)
                    .add(jLabel1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(showPageChooser)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(OpenListFile)
                .add(62, 62, 62)
                .add(GamsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(GdxDumpPath, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(GdxDumpSet)
                    .add(jLabel39))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(GamsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(AddOption, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel38))
                .add(90, 90, 90))
        );

        // The tabs are added in this order: Gams, Editor, Solver, Print, Backup, Network and
        // Color.
        ConfigTabbedPane.addTab("Gams", GamsPanel);

        EditorPanel.setPreferredSize(new java.awt.Dimension(640, 247));

        // Positions 0 to 4 stand for 4 to 12 spaces in steps of 2. The constructor and OK convert
        // between count and position with that rule.
        TabSpacesNum.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "4", "6", "8", "10", "12" }));

        jLabel3.setText("spaces.");

        jLabel2.setText("Tab is replaced with");

        LineNumberDisp.setText("Display line number");

        jLabel35.setText("Font Name");

        jLabel36.setText("Font SIze");

        // The ten size entries run from 8 to 16 and end with a blank one. The chosen position, not
        // the text, is stored in init.dispfontsizepos.
        SourceFontSize.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "8", "9", "10", "11", "12", "13", "14", "15", "16", " " }));
        // This default of position 2 is replaced by the constructor with the saved position.
        SourceFontSize.setSelectedIndex(2);

        jLabel37.setText("Current Font");

        // Read-only, because it only reports the saved font name while the choice is made in
        // SourceFontList.
        SourceFontName.setEditable(false);

        org.jdesktop.layout.GroupLayout EditorPanelLayout = new org.jdesktop.layout.GroupLayout(EditorPanel);
        EditorPanel.setLayout(EditorPanelLayout);
        EditorPanelLayout.setHorizontalGroup(
            EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(EditorPanelLayout.createSequentialGroup()
                .add(30, 30, 30)
                .add(EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(LineNumberDisp)
                    .add(EditorPanelLayout.createSequentialGroup()
                        .add(jLabel2)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(TabSpacesNum, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel3)))
                .addContainerGap(284, Short.MAX_VALUE))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, EditorPanelLayout.createSequentialGroup()
                .add(EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, EditorPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE))
                    .add(EditorPanelLayout.createSequentialGroup()
                        .add(41, 41, 41)
                        .add(EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel35)
                            .add(jLabel36))
                        .add(39, 39, 39)
                        .add(EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(EditorPanelLayout.createSequentialGroup()
                                .add(SourceFontList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 186, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(jLabel37)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(SourceFontName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(EditorPanelLayout.createSequentialGroup()
                                .add(SourceFontSize, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 334, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
                .add(216, 216, 216))
        );
        EditorPanelLayout.setVerticalGroup(
            EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, EditorPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(TabSpacesNum, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .add(18, 18, 18)
                .add(LineNumberDisp)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 112, Short.MAX_VALUE)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel35)
                    .add(SourceFontList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(SourceFontName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel37))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(EditorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel36)
                    .add(SourceFontSize, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(39, 39, 39))
        );

        ConfigTabbedPane.addTab("Editor", EditorPanel);

        // Each solver label sits beside the text field of the same name. The constructor and OK
        // map those fields to SolverValue slots 0 to 9.
        jLabel10.setText("nlp");

        jLabel11.setText("lp");

        jLabel12.setText("dnlp");

        jLabel13.setText("mcp");

        jLabel14.setText("mpec");

        jLabel15.setText("rmip");

        jLabel16.setText("cns");

        jLabel17.setText("minlp");

        jLabel20.setText("qcp");

        jLabel21.setText("rminlp");

        // The Solver layout places nlp, lp, dnlp and mcp in the first column and the remaining
        // fields in two more columns.
        org.jdesktop.layout.GroupLayout SolverPanelLayout = new org.jdesktop.layout.GroupLayout(SolverPanel);
        SolverPanel.setLayout(SolverPanelLayout);
        SolverPanelLayout.setHorizontalGroup(
            SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(SolverPanelLayout.createSequentialGroup()
                .add(47, 47, 47)
                .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(jLabel10)
                        .add(18, 18, 18)
                        .add(nlp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(jLabel11)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(lp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(jLabel12)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(dnlp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(jLabel13)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(mcp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(39, 39, 39)
                .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(SolverPanelLayout.createSequentialGroup()
                                .add(jLabel14)
                                .add(18, 18, 18)
                                .add(mpec, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, SolverPanelLayout.createSequentialGroup()
                                .add(jLabel15)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(rmip, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(SolverPanelLayout.createSequentialGroup()
                                .add(jLabel16)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(cns, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .add(41, 41, 41)
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel20)
                            .add(jLabel21))
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(SolverPanelLayout.createSequentialGroup()
                                .add(18, 18, 18)
                                .add(rminlp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, SolverPanelLayout.createSequentialGroup()
                                .add(18, 18, 18)
                                .add(qcp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(jLabel17)
                        .add(18, 18, 18)
                        .add(minlp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 94, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        SolverPanelLayout.setVerticalGroup(
            SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(SolverPanelLayout.createSequentialGroup()
                .add(23, 23, 23)
                .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel10)
                            .add(nlp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(25, 25, 25)
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel11)
                            .add(lp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(25, 25, 25)
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel12)
                            .add(dnlp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel16)
                            .add(cns, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(25, 25, 25)
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel13)
                            .add(mcp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(minlp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel17)))
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(rminlp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel21))
                        .add(25, 25, 25)
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(qcp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel20)))
                    .add(SolverPanelLayout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(mpec, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel14))
                            .add(SolverPanelLayout.createSequentialGroup()
                                .add(52, 52, 52)
                                .add(SolverPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(rmip, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(jLabel15))))))
                .addContainerGap(119, Short.MAX_VALUE))
        );

        ConfigTabbedPane.addTab("Solver", SolverPanel);

        jLabel32.setText("White Spaces");

        jLabel33.setText("Font Name");

        jLabel27.setText("Font SIze");

        // Read-only like SourceFontName; the print font is chosen in PrintFontList.
        PrintFontName.setEditable(false);

        // Same entries as SourceFontSize, so a stored position means the same size for display and
        // for print.
        PrintFontSize.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "8", "9", "10", "11", "12", "13", "14", "15", "16", " " }));
        PrintFontSize.setSelectedIndex(2);

        jLabel28.setText("Left");

        jLabel29.setText("Width ratio");

        jLabel30.setText("Top");

        jLabel31.setText("Heght ratio");

        jLabel34.setText("Current Font");

        // The ButtonGroup makes Simple and MacType exclusive, so exactly one is selected after the
        // constructor runs.
        PrintType.add(PrintSimple);
        PrintSimple.setText("Simple");

        PrintType.add(PrintMac);
        PrintMac.setText("MacType");

        jLabel4.setText("Print Procedure");

        org.jdesktop.layout.GroupLayout PrintPanelLayout = new org.jdesktop.layout.GroupLayout(PrintPanel);
        PrintPanel.setLayout(PrintPanelLayout);
        PrintPanelLayout.setHorizontalGroup(
            PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PrintPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel33)
                    .add(jLabel32)
                    .add(jLabel27)
                    .add(jLabel4))
                .add(39, 39, 39)
                .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(PrintPanelLayout.createSequentialGroup()
                        .add(PrintSimple)
                        .add(18, 18, 18)
                        .add(PrintMac))
                    .add(PrintPanelLayout.createSequentialGroup()
                        .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, PrintPanelLayout.createSequentialGroup()
                                .add(jLabel30)
                                .add(18, 18, 18)
                                .add(TopMargin))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, PrintPanelLayout.createSequentialGroup()
                                .add(jLabel28)
                                .add(18, 18, 18)
                                .add(LeftMargin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .add(31, 31, 31)
                        .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel29)
                            .add(jLabel31))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(HeightRatio)
                            .add(WidthRatio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(PrintPanelLayout.createSequentialGroup()
                        .add(PrintFontList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 186, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jLabel34)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PrintFontName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(PrintFontSize, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        PrintPanelLayout.setVerticalGroup(
            PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PrintPanelLayout.createSequentialGroup()
                .add(27, 27, 27)
                .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(PrintSimple)
                    .add(PrintMac)
                    .add(jLabel4))
                .add(18, 18, 18)
                .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel33)
                    .add(PrintFontList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel34)
                    .add(PrintFontName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel27)
                    .add(PrintFontSize, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel32)
                    .add(LeftMargin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(WidthRatio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel28)
                    .add(jLabel29))
                .add(18, 18, 18)
                .add(PrintPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel30)
                    .add(TopMargin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(HeightRatio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel31))
                .addContainerGap(103, Short.MAX_VALUE))
        );

        ConfigTabbedPane.addTab("Print", PrintPanel);

        jLabel18.setText("Auto Save Interval");

        AutoSaveInterval.setToolTipText("Auto save is effective for the source on main frame.");

        // The label says a negative interval disables auto save. OK keeps negative values and
        // raises only values from 0 up to but not including 1 to one minute.
        jLabel19.setText("minutes ( if negative, it disable. )");

        jLabel43.setText("Backup Mode");

        // The entry order fixes the meaning of init.BackupMode: 0 for the first entry and 1 for
        // the second.
        BackupMode.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Make Backup FIle", "Renew Source File" }));

        jLabel44.setText("Max Backup Files");

        org.jdesktop.layout.GroupLayout BackupPanelLayout = new org.jdesktop.layout.GroupLayout(BackupPanel);
        BackupPanel.setLayout(BackupPanelLayout);
        BackupPanelLayout.setHorizontalGroup(
            BackupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(BackupPanelLayout.createSequentialGroup()
                .add(33, 33, 33)
                .add(BackupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(BackupPanelLayout.createSequentialGroup()
                        .add(jLabel18)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(AutoSaveInterval, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(1, 1, 1)
                        .add(jLabel19))
                    .add(BackupPanelLayout.createSequentialGroup()
                        .add(BackupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel44)
                            .add(jLabel43))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(BackupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(MaxBackupFiles, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 65, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(BackupMode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(150, Short.MAX_VALUE))
        );
        BackupPanelLayout.setVerticalGroup(
            BackupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(BackupPanelLayout.createSequentialGroup()
                .add(28, 28, 28)
                .add(BackupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel18)
                    .add(AutoSaveInterval, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel19))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(BackupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel43)
                    .add(BackupMode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(BackupPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel44)
                    .add(MaxBackupFiles, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(201, Short.MAX_VALUE))
        );

        ConfigTabbedPane.addTab("Backup", BackupPanel);

        jLabel25.setText("Network time out");

        // Unit label for the timeout field, which OK parses as an int.
        jLabel40.setText("ms");

        jLabel42.setText("Help Web Address");

        org.jdesktop.layout.GroupLayout NetworkPanelLayout = new org.jdesktop.layout.GroupLayout(NetworkPanel);
        NetworkPanel.setLayout(NetworkPanelLayout);
        NetworkPanelLayout.setHorizontalGroup(
            NetworkPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(NetworkPanelLayout.createSequentialGroup()
                .add(48, 48, 48)
                .add(NetworkPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(NetworkPanelLayout.createSequentialGroup()
                        .add(jLabel42)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(HelpUrl, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 351, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(NetworkPanelLayout.createSequentialGroup()
                        .add(jLabel25)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(NetworkTimeout, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 89, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel40)))
                .addContainerGap(46, Short.MAX_VALUE))
        );
        NetworkPanelLayout.setVerticalGroup(
            NetworkPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(NetworkPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(NetworkPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel25)
                    .add(NetworkTimeout, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel40))
                .add(18, 18, 18)
                .add(NetworkPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel42)
                    .add(HelpUrl, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(236, Short.MAX_VALUE))
        );

        ConfigTabbedPane.addTab("Network", NetworkPanel);

        jLabel41.setText("Comment Color");

        jLabel45.setText("R:");

        jLabel46.setText("G:");

        jLabel47.setText("B:");

        CommentColorSet.setText("Set");
        CommentColorSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CommentColorSetActionPerformed(evt);
            }
        });

        jLabel48.setText("Keyword Category");

        // A placeholder entry that the constructor removes before adding the real category names.
        KeywordNameBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Keyword Category" }));
        // The listener runs for both the deselect and the select event of each change. The handler
        // relies on that pair to save the old category before it loads the new one.
        KeywordNameBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                KeywordNameBoxItemStateChanged(evt);
            }
        });

        jLabel49.setText("Keyword Color");

        jLabel50.setText("R:");

        jLabel51.setText("G:");

        jLabel52.setText("B:");

        KeywordColorSet.setText("Set");
        KeywordColorSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                KeywordColorSetActionPerformed(evt);
            }
        });

        jLabel22.setText("Keyword List");

        // Word wrapping keeps a long keyword list inside the 399-pixel-wide scroll pane.
        KeywordList.setColumns(20);
        KeywordList.setLineWrap(true);
        KeywordList.setRows(5);
        KeywordList.setWrapStyleWord(true);
        jScrollPane1.setViewportView(KeywordList);

        // MakeNewCategory asks for a name and DeleteCategory removes the current category; both
        // change only the working copy until OK.
        MakeNewCategory.setText("Make New Category");
        MakeNewCategory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MakeNewCategoryActionPerformed(evt);
            }
        });

        DeleteCategory.setText("Delete This Category");
        DeleteCategory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeleteCategoryActionPerformed(evt);
            }
        });

        // The Color tab stacks CommentColorSet and KeywordColorSet in one column beside the
        // keyword RGB fields.
        org.jdesktop.layout.GroupLayout ColorPanelLayout = new org.jdesktop.layout.GroupLayout(ColorPanel);
        ColorPanel.setLayout(ColorPanelLayout);
        ColorPanelLayout.setHorizontalGroup(
            ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(ColorPanelLayout.createSequentialGroup()
                .add(41, 41, 41)
                .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ColorPanelLayout.createSequentialGroup()
                        .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel49)
                            .add(jLabel22))
                        .add(18, 18, 18)
                        .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
                            .add(ColorPanelLayout.createSequentialGroup()
                                .add(jLabel50)
                                .add(2, 2, 2)
                                .add(KeywordRed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 51, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(3, 3, 3)
                                .add(jLabel51)
                                .add(1, 1, 1)
                                .add(KeywordGreen, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(1, 1, 1)
                                .add(jLabel52)
                                .add(1, 1, 1)
                                .add(KeywordBlue, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 47, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(KeywordColorSet)
                                    .add(CommentColorSet))
                                .add(56, 56, 56))
                            .add(ColorPanelLayout.createSequentialGroup()
                                .add(MakeNewCategory)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(DeleteCategory))))
                    .add(ColorPanelLayout.createSequentialGroup()
                        .add(jLabel48)
                        .add(18, 18, 18)
                        .add(KeywordNameBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(ColorPanelLayout.createSequentialGroup()
                        .add(jLabel41)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jLabel45)
                        .add(2, 2, 2)
                        .add(CommentRed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 51, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(3, 3, 3)
                        .add(jLabel46)
                        .add(1, 1, 1)
                        .add(CommentGreen, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(1, 1, 1)
                        .add(jLabel47)
                        .add(1, 1, 1)
                        .add(CommentBlue, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 47, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        ColorPanelLayout.setVerticalGroup(
            ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(ColorPanelLayout.createSequentialGroup()
                .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel41)
                    .add(CommentRed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel46)
                    .add(CommentGreen, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(CommentBlue, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel47)
                    .add(jLabel45)
                    .add(CommentColorSet))
                .add(7, 7, 7)
                .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel48)
                    .add(KeywordNameBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel49)
                    .add(KeywordRed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel51)
                    .add(KeywordGreen, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(KeywordBlue, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel52)
                    .add(jLabel50)
                    .add(KeywordColorSet))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel22)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 124, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(ColorPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(MakeNewCategory)
                    .add(DeleteCategory))
                .addContainerGap(54, Short.MAX_VALUE))
        );

        ConfigTabbedPane.addTab("Color", ColorPanel);

        // The content pane holds the tabbed pane, 590 pixels wide, above a row with Cancel to the
        // left of OK.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(ConfigTabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 590, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(27, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(Cancel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(Ok)
                        .add(40, 40, 40))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(ConfigTabbedPane)
                .add(8, 8, 8)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(Ok)
                    .add(Cancel))
                .addContainerGap())
        );

        // pack sizes the dialog from these layouts; it is set before the constructor fills any
        // values.
        pack();
    }// </editor-fold>//GEN-END:initComponents

/**
 * Only disposes. Every edit sits in widgets, tmpcomcolor or tmpkeywords, so init keeps its values.
 */
private void CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
    this.dispose();
}//GEN-LAST:event_CancelActionPerformed

/**
 * Parses the numbers, copies every tab into init, calls the refresh methods on main, then saves
 * the configuration and closes. Only a NumberFormatException is caught; it leaves the dialog open.
 */
private void OkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OkActionPerformed
    
    try{
        // Every number is read before init changes, so a field that fails to parse leaves init as
        // it was. Integer.valueOf does not trim, so a margin with surrounding spaces fails like any
        // other non-number. The Double.valueOf ratios do accept surrounding whitespace.
        int topwhitespace=Integer.valueOf(TopMargin.getText());
        int leftwhitespace=Integer.valueOf(LeftMargin.getText());
        double widthratio=Double.valueOf(WidthRatio.getText());
        double heightratio=Double.valueOf(HeightRatio.getText());
        int networktimeout=Integer.valueOf(NetworkTimeout.getText());
        double interval=Double.valueOf(AutoSaveInterval.getText());
        int maxbackupfiles=Integer.valueOf(MaxBackupFiles.getText());
        int red=Integer.valueOf(KeywordRed.getText());
        int green=Integer.valueOf(KeywordGreen.getText());
        int blue=Integer.valueOf(KeywordBlue.getText());

        // Paths are copied exactly as typed; nothing here checks that the files exist.
        init.GamsPath=GamsPath.getText();
        init.GdxDumpPath=GdxDumpPath.getText();

        // Position back to count: position 2 gives 2*2+4 = 8. setTabSpaces is called after the new
        // count is stored.
        init.TabSpacesNum=TabSpacesNum.getSelectedIndex()*2+4;
        init.setTabSpaces();

        // Only space characters are removed, so "a b" becomes "ab"; tabs and other whitespace
        // stay.
        init.SolverValue[0]=nlp.getText().replace(" ","");
        init.SolverValue[1]=lp.getText().replace(" ","");
        init.SolverValue[2]=dnlp.getText().replace(" ","");
        init.SolverValue[3]=mcp.getText().replace(" ","");
        init.SolverValue[4]=mpec.getText().replace(" ","");
        init.SolverValue[5]=rmip.getText().replace(" ","");
        init.SolverValue[6]=cns.getText().replace(" ","");
        init.SolverValue[7]=minlp.getText().replace(" ","");
        init.SolverValue[8]=rminlp.getText().replace(" ","");
        init.SolverValue[9]=qcp.getText().replace(" ","");

        // Stored as 1 or 0, matching the constructor's test for 1.
        if(LineNumberDisp.isSelected()){
            init.LineNumberDisp=1;
        }else{
            init.LineNumberDisp=0;
        }

        // The combo position indexes font, so the stored name is that font's own name rather than
        // the combo text.
        init.dispfontname=font[SourceFontList.getSelectedIndex()].getFontName();
        // The size position is stored as it is, like in the constructor.
        init.dispfontsizepos=SourceFontSize.getSelectedIndex();

        init.printfontname=font[PrintFontList.getSelectedIndex()].getFontName();
        init.printfontsizepos=PrintFontSize.getSelectedIndex();

        // Values parsed at the top are written only now, after every parse has succeeded.
        init.topwhitespace=topwhitespace;
        init.leftwhitespace=leftwhitespace;
        init.widthratio=widthratio;
        init.heightratio=heightratio;

        // The extra command-line option is stored as typed, spaces included, unlike the solver
        // values.
        init.addcomoption=AddOption.getText();

        init.NetworkTimeout=networktimeout;

        // A value from 0 up to but not including 1 is raised to one minute, with a message.
        // Negative values pass unchanged, so "-3" stores -180000.
        if(interval>=0 && interval<1){
            JOptionPane.showMessageDialog(this,"Auto Save Interval is set the minimum: << 1 minutes >>");
            interval=1;
        }
        // The cast applies to interval before the multiplication, so fractions are dropped: "2.7"
        // stores 2*60*1000 = 120000. The product is int arithmetic, so a value above 35791 minutes
        // goes past the int range and wraps.
        init.AutoSaveInterval=(int)interval*60*1000;
        // Every field has parsed by now, so the timer is reset only when OK succeeds.
        main.setSaveTimer();
        // The help address is stored as typed.
        init.HelpUrl=HelpUrl.getText();

        // The selected position becomes the backup mode, and the parsed count is stored without a
        // range check.
        init.BackupMode=BackupMode.getSelectedIndex();
        init.MaxBackupFiles=maxbackupfiles;

        // Only tmpcomcolor, the color picked in ColorDlg, is stored. The comment R, G and B text
        // fields are never read here.
        init.comcolor=tmpcomcolor;
        main.setCommentColor();

        // The current slot is written straight from the widgets, because its fields may hold edits
        // that reserveKeyword has not yet saved. Its name comes from combo position KeywordIndex.
        init.keywords[KeywordIndex].setName(KeywordNameBox.getItemAt(KeywordIndex).toString());

        // The same clamping as in reserveKeyword. Here, though, an unparsable color already
        // stopped the whole OK at the top.
        if(red<0) red=0;
        if(red>255) red=255;
        if(green<0) green=0;
        if(green>255) green=255;
        if(blue<0) blue=0;
        if(blue>255) blue=255;

        init.keywords[KeywordIndex].setColor(new Color(red,green,blue));
        // Keyword lists are lowercased on their way into init; the working copy keeps the case as
        // typed.
        init.keywords[KeywordIndex].setList(KeywordList.getText().toLowerCase());

        // Every other live slot is copied from the working array and lowercased. Slots from
        // tmpkeywordpos onward in init.keywords are left as they were, and KeywordPos below limits
        // them.
        for(int i=0; i<=tmpkeywordpos-1; i++){
            if(i!=KeywordIndex){
                init.keywords[i].setName(tmpkeywords[i].getname());
                init.keywords[i].setColor(tmpkeywords[i].getcolor());
                init.keywords[i].setList(tmpkeywords[i].getlist().toLowerCase());
            }
        }
        // The category count now matches the slots just written.
        init.KeywordPos=tmpkeywordpos;

        // Runs after the keywords and comment color are in init. Attributes are saved and then
        // loaded again, and setCommentLine is called after both.
        main.SyntaxDoc.saveAttributes();
        main.SyntaxDoc.loadAttributes();
        main.setCommentLine();

        // Stored as 0 for Simple and 1 for MacType, the values the constructor tests.
        if(PrintSimple.isSelected()){
            init.PrintType=0;
        }else{
            init.PrintType=1;
        }

        // Both checkboxes are stored as 1 or 0.
        if(showPageChooser.isSelected()){
            init.ShowPageChooser=1;
        }else{
            init.ShowPageChooser=0;
        }

        if(OpenListFile.isSelected()){
            init.OpenListFile=1;
        }else{
            init.OpenListFile=0;
        }

    }catch (NumberFormatException e){
        // A failed parse stops here before init changes. SaveConfig is skipped and the dialog
        // stays open for correction.
        JOptionPane.showMessageDialog(this,"We have some strings that cannot transform into a number.");
        return;
    }

    // Reached only when the try completes, so a failed parse never saves and never closes the
    // dialog.
    init.SaveConfig();
    this.dispose();
}//GEN-LAST:event_OkActionPerformed

/**
 * Starts in the process's working directory and accepts files only. It fills only the text field:
 * init changes at OK, and cancelling the chooser leaves the field as it was.
 */
private void GamsSetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GamsSetActionPerformed

    JFileChooser fc=new JFileChooser(".");
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // The chooser is opened with a null parent rather than this dialog.
    int ret=fc.showOpenDialog(null);

    if(ret==JFileChooser.APPROVE_OPTION){
        File file=fc.getSelectedFile();
        // The same SetPath field is written by GdxDumpSet, so it holds whichever path was picked
        // last.
        SetPath=file.getAbsolutePath();

        GamsPath.setText(SetPath);
    }

}//GEN-LAST:event_GamsSetActionPerformed

/**
 * Same steps as GamsSetActionPerformed, but the chosen absolute path fills GdxDumpPath.
 */
private void GdxDumpSetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GdxDumpSetActionPerformed

    JFileChooser fc=new JFileChooser(".");
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    int ret=fc.showOpenDialog(null);

    if(ret==JFileChooser.APPROVE_OPTION){
        File file=fc.getSelectedFile();
        SetPath=file.getAbsolutePath();

        GdxDumpPath.setText(SetPath);
    }

}//GEN-LAST:event_GdxDumpSetActionPerformed

/**
 * ColorDlg starts from init.comcolor, the saved color, not the pending tmpcomcolor, so a second
 * pick in the same session starts from the saved value again.
 */
private void CommentColorSetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CommentColorSetActionPerformed

    ColorDlg cc=new ColorDlg(this.main,true,init.comcolor);
    cc.setLocationRelativeTo(this.main);
    // ColorDlg is modal, so setVisible blocks until it closes and cc.color is read only after the
    // user is done.
    cc.setVisible(true);
    tmpcomcolor=cc.color;
    setCommentColor();

}//GEN-LAST:event_CommentColorSetActionPerformed

/**
 * Starts from the color stored in the slot, not from the RGB values typed in the fields. Typed
 * values that were never saved are replaced once the pick returns.
 */
private void KeywordColorSetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_KeywordColorSetActionPerformed

    Color color=tmpkeywords[KeywordIndex].getcolor();
    ColorDlg cc=new ColorDlg(main,true,color);
    cc.setLocationRelativeTo(main);
    cc.setVisible(true);

    // Only the color of slot KeywordIndex changes; the keyword list field is left as it is.
    tmpkeywords[KeywordIndex].setColor(cc.color);
    setKeywordColor();

}//GEN-LAST:event_KeywordColorSetActionPerformed

/**
 * Switching from A in slot 0 to B in slot 2 fires two events. Deselecting A saves the fields to
 * slot 0, finds A and reloads it. Selecting B saves the same fields to slot 0 again, finds B, sets
 * KeywordIndex to 2 and shows B.
 */
private void KeywordNameBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_KeywordNameBoxItemStateChanged
    // Fields are saved only while the keyword list is not empty. A category whose list was cleared
    // keeps its old color and list in the slot, and blank fields cannot overwrite a slot during
    // the constructor's rebuild.
    if(KeywordList.getText().length()>0){
        reserveKeyword();
    }

    for(int i=0; i<=tmpkeywordpos-1; i++){
        // Matching is by the whole name and the first hit wins. If nothing matches, KeywordIndex
        // and the fields stay as they are.
        if(tmpkeywords[i].getname().equals(evt.getItem().toString())){
            KeywordIndex=i;
            setKeyword();
            return;
        }
    }
}//GEN-LAST:event_KeywordNameBoxItemStateChanged

/**
 * NewCategoryDlg is modal, so its Name is read after it closes. An empty name adds nothing, and
 * makeNewCategory adds nothing without a message once init.MaxCategory categories exist.
 */
private void MakeNewCategoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MakeNewCategoryActionPerformed
    NewCategoryDlg nc=new NewCategoryDlg(main,true);
    nc.setLocationRelativeTo(main);
    nc.setVisible(true);

    if(nc.Name.length()==0) return;
    makeNewCategory(nc.Name);
}//GEN-LAST:event_MakeNewCategoryActionPerformed

/**
 * Removes the current category from both the combo box and the working array. Its unsaved field
 * edits are lost.
 */
private void DeleteCategoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DeleteCategoryActionPerformed
    // The last category stays, so there is always one to show.
    if(tmpkeywordpos<=1) return;
    // removeItemAt changes the selection and fires the item listener, which moves KeywordIndex to
    // the neighbor. The deleted slot's index is put back afterwards.
    int index=KeywordIndex;
    KeywordNameBox.removeItemAt(KeywordIndex);
    KeywordIndex=index;

    // Shifts every later category down one place. For example, with 4 categories and index 1
    // deleted, slots 2 and 3 move to 1 and 2. The last pass reads tmpkeywords[tmpkeywordpos-1],
    // the last category in use.
    for(int i=KeywordIndex; i<=tmpkeywordpos-2; i++){
        tmpkeywords[i].setName(tmpkeywords[i+1].getname());
        tmpkeywords[i].setColor(tmpkeywords[i+1].getcolor());
        tmpkeywords[i].setList(tmpkeywords[i+1].getlist());
    }
    // The old last slot keeps a duplicate of the last category. makeNewCategory rebuilds a slot
    // before reusing it.
    tmpkeywordpos--;

    // removeItemAt selected the previous category, or the next one when the first was deleted,
    // and after the shift the combo position is also the slot, so the fields show that category.
    KeywordIndex=KeywordNameBox.getSelectedIndex();

    // Shows the newly selected category's color and list.
    setKeyword();

}//GEN-LAST:event_DeleteCategoryActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField AddOption;
    /**
     * Holds whole or fractional minutes; OK converts the value to milliseconds.
     */
    private javax.swing.JTextField AutoSaveInterval;
    private javax.swing.JComboBox BackupMode;
    private javax.swing.JPanel BackupPanel;
    private javax.swing.JButton Cancel;
    private javax.swing.JPanel ColorPanel;
    private javax.swing.JTextField CommentBlue;
    private javax.swing.JButton CommentColorSet;
    private javax.swing.JTextField CommentGreen;
    private javax.swing.JTextField CommentRed;
    private javax.swing.JTabbedPane ConfigTabbedPane;
    private javax.swing.JButton DeleteCategory;
    private javax.swing.JPanel EditorPanel;
    private javax.swing.JPanel GamsPanel;
    private javax.swing.JTextField GamsPath;
    private javax.swing.JButton GamsSet;
    private javax.swing.JTextField GdxDumpPath;
    private javax.swing.JButton GdxDumpSet;
    private javax.swing.JTextField HeightRatio;
    private javax.swing.JTextField HelpUrl;
    private javax.swing.JTextField KeywordBlue;
    private javax.swing.JButton KeywordColorSet;
    private javax.swing.JTextField KeywordGreen;
    /**
     * Keyword list of the current category. Its emptiness decides whether the item listener saves
     * the fields.
     */
    private javax.swing.JTextArea KeywordList;
    /**
     * Category names in the same order as tmpkeywords, so a combo position and a slot index are
     * the same number.
     */
    private javax.swing.JComboBox KeywordNameBox;
    private javax.swing.JTextField KeywordRed;
    private javax.swing.JTextField LeftMargin;
    private javax.swing.JCheckBox LineNumberDisp;
    private javax.swing.JButton MakeNewCategory;
    private javax.swing.JTextField MaxBackupFiles;
    private javax.swing.JPanel NetworkPanel;
    private javax.swing.JTextField NetworkTimeout;
    private javax.swing.JButton Ok;
    private javax.swing.JCheckBox OpenListFile;
    /**
     * Font names index-aligned with the font array; the same holds for SourceFontList.
     */
    private javax.swing.JComboBox PrintFontList;
    private javax.swing.JTextField PrintFontName;
    private javax.swing.JComboBox PrintFontSize;
    private javax.swing.JRadioButton PrintMac;
    private javax.swing.JPanel PrintPanel;
    private javax.swing.JRadioButton PrintSimple;
    private javax.swing.ButtonGroup PrintType;
    private javax.swing.JPanel SolverPanel;
    private javax.swing.JComboBox SourceFontList;
    private javax.swing.JTextField SourceFontName;
    private javax.swing.JComboBox SourceFontSize;
    /**
     * Tab width choices 4 to 12; the position, not the text, is converted to a count.
     */
    private javax.swing.JComboBox TabSpacesNum;
    private javax.swing.JTextField TopMargin;
    private javax.swing.JTextField WidthRatio;
    private javax.swing.JTextField cns;
    private javax.swing.JTextField dnlp;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel43;
    private javax.swing.JLabel jLabel44;
    private javax.swing.JLabel jLabel45;
    private javax.swing.JLabel jLabel46;
    private javax.swing.JLabel jLabel47;
    private javax.swing.JLabel jLabel48;
    private javax.swing.JLabel jLabel49;
    private javax.swing.JLabel jLabel50;
    private javax.swing.JLabel jLabel51;
    private javax.swing.JLabel jLabel52;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextField lp;
    private javax.swing.JTextField mcp;
    private javax.swing.JTextField minlp;
    private javax.swing.JTextField mpec;
    private javax.swing.JTextField nlp;
    private javax.swing.JTextField qcp;
    private javax.swing.JTextField rminlp;
    private javax.swing.JTextField rmip;
    /**
     * Maps to init.ShowPageChooser as 1 or 0 in OK.
     */
    private javax.swing.JCheckBox showPageChooser;
    // End of variables declaration//GEN-END:variables

}
