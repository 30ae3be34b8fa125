/*
 * On mouse release, sets the web container's width to zero and back, so its resize handling runs
 * again and refits the web panel, then reloads the dialog's current URL.
 */
package com.cymevel.global;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CaptchaRefreshListener extends MouseAdapter {

    private CaptchaDialog dialog;

    CaptchaRefreshListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        int old = dialog.webContainer.getWidth();
        dialog.webContainer.setSize(0, dialog.webContainer.getHeight());
        dialog.webContainer.setSize(old, dialog.webContainer.getHeight());
        dialog.reloadPage();
    }
}
