/*
 * Checks the shared window from TestSupport.frame() by sending mouse events on the event thread
 * and reading private fields by reflection. Each test calls frame() first, so whichever runs first
 * pays for start-up and login.
 */
package com.cymevel.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 3: the window starts with its drawer and panels, the drawer switches them, and the
 * start's login hands the page's cookies to the crawler.
 */
class WindowJobsTest {

    @Test
    void startsAndTheDrawerSwitchesAndHighlightsEachPanel() throws Exception {
        ShiChangFenXiJingLingFrame frame = TestSupport.frame();
        JPanel content = (JPanel) TestSupport.field(ShiChangFenXiJingLingFrame.class, frame, "contentPanel");
        JPanel drawer = (JPanel) TestSupport.field(ShiChangFenXiJingLingFrame.class, frame, "drawerPanel");
        assertSame(frame.itemSearchPanel, content.getComponent(0));
        // Each entry pairs a drawer label's text with the panel that must fill contentPanel after
        // its click. The search panel comes last, so the window ends on the panel it started with.
        Object[][] entries = {
            {"自定义链接设置", frame.urlManagePanel}, {"总体数据分析", frame.itemAnalysisPanel},
            {"下架时间分析", frame.offShelfTimePanel}, {"销售卡位分析", frame.cardPositionPanel},
            {"智能分词", frame.segmentationPanel}, {"属性分析", frame.attributeAnalysisPanel}, {"数据查询", frame.itemSearchPanel}};
        for (Object[] entry : entries) {
            NavButtonLabel item = null;
            // Keeps the last matching label; with no match, item stays null and the dispatch below
            // throws.
            for (java.awt.Component c : drawer.getComponents()) {
                if (c instanceof NavButtonLabel && ((NavButtonLabel) c).navText.equals(entry[0])) {
                    item = (NavButtonLabel) c;
                }
            }
            NavButtonLabel clicked = item;
            TestSupport.onEdt(() -> {
                // dispatchEvent delivers the event at once on the event thread, so the asserts
                // that follow already see its effect.
                clicked.dispatchEvent(new MouseEvent(clicked, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
                return null;
            });
            assertNotNull(entry[1]);
            assertSame(entry[1], content.getComponent(0), (String) entry[0]);
            assertSame(clicked.hoverIcon, clicked.getIcon());
            assertSame(clicked, frame.drawerItem);
        }
    }

    @Test
    void theTitleStripMinimisesTheWindow() throws Exception {
        ShiChangFenXiJingLingFrame frame = TestSupport.frame();
        JPanel strip = (JPanel) TestSupport.field(ShiChangFenXiJingLingFrame.class, frame, "framePanel");
        TestSupport.onEdt(() -> {
            // y = 10 falls inside MyPanel's 28 px strip. Forty pixels from the right edge lies
            // past the last 28 px, which close the window, and inside the next 28 px, the minimise
            // control.
            strip.dispatchEvent(new MouseEvent(strip, MouseEvent.MOUSE_CLICKED, 0, 0, strip.getWidth() - 40, 10, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        TestSupport.waitFor(() -> frame.getExtendedState() == Frame.ICONIFIED);
        // Restores the window so the tests that follow work on one that is not iconified.
        TestSupport.onEdt(() -> {
            frame.setExtendedState(Frame.NORMAL);
            return null;
        });
    }

    @Test
    void theLoginAtStartPutsThePagesCookiesIntoTheCrawler() throws Exception {
        TestSupport.frame();
        // "tester tester" is lgc and tracknick joined by a space, both set by the login in
        // frame().
        assertEquals("tester tester", TestSupport.loginCookies);
    }
}
