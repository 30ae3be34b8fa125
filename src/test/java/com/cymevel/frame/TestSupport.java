/*
 * Starts the program once and keeps the main window in a static field, so every test shares it:
 * frame() copies the database into a temporary directory, starts ShopSite on a free loopback port,
 * points HTTP and HTTPS at it as a proxy, trusts its keystore, and only then builds the window on
 * the Swing thread. Other helpers let tests work from their own thread. onEdt runs work on the
 * event thread and rethrows its exception, waitFor polls a condition, and field reads private
 * fields. answer and chooseFile run on a pool thread, because a modal dialog blocks the thread
 * that opens it.
 */
package com.cymevel.frame;

import com.cymevel.bean.ItemBaseInfoBean;
import com.cymevel.data.ItemCrawler;
import com.cymevel.global.CaptchaDialog;
import com.toolbox.common.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebView;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import shopsite.ShopSite;

/**
 * Starts, once per test run, the web stand-in, a copy of the database and the main window as the
 * program's main method does, and logs in through the start's own login dialog. Also answers the
 * program's modal dialogs the way a user would.
 */
final class TestSupport {

    /**
     * Set on the first call to frame() and left running for the rest of the run.
     */
    static ShopSite site;
    static Path work;
    /** The crawler's lgc and tracknick cookies right after the start's login. */
    static String loginCookies;
    /**
     * Null until the first call to frame() builds it; every later call returns this same window.
     */
    private static ShiChangFenXiJingLingFrame frame;

    private TestSupport() {
    }

    /**
     * Synchronized so that concurrent first callers cannot start the program twice; the login
     * below runs only on the first call.
     */
    static synchronized ShiChangFenXiJingLingFrame frame() throws Exception {
        if (frame != null) {
            return frame;
        }
        // Taken before user.dir is changed below, so it is the directory the JVM started in.
        File root = new File("").getAbsoluteFile();
        work = Files.createTempDirectory("scfxjl");
        Files.createDirectories(work.resolve("db"));
        Files.copy(root.toPath().resolve("db/scfxjl.db"), work.resolve("db/scfxjl.db"));
        File keystore = new File(root, "target/shopsite.jks");
        // ShopSite's tlsFactory creates this keystore with keytool when the file is missing, and
        // then reuses it.
        site = new ShopSite(new File(root, "stubs/shopsite/catalogue.txt"), keystore);
        // Port 0 lets the system pick a free port; that number becomes the proxy port for both
        // schemes.
        String port = String.valueOf(site.start(0));
        System.setProperty("user.dir", work.toString());
        // HTTPS goes through the proxy as a CONNECT tunnel whose TLS ShopSite ends with its own
        // key, which is why its keystore becomes the trust store.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", ShopSite.STORE_PASSWORD);
        // Runs JavaFX on the Swing event thread, which is why the WebEngine is touched only inside
        // onEdt.
        System.setProperty("javafx.embed.singleThread", "true");
        SwingUtilities.invokeAndWait(() -> {
            // Creating a JFXPanel starts the JavaFX toolkit before the window can need a WebView.
            new JFXPanel();
            frame = ShiChangFenXiJingLingFrame.getInstance();
            frame.setVisible(true);
        });
        // The window is usable only once this field has been set.
        waitFor(() -> frame.segmentationPanel != null);
        // The start's login dialog: log in on the page and press the return button.
        waitFor(() -> webText(Utils.loginTaoBaoURL).contains("账户名"));
        // ShopSite's login accepts any non-blank account and sets the lgc and tracknick cookies;
        // the password is left empty.
        onEdt(() -> webView().getEngine().executeScript(
                "document.getElementsByName('account')[0].value='tester';document.forms[0].submit();"));
        waitFor(() -> webText(Utils.loginTaoBaoURL).contains("登录成功"));
        pressReturn();
        // Cookies reach the crawler only after the dialog's return button, so this polls rather
        // than reading them at once.
        waitFor(() -> "tester".equals(crawler().getConversation().getCookieValue("lgc")));
        loginCookies = crawler().getConversation().getCookieValue("lgc") + " "
                + crawler().getConversation().getCookieValue("tracknick");
        return frame;
    }

    /** Picks a search type as the user would, but without the web dialog the pick opens. */
    static void withoutWebDialog(ItemSearchPanel panel, Runnable pick) {
        // Each SearchTypeListener is taken off while pick runs and is added back afterwards. With
        // two such listeners pick runs twice; with none it never runs.
        for (java.awt.event.ItemListener l : panel.typeComboBox.getItemListeners()) {
            if (l instanceof SearchTypeListener) {
                panel.typeComboBox.removeItemListener(l);
                pick.run();
                panel.typeComboBox.addItemListener(l);
            }
        }
    }

    static ItemCrawler crawler() {
        return ItemCrawler.getInstance(null);
    }

    /**
     * A static field, so the owner is null; this gives null while no dialog exists, a case webText
     * allows for.
     */
    static CaptchaDialog webDialog() {
        return (CaptchaDialog) field(CaptchaDialog.class, null, "sharedInstance");
    }

    static WebView webView() {
        return (WebView) field(CaptchaDialog.class, webDialog(), "webView");
    }

    /** The text of the page at the address in the web dialog, once it is showing; "" before. */
    static String webText(String address) {
        try {
            CaptchaDialog dialog = webDialog();
            // The checks run in this order so that a missing dialog returns before webView() is
            // asked for its field.
            if (dialog == null || !dialog.isShowing() || webView() == null) {
                return "";
            }
            return onEdt(() -> {
                javafx.scene.web.WebEngine engine = webView().getEngine();
                // Requiring both the address prefix and a SUCCEEDED load keeps a half-loaded page,
                // or the page that was showing earlier, from being read.
                if (engine.getLocation() == null || !engine.getLocation().startsWith(address)
                        || engine.getLoadWorker().getState() != javafx.concurrent.Worker.State.SUCCEEDED) {
                    return "";
                }
                Object text = webView().getEngine().executeScript("document.body ? document.body.textContent : ''");
                return text == null ? "" : text.toString();
            });
        } catch (Exception e) {
            return "";
        }
    }

    /** Presses the web dialog's return button. */
    static void pressReturn() throws Exception {
        release((JComponent) field(CaptchaDialog.class, webDialog(), "submitButton"));
        waitFor(() -> !webDialog().isShowing());
    }

    /** Releases the mouse over the component, as a click on one of the program's buttons does. */
    static void release(Component button) throws Exception {
        onEdt(() -> {
            // Each listener is called directly with a release at (5, 5) of button 1. Code that
            // listens only for clicks or presses does not see it.
            for (MouseListener l : button.getMouseListeners()) {
                l.mouseReleased(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            }
            return null;
        });
    }

    /**
     * Finds only fields declared on type itself, not inherited ones. A null owner reads a static
     * field, and a reflection failure becomes an IllegalStateException.
     */
    static Object field(Class<?> type, Object owner, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Must be called off the event thread, since invokeAndWait cannot run from it. An exception
     * from call is carried back and rethrown here, and a void-like call gives null.
     */
    static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * Checks every 50 ms on the calling thread and fails the test with an AssertionError after 60
     * seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /**
     * Answers the next message or confirm dialogs, one option each in turn, and gives their
     * messages joined by "|".
     */
    static CompletableFuture<String> answer(int... options) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                List<String> messages = new ArrayList<>();
                // For each option it finds a showing JOptionPane, records its message, sets the
                // chosen value and then waits for the pane to hide. The next round therefore
                // cannot find the same pane. For example, answer(0, 1) gives "first|second", and
                // with no options the result is "" at once.
                for (int option : options) {
                    AtomicReference<JOptionPane> pane = new AtomicReference<>();
                    waitFor(() -> {
                        pane.set(find(JOptionPane.class));
                        return pane.get() != null;
                    });
                    messages.add(String.valueOf(pane.get().getMessage()));
                    // Setting the value of a pane shown by JOptionPane's showXxxDialog closes its
                    // dialog and returns that value to the caller.
                    SwingUtilities.invokeLater(() -> pane.get().setValue(option));
                    waitFor(() -> !pane.get().isShowing());
                }
                return String.join("|", messages);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The program's button with the given text inside the container. */
    static Component button(Container in, String text) {
        // A depth-first search that matches JLabel text exactly, MyButtonLabel included, and
        // returns the first hit in component order; it gives null when nothing matches.
        for (Component c : in.getComponents()) {
            if (c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText())) {
                return c;
            }
            if (c instanceof Container && button((Container) c, text) != null) {
                return button((Container) c, text);
            }
        }
        return null;
    }

    /** Chooses the file in the next save dialog. */
    static CompletableFuture<Void> chooseFile(File file) {
        // The future completes once the choice is queued, not when the dialog has closed.
        return CompletableFuture.runAsync(() -> {
            try {
                AtomicReference<JFileChooser> chooser = new AtomicReference<>();
                waitFor(() -> {
                    chooser.set(find(JFileChooser.class));
                    return chooser.get() != null;
                });
                SwingUtilities.invokeLater(() -> {
                    chooser.get().setSelectedFile(file);
                    chooser.get().approveSelection();
                });
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The first component of the type in a showing dialog. */
    static <T> T find(Class<T> type) {
        // Only showing JDialogs are searched, so the main frame's own components are never
        // returned.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                T found = find(type, w);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks c itself before its children, depth first.
     */
    static <T> T find(Class<T> type, Component c) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(type, child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Items as a query leaves them, with the given sales, price, end time and attributes. */
    static ItemBaseInfoBean item(String title, int sales, double price, long endTime, String... attributes) {
        ItemBaseInfoBean bean = new ItemBaseInfoBean();
        // Equal titles give equal ids; hashCode may be negative, so an id can start with "-".
        bean.setId(String.valueOf(title.hashCode()));
        bean.setTitle(title);
        bean.setUrl("https://item.taobao.com/item.htm?id=" + bean.getId());
        bean.setSales(sales);
        bean.setPriceNew(price);
        // The old price is always twice the new one, for example 9.9 gives 19.8.
        bean.setPriceOld(price * 2);
        bean.setEndTime(endTime);
        bean.setCategory("家居日用>>水杯");
        bean.setArea("浙江 杭州");
        // Reads name-value pairs; an odd trailing argument is ignored, so ("颜色", "红", "x") gives
        // only 颜色=红.
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            bean.getAttrMap().put(attributes[i], attributes[i + 1]);
        }
        // Image type 1 is BufferedImage.TYPE_INT_RGB.
        bean.setImage(new ImageIcon(new java.awt.image.BufferedImage(10, 10, 1)));
        // Called last, after every setter has run.
        bean.initData();
        return bean;
    }

    static List<Object> column(javax.swing.JTable table, int column) {
        List<Object> values = new ArrayList<>();
        // Row indices follow the table's view order, so a sorted table gives its values as shown.
        for (int r = 0; r < table.getRowCount(); r++) {
            values.add(table.getValueAt(r, column));
        }
        return values;
    }
}
