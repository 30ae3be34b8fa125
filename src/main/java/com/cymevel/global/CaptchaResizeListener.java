/*
 * Resize handler that stretches the web panel over the whole web container, and does nothing until
 * the page loader has created that panel.
 */
package com.cymevel.global;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * 容器尺寸变化时调整网页面板大小。
 */
final class CaptchaResizeListener extends ComponentAdapter {

    private CaptchaDialog dialog;

    CaptchaResizeListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        if (dialog.webPanel != null) {
            dialog.webPanel.setBounds(0, 0, dialog.webContainer.getWidth(), dialog.webContainer.getHeight());
        }
    }
}
