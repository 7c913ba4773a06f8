/*
 * Each test starts the update server from stubs/UpdateServer.java as a child JVM on a free local
 * port, with a version file in a fresh temporary directory, and waits until it accepts
 * connections; after the test the process is destroyed and the directory emptied and removed.
 * local() points an Initialize at that server and directory. The tests then drive Sollevo's update
 * check, Network and RegistrationDlg on the Swing event thread, and answerOf catches the text of
 * the modal message each action shows.
 */
package sollevo.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sollevo.main.Initialize;
import sollevo.main.Sollevo;

/** Check Update and Registration against the update server stand-in in stubs/. */
public class NetworkTest {
    Process server;
    File dir;
    File versionFile;
    int port;

    @Before
    public void startServer() throws Exception {
        // The directory holds version.txt, the names file the server appends to on registration,
        // and the sollevo.cfg that registration writes.
        dir = Files.createTempDirectory("sollevo-net").toFile();
        versionFile = new File(dir, "version.txt");
        port = freePort();
        // Runs the server source file with the same java as the tests; the server takes the port
        // and the version file path, and names its names file after that path.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/UpdateServer.java", String.valueOf(port), versionFile.getPath())
                .inheritIO().start();
        // Polls up to 300 times at 100 ms, about 30 seconds; the first connection that succeeds
        // proves the server is listening, and closing it ends that probe's server thread at end of
        // input.
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("update server did not start");
    }

    @After
    public void stopServer() {
        server.destroy();
        // listFiles does not descend, which is enough here because only plain files are written
        // into dir.
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
    }

    /**
     * Port 0 lets the system pick a free port; the socket closes before returning, so nothing
     * listens there until someone binds it.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    Initialize local(Initialize init) {
        init.ServerHost = "127.0.0.1";
        init.ServerPort = port;
        // The trailing separator lets code that appends a file name to CurrentDir land inside dir,
        // where sollevo.cfg is read back later.
        init.CurrentDir = dir.getPath() + File.separator;
        return init;
    }

    /** Runs action on the event thread while a timer closes the JOptionPane it shows; returns its message. */
    static String answerOf(Runnable action) throws Exception {
        final String[] message = {null};
        // The modal dialog shown inside invokeAndWait runs its own event loop, so this timer still
        // fires every 100 ms, reads the pane's message and disposes the dialog, which lets the
        // action return; message stays null if no pane appears.
        Timer closer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    message[0] = String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                    w.dispose();
                }
            }
        });
        closer.start();
        SwingUtilities.invokeAndWait(action);
        closer.stop();
        return message[0];
    }

    @Test
    public void checkUpdateTellsNewerVersionOrLatest() throws Exception {
        Sollevo[] sollevo = new Sollevo[1];
        SwingUtilities.invokeAndWait(() -> sollevo[0] = new Sollevo());
        // The update check compares this "1.2" with the first line of the version file that the
        // server returns for getlatest.
        local(sollevo[0].init).ver = "1.2";
        // The handler is not public, so it is reached by reflection and called with a null event.
        Method check = Sollevo.class.getDeclaredMethod("CheckUpdateActionPerformed", java.awt.event.ActionEvent.class);
        check.setAccessible(true);
        Runnable press = () -> {
            try {
                check.invoke(sollevo[0], (Object) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };

        // The server joins the file's lines with newlines, so the reply carries both the version
        // 1.3 and its notes.
        Files.write(versionFile.toPath(), "1.3\nFaster listing search".getBytes(StandardCharsets.UTF_8));
        String answer = answerOf(press);
        assertTrue(answer, answer.contains("newer version Sollevo ver. <1.3>") && answer.contains("Faster listing search"));

        Files.write(versionFile.toPath(), "1.2\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("Your Sollevo is the latest.", answerOf(press));
        SwingUtilities.invokeAndWait(() -> sollevo[0].dispose());
    }

    @Test
    public void netStartOnClosedPortReturnsZeroAndLogsWhy() throws Exception {
        JTextArea log = new JTextArea();
        Initialize init = local(new Initialize());
        // A second freshly freed port has no listener, so the connection is refused.
        init.ServerPort = freePort();
        Network net = new Network(log, init);
        // NetStart gives 0 on a failed connection and 1 on success, as the registration test
        // checks.
        assertEquals(0, net.NetStart());
        assertTrue(log.getText(), log.getText().startsWith("Cannot connect to 127.0.0.1:" + init.ServerPort));
        assertTrue(net.ReadNet().startsWith("Error"));
    }

    @Test
    public void registrationKeepsNameAndServerWelcomesIt() throws Exception {
        JTextArea log = new JTextArea();
        Initialize init = local(new Initialize());
        // A null owner and false for modal keep setVisible from blocking the test thread.
        RegistrationDlg reg = new RegistrationDlg(null, false, init, log);
        JTextField name = (JTextField) field(reg, "NameField");
        JButton ok = (JButton) field(reg, "OKButton");
        reg.setVisible(true);

        // A blank name must leave the dialog open and write nothing to the log.
        SwingUtilities.invokeAndWait(() -> { name.setText(" "); ok.doClick(); });
        assertTrue("an empty name is refused", reg.isDisplayable() && log.getText().isEmpty());

        SwingUtilities.invokeAndWait(() -> { name.setText("alice"); ok.doClick(); });
        assertEquals("alice", init.loginname);
        assertTrue(new String(Files.readAllBytes(new File(dir, "sollevo.cfg").toPath()), "UTF-8").contains("loginname=alice"));

        Network net = new Network(log, init);
        assertEquals(1, net.NetStart());
        net.WriteNet("login " + init.loginname);
        // The server answers Welcome only for names in its names file, so this shows registration
        // reached it.
        assertEquals("Welcome alice", net.ReadNet());
        net.NetClose();
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only the object's own class, not fields inherited from
        // superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
