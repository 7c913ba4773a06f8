/*
 * Stand-in for the gdxdump program of the GAMS system, which cannot be had here. It is not part of
 * the program: SolleVo runs it through stubs/gdxdump (stubs/ on PATH, or GdxDump Path in Option).
 *
 *   gdxdump <file.gdx> [Output = <file>]
 *
 * It reads only the plain text .gdx that stubs/Gams.java writes for $GDXOUT/$UNLOAD, and writes
 * each symbol as GAMS text, e.g. Parameter cost(*,*) comment / 'sea'.'nyc' 2.5, ... /; to the
 * output file, or to standard output without one.
 */
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GdxDump {

    public static void main(String[] args) throws IOException {
        File gdx = new File(args[0]);
        List<String> in = gdx.isFile() ? Files.readAllLines(gdx.toPath(), StandardCharsets.ISO_8859_1) : Collections.<String>emptyList();
        if (in.isEmpty() || !in.get(0).equals("gdx stand-in")) {
            System.out.println("*** " + args[0] + " is not a gdx file of the gams stand-in");
            System.exit(1);
        }
        Matcher m = Pattern.compile("(?i)output\\s*=\\s*(.+)").matcher(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
        PrintStream out = m.find() ? new PrintStream(m.group(1).trim(), "ISO-8859-1") : System.out;
        for (int i = 1; i < in.size(); i++) {
            String[] f = in.get(i).split("\t", -1);
            boolean more = i + 1 < in.size() && in.get(i + 1).startsWith("\t");
            if (f[0].length() > 0) {
                String domain = more ? "(" + String.join(",", Collections.nCopies(in.get(i + 1).split("\t").length - 2, "*")) + ")" : "";
                out.print(f[0] + " " + f[1] + domain + (f[2].length() > 0 ? " " + f[2] : "") + " /\n");
            } else {
                out.print("'" + String.join("'.'", Arrays.copyOfRange(f, 1, f.length - 1)) + "' " + f[f.length - 1] + (more ? "," : "") + "\n");
            }
            if (!more) out.print("/;\n");
        }
        out.close();
    }
}
