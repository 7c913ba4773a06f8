/*
 * Helpers shared by the GUI tests. newSollevo builds the main frame on the event dispatch thread,
 * points its CurrentDir at a fresh temporary folder and stops its save timer; get and call reach
 * private fields and methods by reflection. answer and whenShown poll the open windows every 100
 * ms with a Swing timer and act on the first match. This lets a test press a button in a modal
 * dialog that blocks the calling code, so the timer must be started before the call that shows the
 * dialog.
 */
package sollevo.main;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.Timer;

/**
 * Test helpers: a Sollevo built on the event thread with its CurrentDir in a fresh folder, access
 * to its private parts, and an answer for the next modal dialog.
 */
public class Gui {

    public static Sollevo newSollevo() throws Exception {
        // A one-element array lets the Runnable hand the new frame back out, since the anonymous
        // class can only read final locals.
        final Sollevo[] s = new Sollevo[1];
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                s[0] = new Sollevo();
            }
        });
        // Set after construction, so anything the constructor did with CurrentDir used its earlier
        // value.
        s[0].init.CurrentDir = tempDir().getAbsolutePath() + File.separator;
        // Stops the save timer so no scheduled save runs while a test works on the frame.
        s[0].savetimer.cancel();
        return s[0];
    }

    public static File tempDir() throws Exception {
        File dir = Files.createTempDirectory("sollevo").toFile();
        // deleteOnExit removes a folder at exit only when it is empty.
        dir.deleteOnExit();
        return dir;
    }

    public static File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    public static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    public static Object get(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses;
        // setAccessible opens private fields.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Calls a private method; a handler given no event gets null. */
    public static Object call(Object o, String name, Object... args) throws Exception {
        for (Method m : o.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                // With no args, an array of nulls sized to the parameter list is passed, so a
                // handler such as OkActionPerformed gets a null event. The first method with the
                // name is used, so overloads are not told apart.
                return m.invoke(o, args.length > 0 ? args : new Object[m.getParameterTypes().length]);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Presses the button labelled text in the next dialog that shows, and gives back the text of
     * that dialog in found[0].
     */
    public static Timer answer(final String text, final String[] found) {
        // Created without a listener so that the listener added below can refer to the timer and
        // stop it.
        final Timer timer = new Timer(100, null);
        timer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                for (Window w : Window.getWindows()) {
                    // Only dialogs that are showing are searched, and the first one holding a
                    // button with exactly that label is used.
                    if (w instanceof JDialog && w.isShowing()) {
                        AbstractButton b = button((Container) w, text);
                        if (b != null) {
                            // Stopped before the click so the timer answers one dialog only, even
                            // if the click leads to another.
                            timer.stop();
                            // Read before the click, while the dialog still holds its texts.
                            if (found != null) found[0] = texts((Container) w);
                            b.doClick();
                            return;
                        }
                    }
                }
            }
        });
        timer.start();
        return timer;
    }

    public interface Act {
        void run(Window w) throws Exception;
    }

    /** Runs act on the first window of the given type that shows. */
    public static Timer whenShown(final Class<? extends Window> type, final Act act) {
        final Timer timer = new Timer(100, null);
        timer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isShowing()) {
                        // Stopped first so act runs once. An exception from act is rethrown
                        // unchecked on the event thread.
                        timer.stop();
                        try {
                            act.run(w);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return;
                    }
                }
            }
        });
        timer.start();
        return timer;
    }

    static AbstractButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            // Depth-first search of the component tree; the first button whose label equals text
            // is returned, and null if none matches.
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
            if (k instanceof Container) {
                AbstractButton b = button((Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    static String texts(Container c) {
        String s = "";
        for (Component k : c.getComponents()) {
            // Each label and each text component adds its text on its own line, depth first, so a
            // message dialog's text ends up in found[0].
            if (k instanceof javax.swing.JLabel) s += ((javax.swing.JLabel) k).getText() + "\n";
            if (k instanceof javax.swing.text.JTextComponent) s += ((javax.swing.text.JTextComponent) k).getText() + "\n";
            if (k instanceof Container) s += texts((Container) k);
        }
        return s;
    }
}
