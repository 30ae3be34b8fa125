/*
 * Shows a web page in an undecorated Swing dialog through an embedded JavaFX WebView, so the user
 * can complete a captcha, and then exposes the page's cookie and current URL to the caller. open
 * keeps one shared dialog. The first call builds the Swing components and hands a
 * CaptchaPageLoader to the JavaFX platform, which creates the WebView and loads the URL; later
 * calls change the URL and run CaptchaReloader instead. Package-private fields are shared with
 * listener classes: the return button fills cookie and nowURL and hides the dialog, refresh
 * reloads the page, and a resize listener keeps the web panel sized to its container.
 */
package com.cymevel.global;

import com.sun.javafx.application.PlatformImpl;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyPanel;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;

import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebView;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.w3c.dom.html.HTMLDocument;

public final class CaptchaDialog extends JDialog {

    /**
     * Single dialog reused by every call to open; nothing here ever clears it, so later calls keep
     * the parent and modality chosen by the first.
     */
    private static CaptchaDialog sharedInstance;
    /**
     * Address the loaders hand to the WebView engine; open replaces it before each reload.
     */
    String url = "";
    /**
     * The page's cookie and URL, read when the user presses the return button; null until then.
     */
    public String cookie;
    public String nowURL;
    /**
     * Created on the JavaFX thread by CaptchaPageLoader, so it stays null until that runnable has
     * run; the reloader and the return button both dereference it.
     */
    WebView webView;
    /**
     * Swing host for the WebView scene; the resize listener checks it for null because resizes can
     * arrive before the loader has created it.
     */
    JFXPanel webPanel;
    private String title;
    private String caption;
    private JLabel statusLabel;
    private JPanel topSpacerPanel;
    private JPanel contentPanel;
    private JLabel refreshButton;
    private JLabel submitButton;
    JPanel webContainer;

    private CaptchaDialog(Frame parent, boolean modal, String url) {
        super(parent, modal);
        // Components must exist before the loader runs, because it adds the web panel into
        // webContainer.
        initComponents();
        getContentPane().setBackground(Utils.panelBackGroundColor);
        this.url = url;
        // PlatformImpl.startup starts the JavaFX toolkit when needed and runs the loader on the
        // JavaFX thread, where the WebView has to be created.
        PlatformImpl.startup(new CaptchaPageLoader(this, url));
    }

    /**
     * 获取显示验证码页面的单例对话框，已存在时更新链接并重新载入。
     *
     * @param parent 对话框的父Frame
     * @param modal  是否为模态对话框
     * @param url    验证码页面的URL链接
     * @return 返回单例对话框实例
     */
    public static CaptchaDialog open(Frame parent, boolean modal, String url) {
        //已存在则复用
        if (sharedInstance != null) {
            sharedInstance.url = url;
            // Cleared so the values read afterwards come only from the new page; for example, a
            // second captcha URL leaves cookie null until the return button is pressed again.
            sharedInstance.cookie = sharedInstance.nowURL = null;
            sharedInstance.reloadPage();
        } else {
            sharedInstance = new CaptchaDialog(parent, modal, url);
        }
        return sharedInstance;
    }

    /**
     * Queues a load of the current url on the JavaFX thread, reusing the WebView made by the
     * initial loader.
     */
    final void reloadPage() {
        PlatformImpl.startup(new CaptchaReloader(this));
    }

    private void initComponents() {
        // Outer panel that takes this dialog and a caption telling the user to press refresh if
        // the page shows blank.
        contentPanel = new MyPanel(this, "输入验证码（如显示空白，请单击刷新按钮）");
        submitButton = new MyButtonLabel();
        webContainer = new JPanel();
        refreshButton = new MyButtonLabel();
        topSpacerPanel = new JPanel();
        statusLabel = new JLabel();

        setTitle("登录");
        setUndecorated(true);

        addWindowListener(new CaptchaWindowListener(this));

        submitButton.setBackground(new Color(0, 102, 0));
        submitButton.setFont(new Font("微软雅黑", 1, 12));
        submitButton.setForeground(new Color(255, 255, 255));
        submitButton.setHorizontalAlignment(SwingConstants.CENTER);
        submitButton.setText("输入完成提交后，点击此按钮返回");
        submitButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        submitButton.setOpaque(true);
        // Hides the dialog without disposing it, so the same instance stays available for open to
        // reuse.
        submitButton.addMouseListener(new CaptchaCloseListener(this));

        webContainer.setBackground(new Color(255, 255, 255));
        webContainer.setBorder(BorderFactory.createEtchedBorder());
        webContainer.addComponentListener(new CaptchaResizeListener(this));

        GroupLayout webContainerLayout = new GroupLayout(webContainer);
        webContainer.setLayout(webContainerLayout);
        webContainerLayout.setHorizontalGroup(
                webContainerLayout.createParallelGroup(Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE)
        );
        // The web area asks for 429 pixels of height but may grow without limit.
        webContainerLayout.setVerticalGroup(
                webContainerLayout.createParallelGroup(Alignment.LEADING)
                        .addGap(0, 429, Short.MAX_VALUE)
        );

        refreshButton.setBackground(new Color(0, 153, 153));
        refreshButton.setFont(new Font("微软雅黑", 1, 12));
        refreshButton.setForeground(new Color(255, 255, 255));
        refreshButton.setHorizontalAlignment(SwingConstants.CENTER);
        refreshButton.setText("刷新");
        refreshButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        refreshButton.setOpaque(true);
        refreshButton.addMouseListener(new CaptchaRefreshListener(this));

        GroupLayout topSpacerLayout = new GroupLayout(topSpacerPanel);
        topSpacerPanel.setLayout(topSpacerLayout);
        topSpacerLayout.setHorizontalGroup(
                topSpacerLayout.createParallelGroup(Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE)
        );
        topSpacerLayout.setVerticalGroup(
                topSpacerLayout.createParallelGroup(Alignment.LEADING)
                        .addGap(0, 15, Short.MAX_VALUE)
        );

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // The buttons have fixed widths of 320 and 90 pixels, and the trailing gap prefers 411, so
        // the button row prefers about 320 + a related gap + 90 + 411 pixels.
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(contentPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(topSpacerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(webContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(contentPanelLayout.createSequentialGroup()
                                                .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 411, Short.MAX_VALUE))
                                        .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Top to bottom: a 15-pixel spacer, a fixed 10-pixel gap, both 30-pixel buttons on one
        // baseline, the web area taking any spare height, then the status label.
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(topSpacerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addGroup(contentPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(webContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(statusLabel)
                                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Stretches the web panel over the whole container, and skips this while the loader has not
     * yet created the panel.
     */
    private void resizeWebView() {
        if (webPanel != null) {
            webPanel.setBounds(0, 0, webContainer.getWidth(), webContainer.getHeight());
        }
    }

    private static void doNothing() {
    }

    private void dismiss() {
        try {
            HTMLDocument doc = (HTMLDocument) webView.getEngine().getDocument();
            doc.getCookie();
            doc.getURL();
            setVisible(false);
        } catch (Exception e) {
        }
    }

    /**
     * The same steps the refresh button takes: the width change makes the container report a
     * resize, and then the page is reloaded.
     */
    private void refreshLayout() {
        // 先缩再复原宽度，促使网页面板重新布局
        int old = webContainer.getWidth();
        webContainer.setSize(0, webContainer.getHeight());
        webContainer.setSize(old, webContainer.getHeight());
        reloadPage();
    }

}
