/*
 * Close handler with an empty windowClosing body, so it adds no behaviour when the dialog is
 * closed.
 */
package com.cymevel.global;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * 关闭窗口时不做处理。
 */
final class CaptchaWindowListener extends WindowAdapter {

    private CaptchaDialog dialog;

    CaptchaWindowListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
    }
}
