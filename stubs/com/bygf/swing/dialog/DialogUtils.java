/*
 * Stand-in for the maker's own com.bygf.swing.dialog.DialogUtils, which no registry serves.
 */
package com.bygf.swing.dialog;

import java.awt.Window;

public final class DialogUtils {

    private DialogUtils() {
    }

    /** Centres the dialog on the screen and shows it; a modal one blocks until it is hidden. */
    public static void CenterDialog(Window dialog) {
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
