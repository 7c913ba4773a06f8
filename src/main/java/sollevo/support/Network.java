package sollevo.support;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.swing.JTextArea;

import sollevo.main.Initialize;

/**
 * One connection to the update server at init.ServerHost:init.ServerPort. Commands and replies
 * are UTF-8 lines; a reply ends with a line holding only ".". No method throws: failures are
 * written into the log area or returned as a text starting with "Error".
 */
public class Network {
    JTextArea LogArea;
    Initialize init;
    Socket socket;
    BufferedReader in;
    PrintWriter out;
    String SCR = String.format("%n");

    public Network(JTextArea LogArea, Initialize init) {
        this.LogArea = LogArea;
        this.init = init;
    }

    /**
     * Connects with init.NetworkTimeout ms as connect and read timeout. Returns 1 when connected,
     * else writes the reason into the log area and returns 0.
     */
    public int NetStart() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(init.ServerHost, init.ServerPort), init.NetworkTimeout);
            socket.setSoTimeout(init.NetworkTimeout);
            in  = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
        } catch (IOException e) {
            LogArea.append("Cannot connect to "+init.ServerHost+":"+init.ServerPort+" ("+e+")"+SCR);
            NetClose();
            return 0;
        }
        return 1;
    }

    /** Sends one command line. */
    public void WriteNet(String txt) {
        if(out != null) out.println(txt);
    }

    /**
     * Reads one reply: its lines up to the line ".", joined with "\n". Example: "1.2", "notes",
     * "." gives "1.2\nnotes". A lost connection or timeout gives a text starting with "Error".
     */
    public String ReadNet() {
        if(in == null) return "Error: not connected";
        StringBuilder rec = new StringBuilder();
        try {
            String line;
            while((line = in.readLine()) != null && !line.equals(".")) {
                if(rec.length() > 0) rec.append("\n");
                rec.append(line);
            }
            if(line == null) return "Error: connection closed";
        } catch (IOException e) {
            return "Error: "+e;
        }
        return rec.toString();
    }

    public void NetClose() {
        try {
            if(socket != null) socket.close();
        } catch (IOException e) {
        }
    }
}
