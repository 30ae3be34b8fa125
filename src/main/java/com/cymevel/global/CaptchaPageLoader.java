/*
 * Runs on the JavaFX thread to build the dialog's browser: a WebView inside a StackPane scene,
 * hosted by a JFXPanel that is added to the dialog's web container before the URL is loaded.
 */
package com.cymevel.global;

import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;

/**
 * 创建网页视图，放入对话框并加载页面。
 */
final class CaptchaPageLoader implements Runnable {

    private String url;
    private CaptchaDialog dialog;

    CaptchaPageLoader(CaptchaDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void run() {
        // Stored in the dialog's fields because later reloads and the return button reach the view
        // through them.
        dialog.webPanel = new JFXPanel();
        dialog.webView = new WebView();
        StackPane webPane = new StackPane();
        Scene webScene = new Scene(webPane);
        webPane.getChildren().add(dialog.webView);
        dialog.webPanel.setScene(webScene);
        dialog.webPanel.setVerifyInputWhenFocusTarget(true);
        dialog.webContainer.add(dialog.webPanel);
        dialog.webContainer.updateUI();
        dialog.webView.getEngine().load(url);
    }
}
