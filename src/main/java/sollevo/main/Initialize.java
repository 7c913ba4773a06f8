/*
 * Holds the settings, limits and shared tables that other classes, such as SyntaxDocument, read
 * and write through public fields. The constructor sizes the arrays from the Max limits, fills
 * category 0 with a keyword list, takes the default print page and calls initWin. loadConfig only
 * overrides values that are already set, so it must run after the constructor. Each value travels
 * as a string property: loadConfig reads each key with the current value as its fallback, and
 * SaveConfig writes the same keys back. A key missing from the file therefore keeps its default,
 * and setTabSpaces runs after every load.
 */
package sollevo.main;

import sollevo.doc.Keyword;

import java.awt.Color;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Settings and shared state of the whole program. The constructor fills every default; loadConfig
 * then replaces them with what the config file in CurrentDir holds, and SaveConfig writes them back.
 */
public class Initialize {

    public String ver = "1.0";
    /**
     * Opened as CurrentDir + ConfigFile, so the file sits in CurrentDir, with no separator added
     * here.
     */
    String ConfigFile = "sollevo.cfg";

    // Limits
    public int MaxSource = 30;
    // Size of the line table used by rectangle selection; lines past it are left out.
    public int MaxLine = 100000;
    /**
     * With 1000 pages of 200 items each, ItemTitle and ItemPos hold 200,000 cells apiece, and
     * initPageChooser clears all of them.
     */
    public int MaxPage = 1000;
    public int MaxItem = 200;
    /**
     * Length of the recent-path list, so setReservedPath keeps at most this many entries.
     */
    public int MaxReservedPath = 10;
    /**
     * Passed to each Keyword constructor, which does not use it.
     */
    public int MaxKeywords = 20;
    /**
     * Number of Keyword slots. loadConfig and SaveConfig index keywords[0..KeywordPos-1], so
     * KeywordPos has to stay within this count.
     */
    public int MaxCategory = 10;

    // Source buffers. CurrentSourceIndex is 1-based into GamsSource, 0 is the default area.
    public GamsSource[] GamsSource;
    public int SourceFilePos = 0;
    public int CurrentSourceIndex = 0;
    public int TempSourceNum = 0;
    public int SubFrameSourceIndex = 0;
    public String[] ReservedPath;

    // Directories, each with a trailing separator.
    public String CurrentDir;
    public String SourceDir;
    public String DataDir;

    // gams
    public String GamsPath = "gams";
    public String GdxDumpPath = "gdxdump";
    /**
     * SolverName and SolverValue are parallel. Entry i of SolverValue is stored under
     * "SolverValue." + SolverName[i], for example "SolverValue.lp" for i = 1. The loops run to
     * SolverValue.length but index SolverName, so both arrays must keep the same length.
     */
    public String[] SolverName = {"nlp", "lp", "dnlp", "mcp", "mpec", "rmip", "cns", "minlp", "rminlp", "qcp"};
    public String[] SolverValue = {"", "", "", "", "", "", "", "", "", ""};
    public String addcomoption = "";

    // Listing pages and their "----" items, filled by Sollevo.setOutput.
    public String[] PageTitle;
    public int[] PagePos;
    public String[][] ItemTitle;
    public int[][] ItemPos;
    public int LastPage = 0;
    public int ShowPageChooser = 1;
    public int OpenListFile = 0;

    // Editor
    public int TabSpacesNum = 4;
    public String TabString = "    ";
    public int LineNumberDisp = 1;
    public String dispfontname = "Monospaced";
    // Position in the size list "8".."16", " "; the last entry has no size of its own.
    public int dispfontsizepos = 4;
    /**
     * Indexed by dispfontsizepos: position 4 gives 12 points, and the last position, 9, falls back
     * to 12.
     */
    public int[] fontsize = {8, 9, 10, 11, 12, 13, 14, 15, 16, 12};
    public String BaseEncoding = "Default";
    public String[] CodeList = {"Default", "UTF-8", "Shift_JIS", "windows-31j", "EUC-JP", "ISO-2022-JP",
                                "US-ASCII", "ISO-8859-1", "UTF-16"};
    /**
     * Saved as the signed int from getRGB. Green (0,128,0) with full alpha is 0xFF008000, written
     * as -16744448, and new Color(int) in loadConfig reads it back as opaque.
     */
    public Color comcolor = new Color(0, 128, 0);
    public Keyword[] keywords;
    /**
     * Count of categories in use. It starts at 1, covering only the category filled in the
     * constructor.
     */
    public int KeywordPos = 1;

    // Print
    public PrinterJob printjob = PrinterJob.getPrinterJob();
    public PageFormat printfmt;
    public int pagesetflag = 0;
    public int PrintType = 0;
    public String printfontname = "Monospaced";
    public int printfontsizepos = 2;
    public int topwhitespace = 36;
    public int leftwhitespace = 36;
    public double widthratio = 0.9;
    public double heightratio = 0.9;

    // Backup: BackupMode 0 writes copies into jagamsbackup, 1 saves the sources in place.
    public int AutoSaveInterval = 300000;
    public int BackupMode = 0;
    public int MaxBackupFiles = 10;

    // Network
    public String loginname = "";
    public int NetworkTimeout = 5000;
    public String HelpUrl = "http://www.sollevo.example/sollevo/";
    public String ServerHost = "www.sollevo.example";
    public int ServerPort = 8090;

    // Windows
    public WinConf MainWin = new WinConf();
    public WinConf SourceWin = new WinConf();
    public WinConf OutputWin = new WinConf();
    public WinConf LogWin = new WinConf();
    public WinConf DataWin = new WinConf();

    public Initialize() {
        // Every one of the MaxSource slots gets its own object, so none is left null.
        GamsSource = new GamsSource[MaxSource];
        for (int i = 0; i <= MaxSource - 1; i++) {
            GamsSource[i] = new GamsSource();
        }
        // Entries start as "" rather than null. This lets setReservedPath call equals on each
        // entry, and lets SaveConfig store each one, because Properties rejects null values.
        ReservedPath = new String[MaxReservedPath];
        for (int i = 0; i <= MaxReservedPath - 1; i++) {
            ReservedPath[i] = "";
        }

        // user.dir is the working directory at start. The appended separator lets ConfigFile and
        // other names be joined to it directly.
        CurrentDir = System.getProperty("user.dir") + File.separator;
        SourceDir = CurrentDir;
        DataDir = CurrentDir;

        PageTitle = new String[MaxPage];
        PagePos = new int[MaxPage];
        ItemTitle = new String[MaxPage][MaxItem];
        ItemPos = new int[MaxPage][MaxItem];

        // Every slot gets an empty Keyword (name "", black, no words). Only slot 0 is filled
        // below, which matches KeywordPos = 1.
        keywords = new Keyword[MaxCategory];
        for (int i = 0; i <= MaxCategory - 1; i++) {
            keywords[i] = new Keyword(MaxKeywords);
        }
        keywords[0].setName("GAMS");
        keywords[0].setColor(Color.blue);
        keywords[0].setList("set sets parameter parameters table scalar scalars variable variables "
                + "positive negative binary integer free equation equations model models solve using "
                + "minimizing maximizing display option options alias loop if else while for sum prod "
                + "smax smin ord card");

        // printfmt starts as the printer job's default page.
        printfmt = printjob.defaultPage();
        // Window bounds are set here, so the getWin calls in loadConfig have values to fall back
        // on.
        initWin();
    }

    /**
     * The default layout: Source top left, Output top right, Log below both, Data over Source.
     */
    public void initWin() {
        MainWin.setLocation(0, 0);
        MainWin.setSize(1000, 760);
        SourceWin.setLocation(0, 0);
        SourceWin.setSize(560, 430);
        OutputWin.setLocation(560, 0);
        OutputWin.setSize(420, 430);
        LogWin.setLocation(0, 430);
        LogWin.setSize(980, 240);
        DataWin.setLocation(0, 0);
        DataWin.setSize(600, 400);
    }

    public void initPageChooser() {
        // Resets every page and item slot, not only those up to LastPage, so nothing from an
        // earlier listing remains.
        for (int i = 0; i <= MaxPage - 1; i++) {
            PageTitle[i] = null;
            PagePos[i] = 0;
            for (int j = 0; j <= MaxItem - 1; j++) {
                ItemTitle[i][j] = null;
                ItemPos[i][j] = 0;
            }
        }
        LastPage = 0;
    }

    public void setTabSpaces() {
        // Rebuilds TabString as TabSpacesNum spaces: 4 gives four spaces, and 0 or a negative
        // count gives "".
        TabString = "";
        for (int i = 0; i < TabSpacesNum; i++) {
            TabString += " ";
        }
    }

    /**
     * Puts a path read as a source first in the recent list; an earlier entry of the same path is
     * dropped and the oldest falls off the end.
     */
    public void setReservedPath(String path) {
        // last marks where the shift stops. It is the index of an earlier copy of path, or the
        // final slot when path is new, so that slot's entry is overwritten.
        int last = MaxReservedPath - 1;
        for (int i = 0; i <= MaxReservedPath - 1; i++) {
            if (ReservedPath[i].equals(path)) {
                last = i;
                break;
            }
        }
        // Example with entries [a, b, c, ...]: adding b finds it at index 1, moves a into slot 1
        // and puts b at 0, giving [b, a, c, ...]. Adding a new path d moves every entry down one
        // place and drops the last one.
        for (int i = last; i >= 1; i--) {
            ReservedPath[i] = ReservedPath[i - 1];
        }
        ReservedPath[0] = path;
    }

    /**
     * "/a/b/c.gms" gives "c.gms"; a name without a directory comes back as it is.
     */
    public String getFileName(String path) {
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    /**
     * "/a/b/c.gms" gives "/a/b/", with the separator, so a name can be appended; "" without one.
     */
    public String getFileDir(String path) {
        return path.substring(0, path.lastIndexOf(File.separator) + 1);
    }

    /* ============================================================================
     * Config file
     ============================================================================ */

    /**
     * A missing or unreadable file leaves the defaults. A value that cannot be read stops the load,
     * so it and every later value keep their defaults.
     */
    public void loadConfig() {
        Properties p = new Properties();
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so it lands in
            // the catch below.
            FileInputStream in = new FileInputStream(CurrentDir + ConfigFile);
            p.load(in);
            in.close();
        } catch (IOException e) {
            // TabString is rebuilt even when nothing was read, so it matches the default
            // TabSpacesNum.
            setTabSpaces();
            return;
        }
        try {
            // Each getProperty call passes the field's current value as the fallback, so an absent
            // key leaves that field unchanged.
            GamsPath = p.getProperty("GamsPath", GamsPath);
            GdxDumpPath = p.getProperty("GdxDumpPath", GdxDumpPath);
            addcomoption = p.getProperty("addcomoption", addcomoption);
            for (int i = 0; i <= SolverValue.length - 1; i++) {
                SolverValue[i] = p.getProperty("SolverValue." + SolverName[i], SolverValue[i]);
            }
            ShowPageChooser = getInt(p, "ShowPageChooser", ShowPageChooser);
            OpenListFile = getInt(p, "OpenListFile", OpenListFile);

            TabSpacesNum = getInt(p, "TabSpacesNum", TabSpacesNum);
            LineNumberDisp = getInt(p, "LineNumberDisp", LineNumberDisp);
            dispfontname = p.getProperty("dispfontname", dispfontname);
            dispfontsizepos = getInt(p, "dispfontsizepos", dispfontsizepos);
            BaseEncoding = p.getProperty("BaseEncoding", BaseEncoding);
            SourceDir = p.getProperty("SourceDir", SourceDir);
            DataDir = p.getProperty("DataDir", DataDir);
            for (int i = 0; i <= MaxReservedPath - 1; i++) {
                ReservedPath[i] = p.getProperty("ReservedPath." + i, ReservedPath[i]);
            }

            PrintType = getInt(p, "PrintType", PrintType);
            printfontname = p.getProperty("printfontname", printfontname);
            printfontsizepos = getInt(p, "printfontsizepos", printfontsizepos);
            topwhitespace = getInt(p, "topwhitespace", topwhitespace);
            leftwhitespace = getInt(p, "leftwhitespace", leftwhitespace);
            // Double.valueOf also throws NumberFormatException on unreadable text, which ends the
            // load just as a failed getInt does.
            widthratio = Double.valueOf(p.getProperty("widthratio", String.valueOf(widthratio)));
            heightratio = Double.valueOf(p.getProperty("heightratio", String.valueOf(heightratio)));

            AutoSaveInterval = getInt(p, "AutoSaveInterval", AutoSaveInterval);
            BackupMode = getInt(p, "BackupMode", BackupMode);
            MaxBackupFiles = getInt(p, "MaxBackupFiles", MaxBackupFiles);

            loginname = p.getProperty("loginname", loginname);
            NetworkTimeout = getInt(p, "NetworkTimeout", NetworkTimeout);
            HelpUrl = p.getProperty("HelpUrl", HelpUrl);
            ServerHost = p.getProperty("ServerHost", ServerHost);
            ServerPort = getInt(p, "ServerPort", ServerPort);

            comcolor = new Color(getInt(p, "comcolor", comcolor.getRGB()));
            // KeywordPos is read before the categories. Each slot from 0 to KeywordPos-1 then
            // falls back on its current name, color and list.
            KeywordPos = getInt(p, "KeywordPos", KeywordPos);
            for (int i = 0; i <= KeywordPos - 1; i++) {
                keywords[i].setName(p.getProperty("Keyword." + i + ".name", keywords[i].getname()));
                keywords[i].setColor(new Color(getInt(p, "Keyword." + i + ".color", keywords[i].getcolor().getRGB())));
                keywords[i].setList(p.getProperty("Keyword." + i + ".list", keywords[i].getlist()));
            }

            // DataWin has no keys, so it keeps the bounds that initWin set.
            getWin(p, "MainWin", MainWin);
            getWin(p, "SourceWin", SourceWin);
            getWin(p, "OutputWin", OutputWin);
            getWin(p, "LogWin", LogWin);
        } catch (NumberFormatException e) {
            // Fields read before the bad value keep their new values.
            Logger.getLogger("SollevoLogging").log(Level.WARNING, "Config file: " + e.getMessage());
        }
        // Runs after a partial load as well, so TabString always follows whatever TabSpacesNum
        // ended up as.
        setTabSpaces();
    }

    /**
     * Builds a fresh property set from the current fields, using the same keys loadConfig reads,
     * and replaces the whole file with it. A write failure is logged and not rethrown.
     */
    public void SaveConfig() {
        Properties p = new Properties();
        p.setProperty("GamsPath", GamsPath);
        p.setProperty("GdxDumpPath", GdxDumpPath);
        p.setProperty("addcomoption", addcomoption);
        for (int i = 0; i <= SolverValue.length - 1; i++) {
            p.setProperty("SolverValue." + SolverName[i], SolverValue[i]);
        }
        p.setProperty("ShowPageChooser", String.valueOf(ShowPageChooser));
        p.setProperty("OpenListFile", String.valueOf(OpenListFile));

        p.setProperty("TabSpacesNum", String.valueOf(TabSpacesNum));
        p.setProperty("LineNumberDisp", String.valueOf(LineNumberDisp));
        p.setProperty("dispfontname", dispfontname);
        p.setProperty("dispfontsizepos", String.valueOf(dispfontsizepos));
        p.setProperty("BaseEncoding", BaseEncoding);
        p.setProperty("SourceDir", SourceDir);
        p.setProperty("DataDir", DataDir);
        for (int i = 0; i <= MaxReservedPath - 1; i++) {
            p.setProperty("ReservedPath." + i, ReservedPath[i]);
        }

        p.setProperty("PrintType", String.valueOf(PrintType));
        p.setProperty("printfontname", printfontname);
        p.setProperty("printfontsizepos", String.valueOf(printfontsizepos));
        p.setProperty("topwhitespace", String.valueOf(topwhitespace));
        p.setProperty("leftwhitespace", String.valueOf(leftwhitespace));
        p.setProperty("widthratio", String.valueOf(widthratio));
        p.setProperty("heightratio", String.valueOf(heightratio));

        p.setProperty("AutoSaveInterval", String.valueOf(AutoSaveInterval));
        p.setProperty("BackupMode", String.valueOf(BackupMode));
        p.setProperty("MaxBackupFiles", String.valueOf(MaxBackupFiles));

        p.setProperty("loginname", loginname);
        p.setProperty("NetworkTimeout", String.valueOf(NetworkTimeout));
        p.setProperty("HelpUrl", HelpUrl);
        p.setProperty("ServerHost", ServerHost);
        p.setProperty("ServerPort", String.valueOf(ServerPort));

        p.setProperty("comcolor", String.valueOf(comcolor.getRGB()));
        p.setProperty("KeywordPos", String.valueOf(KeywordPos));
        // Only categories in use are written, and slots at KeywordPos and above are not saved.
        for (int i = 0; i <= KeywordPos - 1; i++) {
            p.setProperty("Keyword." + i + ".name", keywords[i].getname());
            p.setProperty("Keyword." + i + ".color", String.valueOf(keywords[i].getcolor().getRGB()));
            p.setProperty("Keyword." + i + ".list", keywords[i].getlist());
        }

        setWin(p, "MainWin", MainWin);
        setWin(p, "SourceWin", SourceWin);
        setWin(p, "OutputWin", OutputWin);
        setWin(p, "LogWin", LogWin);

        try {
            FileOutputStream out = new FileOutputStream(CurrentDir + ConfigFile);
            // store writes the header comment and a timestamp line, and escapes keys and values as
            // the properties format requires.
            p.store(out, "SolleVo " + ver);
            out.close();
        } catch (IOException e) {
            Logger.getLogger("SollevoLogging").log(Level.SEVERE, null, e);
        }
    }

    /**
     * Falls back on def when the key is absent. Text that is not a decimal int throws
     * NumberFormatException, which loadConfig catches to end the load.
     */
    int getInt(Properties p, String key, int def) {
        return Integer.parseInt(p.getProperty(key, String.valueOf(def)));
    }

    void getWin(Properties p, String key, WinConf win) {
        // The current bounds serve as fallbacks, so a window with no keys keeps its layout. The
        // keys are key + ".x", ".y", ".width" and ".height", for example "LogWin.height".
        win.setLocation(getInt(p, key + ".x", win.Location.x), getInt(p, key + ".y", win.Location.y));
        win.setSize(getInt(p, key + ".width", win.Size.width), getInt(p, key + ".height", win.Size.height));
    }

    void setWin(Properties p, String key, WinConf win) {
        // Writes the four keys that getWin reads, so a save followed by a load leaves each of the
        // four windows unchanged.
        p.setProperty(key + ".x", String.valueOf(win.Location.x));
        p.setProperty(key + ".y", String.valueOf(win.Location.y));
        p.setProperty(key + ".width", String.valueOf(win.Size.width));
        p.setProperty(key + ".height", String.valueOf(win.Size.height));
    }
}
