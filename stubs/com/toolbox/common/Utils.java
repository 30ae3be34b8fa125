/*
 * Stand-in for the maker's own helper library (com.toolbox.common.Utils), which no registry
 * serves: only the members this program calls, written from its callers.
 */
package com.toolbox.common;

import java.awt.Color;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

public final class Utils {

    /** The dark colour of every panel; the renderers paint white text on it. */
    public static final Color panelBackGroundColor = new Color(40, 54, 66);

    /** Border of the popup menus and their items. */
    public static final Border border = BorderFactory.createLineBorder(new Color(105, 117, 128));

    /** The site's login page. */
    public static final String loginTaoBaoURL = "https://login.taobao.com/member/login.jhtml";

    private Utils() {
    }

    public static void ShowInformation(String message) {
        JOptionPane.showMessageDialog(null, message, "提示", JOptionPane.INFORMATION_MESSAGE);
    }

    /** True when the user answers yes. */
    public static boolean ShowConfirm(String message) {
        return JOptionPane.showConfirmDialog(null, message, "确认", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /** Loads the named image from the classpath folder images/; null when there is none. */
    public static ImageIcon getImageIcon(String name) {
        URL url = Utils.class.getResource("/images/" + name);
        return url == null ? null : new ImageIcon(url);
    }

    public static void setFrameIcon(JFrame frame, String name) {
        ImageIcon icon = getImageIcon(name);
        if (icon != null) {
            frame.setIconImage(icon.getImage());
        }
    }

    /** Splits a document.cookie string such as "a=1; lgc=bob" into names and values. */
    public static Map<String, String> splitCookie(String cookie) {
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String part : cookie.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return cookies;
    }
}
