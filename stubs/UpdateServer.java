/*
 * Stand-in for the SolleVo update and registration server, which cannot be had here.
 * It is not part of the program: it only answers sollevo.support.Network on this machine.
 *
 *   java stubs/UpdateServer.java <port> <versionfile>
 *
 * Listens on 127.0.0.1:<port>. The version file holds the newest version on its first line and
 * the notes on the rest; registered names are kept one a line in <versionfile>.names.
 * Commands are UTF-8 lines, and every reply ends with a line ".":
 *   regist <name>     OK, or Error: ... for an empty name
 *   login <name>      Welcome <name>, or Error: unknown user <name>
 *   getlatest <ver>   the version file's lines
 *   logout            Bye, then the connection closes
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

public class UpdateServer {
    static Path versionFile;
    static Path namesFile;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        versionFile = Paths.get(args[1]);
        namesFile = Paths.get(args[1] + ".names");
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            }
        }
    }

    /** Answers the commands of one connection until logout or end of input. */
    static void serve(Socket socket) {
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true)) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] cmd = line.trim().split(" ", 2);
                String arg = cmd.length > 1 ? cmd[1].trim() : "";
                out.println(answer(cmd[0], arg));
                out.println(".");
                if (cmd[0].equals("logout")) return;
            }
        } catch (IOException e) {
            System.err.println("UpdateServer: " + e);
        }
    }

    static synchronized String answer(String cmd, String arg) {
        try {
            switch (cmd) {
                case "regist":
                    if (arg.isEmpty()) return "Error: empty login name";
                    if (!registered(arg)) {
                        Files.write(namesFile, (arg + "\n").getBytes(StandardCharsets.UTF_8),
                                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                    }
                    return "OK";
                case "login":
                    return registered(arg) ? "Welcome " + arg : "Error: unknown user " + arg;
                case "getlatest":
                    return String.join("\n", Files.readAllLines(versionFile, StandardCharsets.UTF_8));
                case "logout":
                    return "Bye";
                default:
                    return "Error: unknown command " + cmd;
            }
        } catch (IOException e) {
            return "Error: " + e;
        }
    }

    static boolean registered(String name) throws IOException {
        if (!Files.exists(namesFile)) return false;
        List<String> names = Files.readAllLines(namesFile, StandardCharsets.UTF_8);
        return names.contains(name);
    }
}
