/*
 * Stand-in for the gams program of the GAMS system, which cannot be had here. It is not part of
 * the program: SolleVo runs it through stubs/gams (stubs/ on PATH, or Gams Path in Option).
 *
 *   gams <file.gms> [-curdir=<dir>] [-key=value ...]
 *
 * It runs no solver. It writes <curdir><name>.lst with the pages SolleVo reads: the source echo
 * ($include expanded), one error rule (a statement line whose brackets () don't balance) with its
 * messages, and, without errors, an equation listing whose rows are evaluated with every variable
 * at level 0, and a closing Model Statistics page. $GDXOUT <file>, $UNLOAD <table>, $GDXOUT write
 * a Table to <file> in a plain text format of the stand-ins' own, which stubs/GdxDump.java reads.
 * The log goes to standard output.
 */
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Gams {

    static String curdir;
    static List<String> echo = new ArrayList<>();
    static List<String> listing = new ArrayList<>();
    static Map<Integer, String> messages = new TreeMap<>();
    static Map<String, String> comments = new HashMap<>();
    static Map<String, String> tables = new HashMap<>();
    static List<String> definitions = new ArrayList<>();
    static StringBuilder statement = new StringBuilder();
    static StringBuilder gdx;
    static File curgdx;
    static int global = 0, errors = 0, equations = 0, page = 0;
    static boolean text = false;
    static String expr;
    static int pos;

    public static void main(String[] args) {
        File in = new File(args[0]).getAbsoluteFile();
        curdir = in.getParent();
        for (String a : args) {
            if (a.toLowerCase().startsWith("-curdir=")) curdir = a.substring(8);
        }
        String name = in.getName();
        if (name.lastIndexOf('.') > 0) name = name.substring(0, name.lastIndexOf('.'));
        File lst = new File(curdir, name + ".lst");
        System.out.println("--- Job " + in.getName() + " Start (gams stand-in: no solver is run)");
        try {
            read(in, "INPUT");
            System.out.println("--- " + in.getName() + "(" + global + ") lines read");
            echo.add("");
            echo.add("**** " + errors + " ERROR(S)   0 WARNING(S)");
            if (errors > 0) {
                echo.add("Error Messages");
                echo.add("");
                echo.add("");
                for (Map.Entry<Integer, String> m : messages.entrySet()) echo.add(m.getKey() + "  " + m.getValue());
                echo.add("");
                echo.add("**** USER ERROR(S) ENCOUNTERED");
            }
            page("Compilation", echo, in);
            List<String> rows = new ArrayList<>();
            if (errors == 0) {
                Matcher m = Pattern.compile("(?s)^(\\w+)(\\([^)]*\\))?\\s*\\.\\.(.*?)=([eEgGlL])=(.*)$").matcher("");
                for (String s : definitions) {
                    if (!m.reset(s).find()) continue;
                    equations++;
                    String sign = "=" + m.group(4).toUpperCase() + "=";
                    String lhs = m.group(3).trim().replaceAll("\\s+", " "), rhs = m.group(5).trim().replaceAll("\\s+", " ");
                    double l = value(lhs), r = value(rhs);
                    double infes = sign.equals("=E=") ? Math.abs(l - r) : sign.equals("=L=") ? Math.max(0, l - r) : Math.max(0, r - l);
                    if (!rows.isEmpty()) rows.add("");
                    rows.add("---- " + m.group(1) + "  " + sign + "  " + comments.getOrDefault(m.group(1).toLowerCase(), ""));
                    rows.add("");
                    rows.add(s.substring(0, s.indexOf("..")).replaceAll("\\s+", "") + "..  " + lhs + " " + sign + " " + rhs
                            + " ; (LHS = " + num(l) + (infes > 0 ? ", INFES = " + num(infes) + " ****" : "") + ")");
                }
            }
            if (!rows.isEmpty()) {
                page("Equation Listing    (every variable at level 0)", rows, in);
                List<String> stat = new ArrayList<>();
                stat.add("BLOCKS OF EQUATIONS  " + equations);
                stat.add("No solver ran: the gams stand-in only compiles the model and lists its equations.");
                page("Model Statistics", stat, in);
            }
            PrintWriter w = new PrintWriter(lst, "ISO-8859-1");
            for (String line : listing) w.print(line + "\n");
            w.close();
            if (errors > 0) System.out.println("*** " + errors + " compilation error(s), see " + lst.getPath());
            else System.out.println("--- " + equations + " equation(s) listed");
        } catch (Exception e) {
            System.out.println("*** " + e);
        }
        System.out.println("--- Job " + in.getName() + " Stop, listing " + lst.getPath());
    }

    /**
     * Echoes the lines of f with global numbers and takes in its statements. Dollar control lines
     * are counted but not echoed; $include reads the named file in their place.
     */
    static void read(File f, String kind) throws IOException {
        int local = 0;
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1)) {
            local++;
            global++;
            if (text && !line.toLowerCase().startsWith("$offtext")) {
                echo.add(String.format("%4d  %s", global, line));
            } else if (line.startsWith("$")) {
                dollar(line, f);
            } else {
                echo.add(String.format("%4d  %s", global, line));
                if (!line.startsWith("*")) {
                    check(line, local, f, kind);
                    statement.append(line).append('\n');
                    int semi;
                    while ((semi = statement.indexOf(";")) >= 0) {
                        take(statement.substring(0, semi).trim());
                        statement.delete(0, semi + 1);
                    }
                }
            }
        }
    }

    /** $ontext, $offtext, $include, $gdxout and $unload; other dollar lines are passed over. */
    static void dollar(String line, File f) throws IOException {
        String[] w = line.substring(1).trim().split("\\s+", 2);
        String arg = w.length > 1 ? w[1].replace("\"", "").trim() : "";
        switch (w[0].toLowerCase()) {
            case "ontext": text = true; break;
            case "offtext": text = false; break;
            case "include":
                File inc = new File(arg).isAbsolute() ? new File(arg) : new File(f.getParentFile(), arg);
                echo.add("INCLUDE    " + inc.getAbsolutePath());
                read(inc, "INCLUDE");
                break;
            case "gdxout":
                if (arg.length() > 0) {
                    gdx = new StringBuilder("gdx stand-in\n");
                    curgdx = new File(arg).isAbsolute() ? new File(arg) : new File(curdir, arg);
                } else if (gdx != null) {
                    Files.write(curgdx.toPath(), gdx.toString().getBytes(StandardCharsets.ISO_8859_1));
                    System.out.println("--- GDX file " + curgdx.getPath() + " written");
                    gdx = null;
                }
                break;
            case "unload":
                if (gdx != null) gdx.append(tables.getOrDefault(arg.toLowerCase(), ""));
                break;
        }
    }

    /** A line whose brackets () don't balance gets error 8 at its end, or 408 at the extra ')'. */
    static void check(String line, int local, File f, String kind) {
        int depth = 0, at = -1, num = 8;
        char quote = 0;
        for (int i = 0; i < line.length() && at < 0; i++) {
            char c = line.charAt(i);
            if (quote != 0) {
                if (c == quote) quote = 0;
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '(') {
                depth++;
            } else if (c == ')' && --depth < 0) {
                at = i;
                num = 408;
            }
        }
        if (at < 0 && depth > 0) at = line.length();
        if (at < 0) return;
        echo.add(String.format("****%" + (at + 3) + "s", "$") + num);
        echo.add("**** LINE " + local + " " + kind + " " + f.getAbsolutePath());
        messages.put(num, num == 8 ? "')' expected" : "Too many ')'");
        errors++;
    }

    /** Keeps equation definitions, the texts of declared equations, and Table data. */
    static void take(String s) {
        String low = s.toLowerCase();
        if (low.matches("equations?\\s[\\s\\S]*")) {
            for (String item : s.replaceFirst("^\\S+", "").split("[,\n]")) {
                Matcher m = Pattern.compile("^(\\w+)(\\([^)]*\\))?\\s*(.*)$").matcher(item.trim());
                if (m.find()) comments.put(m.group(1).toLowerCase(), m.group(3).replaceAll("^['\"]|['\"]$", ""));
            }
        } else if (low.startsWith("table")) {
            table(s);
        } else if (s.contains("..")) {
            definitions.add(s);
        }
    }

    /**
     * Reads a Table: its first line after the header holds the column labels, and each value
     * belongs to the last label that starts before the value ends. Dotted labels give several
     * dimensions. The records are kept in the stand-in's gdx form: "\tlabel...\tvalue".
     */
    static void table(String s) {
        String[] lines = s.split("\n");
        Matcher m = Pattern.compile("(?i)^table\\s+(\\w+)\\s*(\\([^)]*\\))?\\s*(.*)$").matcher(lines[0].trim());
        if (!m.find()) return;
        StringBuilder data = new StringBuilder("Parameter\t" + m.group(1) + "\t" + m.group(3).trim() + "\n");
        int h = 1;
        while (h < lines.length && lines[h].trim().isEmpty()) h++;
        List<Integer> starts = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        Matcher t = Pattern.compile("\\S+").matcher(h < lines.length ? lines[h] : "");
        while (t.find()) {
            starts.add(t.start());
            labels.add(t.group());
        }
        for (int r = h + 1; r < lines.length; r++) {
            t = Pattern.compile("\\S+").matcher(lines[r]);
            if (!t.find()) continue;
            String row = t.group();
            while (t.find()) {
                int k = 0;
                while (k + 1 < starts.size() && starts.get(k + 1) < t.end()) k++;
                data.append(("\t" + row + "." + labels.get(k)).replace('.', '\t') + "\t" + num(Double.parseDouble(t.group())) + "\n");
            }
        }
        tables.put(m.group(1).toLowerCase(), data.toString());
    }

    /** Adds a page: a form feed line, the source path, the title, a blank line and the lines. */
    static void page(String title, List<String> lines, File in) {
        listing.add(String.format("\fGAMS stand-in %50s", "Page " + ++page));
        listing.add(in.getPath());
        listing.add(title);
        listing.add("");
        listing.addAll(lines);
    }

    /** Evaluates + - * / and brackets; every name, with its index list, counts as 0. */
    static double value(String s) {
        expr = s.replaceAll("\\s+", "");
        pos = 0;
        try {
            return sum();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double sum() {
        double v = product();
        while (pos < expr.length() && (expr.charAt(pos) == '+' || expr.charAt(pos) == '-')) v += expr.charAt(pos++) == '+' ? product() : -product();
        return v;
    }

    static double product() {
        double v = factor();
        while (pos < expr.length() && (expr.charAt(pos) == '*' || expr.charAt(pos) == '/')) v = expr.charAt(pos++) == '*' ? v * factor() : v / factor();
        return v;
    }

    static double factor() {
        char c = expr.charAt(pos);
        if (c == '-' || c == '+') {
            pos++;
            return c == '-' ? -factor() : factor();
        }
        if (c == '(') {
            pos++;
            double v = sum();
            pos++;
            return v;
        }
        Matcher m = Pattern.compile("(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?|[A-Za-z_]\\w*").matcher(expr).region(pos, expr.length());
        if (!m.lookingAt()) throw new IllegalArgumentException(expr);
        pos = m.end();
        if (Character.isDigit(c) || c == '.') return Double.parseDouble(m.group());
        for (int depth = 0; pos < expr.length() && (depth > 0 || expr.charAt(pos) == '('); pos++) {
            if (expr.charAt(pos) == '(') depth++;
            if (expr.charAt(pos) == ')') depth--;
        }
        return 0;
    }

    static String num(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
    }
}
