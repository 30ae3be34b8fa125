/*
 * Runs as a timer task that opens a login dialog, reads the cookie string it returns and, when the
 * login is accepted, copies every cookie pair into the shared crawler session. Only after that
 * does it mark the crawler as verified. A null cookie, or one without an "lgc" entry, leaves the
 * crawler untouched.
 */
package com.cymevel.frame;

import com.bygf.swing.dialog.DialogUtils;
import com.cymevel.data.ItemCrawler;
import com.cymevel.global.CaptchaDialog;
import com.toolbox.common.Utils;

import java.util.Map;
import java.util.TimerTask;

/**
 * 定时任务：弹出登录对话框并保存登录后的cookie
 */
final class CookieLoginTask extends TimerTask {
    private ShiChangFenXiJingLingFrame frame;

    CookieLoginTask(ShiChangFenXiJingLingFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        // The crawler comes from getInstance with the frame's item search panel, so the cookies
        // stored here go into that shared instance's conversation.
        ItemCrawler crawler = ItemCrawler.getInstance(frame.itemSearchPanel);
        // 显示登录对话框
        CaptchaDialog loginDialog = CaptchaDialog.open(null, true, Utils.loginTaoBaoURL);
        DialogUtils.CenterDialog(loginDialog);
        String cookie = loginDialog.cookie;
        if (cookie != null) {
            // 解析cookie
            Map<String, String> cookies = Utils.splitCookie(cookie);
            // Without an "lgc" entry the login counts as failed, and no cookie is stored.
            if (!cookies.containsKey("lgc")) {
                return;
            }
            // 保存cookies
            for (String key : cookies.keySet()) {
                crawler.getConversation().putCookie(key, cookies.get(key));
            }
            // 标记登录通过
            crawler.markVerified(true);
        }
    }
}
