/*
 * Loads the dialog's current url again into the existing WebView engine, then refreshes the web
 * container's UI.
 */
package com.cymevel.global;

/**
 * 重新载入对话框当前链接的页面。
 */
final class CaptchaReloader implements Runnable {

    private CaptchaDialog dialog;

    CaptchaReloader(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.webView.getEngine().load(dialog.url);
        dialog.webContainer.updateUI();
    }
}
