/*
 * Drives the item search panel end to end from the test thread. Each query resets the shared
 * result table, sets type, link and page range on the event thread, and presses the query button
 * through toggleQuery. It then joins the SearchTask the panel left in searchWorker and reads
 * panel.items. Swing state is only touched inside TestSupport.onEdt, while waits and joins stay on
 * the test thread so that the worker can keep posting to the event thread. Some tests also check
 * what a search feeds into the segmentation and card-position panels, and how a second toggle
 * stops the segmentation task.
 */
package com.cymevel.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cymevel.bean.ItemBaseInfoBean;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 4 to 11 and 23: the queries of the search panel against the web stand-in.
 */
class SearchJobsTest {

    /**
     * The frame comes from TestSupport.frame() and is shared by every test, so the rows a test
     * leaves stay on screen for the next one unless emptyTable runs.
     */
    ShiChangFenXiJingLingFrame frame;
    ItemSearchPanel panel;

    @BeforeEach
    void emptyTable() throws Exception {
        frame = TestSupport.frame();
        panel = frame.itemSearchPanel;
        // Both the table model and panel.items are cleared together; clearing only one would leave
        // rows and items out of step, and leftover rows make the next query ask whether to clear
        // them.
        TestSupport.onEdt(() -> {
            ((DefaultTableModel) panel.resultTable.getModel()).setRowCount(0);
            panel.items.clear();
            return null;
        });
    }

    /** Runs a query of the given type over the pages as the query button does, to its end. */
    List<ItemBaseInfoBean> query(String type, String url, int startPage, int endPage) throws Exception {
        // Emptying first keeps earlier rows from triggering the clear-previous-records question,
        // which only queryAgain is meant to meet.
        emptyTable();
        return queryAgain(type, url, startPage, endPage);
    }

    /** The same, with the rows already in the table left for the program to ask about. */
    List<ItemBaseInfoBean> queryAgain(String type, String url, int startPage, int endPage) throws Exception {
        // join blocks until the SearchTask thread ends, so the list read next holds everything the
        // run added.
        start(type, url, startPage, endPage).join();
        return panel.items;
    }

    /**
     * Picks the type without its web dialog (which empties the link list), types the link into the
     * combo's field without Enter and presses the query button.
     */
    SearchTask start(String type, String url, int startPage, int endPage) throws Exception {
        TestSupport.onEdt(() -> {
            TestSupport.withoutWebDialog(panel, () -> panel.typeComboBox.setSelectedItem(type));
            // The list is emptied so no earlier link stays selected; the link is then written
            // straight into the editor field, as typing it would.
            panel.urlComboBox.removeAllItems();
            ((javax.swing.JTextField) panel.urlComboBox.getEditor().getEditorComponent()).setText(url);
            // The ints are boxed to Integer, so the page combos only change if their items are
            // Integer values equal to these.
            panel.startPageCombo.setSelectedItem(startPage);
            panel.endPageCombo.setSelectedItem(endPage);
            panel.toggleQuery();
            return null;
        });
        // Read after onEdt returns, so this is the task toggleQuery just started; when the link is
        // refused it stays the previous worker, which the empty-link test compares against.
        return panel.searchWorker;
    }

    @Test
    void pickingASearchTypeOpensTheSiteAndTheSearchedUrlBecomesTheLink() throws Exception {
        TestSupport.onEdt(() -> {
            // Queued with invokeLater so the onEdt call returns at once; the selection opens the
            // web dialog, and the test thread must stay free to fill in and submit its page.
            javax.swing.SwingUtilities.invokeLater(() -> panel.typeComboBox.setSelectedItem("淘宝搜索"));
            return null;
        });
        TestSupport.waitFor(() -> TestSupport.webText("https://s.taobao.com/").contains("淘宝搜索"));
        TestSupport.onEdt(() -> TestSupport.webView().getEngine().executeScript(
                "document.getElementsByName('q')[0].value='保温杯';document.forms[0].submit();"));
        TestSupport.waitFor(() -> TestSupport.webText("https://s.taobao.com/search").contains("件宝贝"));
        // Return closes the web dialog, and the page's current search link becomes the one item in
        // the link list.
        TestSupport.pressReturn();
        TestSupport.waitFor(() -> panel.urlComboBox.getItemCount() == 1);
        // The typed query comes back in the link percent-encoded as UTF-8.
        assertEquals("https://s.taobao.com/search?q=%E4%BF%9D%E6%B8%A9%E6%9D%AF",
                TestSupport.onEdt(() -> panel.urlComboBox.getEditor().getItem()));
    }

    @Test
    void taobaoSearchFillsEveryColumnAndRanksAcrossPages() throws Exception {
        List<ItemBaseInfoBean> items = query("淘宝搜索", "https://s.taobao.com/search?q=", 1, 2);
        // 48 items that are not ads: 44 on page 1, 4 on page 2; the ads among them are left out.
        assertEquals(48, items.size());
        assertEquals(48, panel.resultTable.getRowCount());
        ItemBaseInfoBean last = items.get(47);
        // Worked number: 44 entries on page 1 plus the 4th entry on page 2 gives a total rank of
        // 44 + 4 = 48 and the page rank text 第2页第4个.
        assertEquals(48, last.getTotalRank());
        assertEquals("第2页第4个", last.getPageRank());
        ItemBaseInfoBean first = items.get(0);
        // Sales come from the entry's own place among the entries that are not ads.
        assertEquals("夏季长款2024连衣裙", first.getTitle());
        assertEquals(7, first.getSales());
        assertEquals(220, items.get(1).getSales());
        assertEquals(4440, items.get(2).getSales());
        assertEquals("B", first.getBC());
        assertEquals("韩都衣舍旗舰店", first.getWangwang());
        assertEquals("99.62%", first.getSgr());
        assertEquals(306, first.getUv());
        assertEquals(8, first.getCollectCount());
        assertEquals("女装/女士精品>>连衣裙", first.getCategory());
        assertEquals("雪纺", first.getAttrMap().get("面料"));
        assertEquals(200, first.getImage().getIconWidth());
        assertEquals("周二", first.getEndWeek());
        // A tmall item's end time is the page's date= plus seven days.
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(first.getEndTime());
        // Only hour and minute are checked, since the date part moves with the page's date=; the
        // time left must lie in (0, 7 × 86,400,000 ms], at most seven days.
        assertEquals(2, end.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, end.get(Calendar.MINUTE));
        assertTrue(first.getEndLeftTime() > 0 && first.getEndLeftTime() <= 7 * 86400_000L);
        // A taobao item's end time comes from the end-time service.
        assertEquals("周六", items.get(1).getEndWeek());
        assertEquals("C", items.get(1).getBC());
        // Column 14 of the result table shows the sales count as text.
        assertEquals("7", panel.resultTable.getValueAt(0, 14).toString());
        // totalCountLabel is read by reflection through TestSupport.field, because the test has no
        // direct access to it.
        assertEquals("48", ((javax.swing.JLabel) TestSupport.field(ItemSearchPanel.class, panel, "totalCountLabel")).getText());
        // The segmentation table gets one row per result, 48 here.
        assertEquals(48, frame.segmentationPanel.resultTable.getRowCount());
        assertTrue(frame.cardPositionPanel.table.getRowCount() > 0);
    }

    @Test
    void tmallSearchReadsTheListThenEachItemAndFindsItsShopAndSalesBySearch() throws Exception {
        List<ItemBaseInfoBean> items = query("天猫搜索", "https://list.tmall.com/search_product.htm?q=不锈钢大容量", 1, 1);
        assertEquals(2, items.size());
        ItemBaseInfoBean first = items.get(0);
        assertEquals("不锈钢大容量户外学生保温杯", first.getTitle());
        assertEquals("乐扣乐扣旗舰店", first.getWangwang());
        assertEquals(526, first.getSales());
        assertEquals("家居日用>>水杯", first.getCategory());
        assertEquals("玻璃", first.getAttrMap().get("材质"));
        assertEquals(176, items.get(1).getSales());
    }

    @Test
    void touchSearchReadsTheListItemsAndSkipsTheAds() throws Exception {
        List<ItemBaseInfoBean> items = query("无线触屏版搜索", "https://s.m.taobao.com/h5?q=化妆品", 1, 1);
        assertEquals(4, items.size());
        assertEquals("化妆品塑料收纳盒", items.get(0).getTitle());
        assertEquals("C", items.get(0).getBC());
        assertEquals(571, items.get(0).getSales());
        assertEquals("周二", items.get(0).getEndWeek());
        assertEquals(4, panel.resultTable.getRowCount());
    }

    @Test
    void aSingleItemLinkGivesOneRowAndAnUnknownOneNone() throws Exception {
        List<ItemBaseInfoBean> items = query("单品查询", "https://item.taobao.com/item.htm?id=600000002234", 1, 1);
        assertEquals(1, items.size());
        assertEquals("长款2024碎花气质连衣裙", items.get(0).getTitle());
        assertEquals(220, items.get(0).getSales());
        assertEquals("小雅的衣橱", items.get(0).getWangwang());
        // An item id the site does not know ends the run with an empty list rather than a failure.
        assertEquals(0, query("单品查询", "https://item.taobao.com/item.htm?id=1", 1, 1).size());
        // A title with a per cent sign is searched for as it reads.
        items = query("单品查询", "https://detail.tmall.com/item.htm?id=600000022340", 1, 1);
        assertEquals(6384, items.get(0).getSales());
        assertEquals("韩都衣舍旗舰店", items.get(0).getWangwang());
        // A promoted item is not among its search's own entries: its shop and sales stay unknown.
        items = query("单品查询", "https://detail.tmall.com/item.htm?id=600000032393", 1, 1);
        assertEquals(1, items.size());
        assertEquals(0, items.get(0).getSales());
    }

    @Test
    void aSecondClickStopsARunningQuery() throws Exception {
        SearchTask worker = start("淘宝搜索", "https://s.taobao.com/search?q=", 1, 1);
        // Waiting for two items makes the second click land mid-run; since page 1 alone yields 44
        // items, fewer than 44 proves the run was cut short.
        TestSupport.waitFor(() -> panel.items.size() >= 2);
        TestSupport.onEdt(() -> {
            panel.toggleQuery();
            return null;
        });
        worker.join();
        assertTrue(panel.items.size() < 44);
        // Stopping also puts the button back to its start label.
        assertEquals("开始查询", panel.queryButton.getText());
    }

    @Test
    void anEmptyLinkIsRefusedAndRowsAlreadyThereAreOfferedForClearing() throws Exception {
        SearchTask before = panel.searchWorker;
        // The answer is queued before the dialog appears; its get() gives the message text of the
        // option pane it answered.
        var message = TestSupport.answer(JOptionPane.OK_OPTION);
        // Nothing typed, as at start.
        start("单品查询", "", 1, 1);
        assertEquals("查询链接不能为空！", message.get());
        // A refused link starts no task, so searchWorker is still the one from before.
        assertEquals(before, panel.searchWorker);

        query("单品查询", "https://item.taobao.com/item.htm?id=600000002234", 1, 1);
        var question = TestSupport.answer(JOptionPane.NO_OPTION);
        // The row from the previous query is still there; answering No keeps it, so the table ends
        // with 1 + 1 = 2 rows, while Yes below clears it first and leaves 1.
        queryAgain("单品查询", "https://item.taobao.com/item.htm?id=600000002234", 1, 1);
        assertEquals("是否清空之前的查询记录？", question.get());
        assertEquals(2, panel.resultTable.getRowCount());
        question = TestSupport.answer(JOptionPane.YES_OPTION);
        queryAgain("单品查询", "https://item.taobao.com/item.htm?id=600000002234", 1, 1);
        // get() also waits until the question has really been shown and answered before the row
        // count is read.
        question.get();
        assertEquals(1, panel.resultTable.getRowCount());
    }

    @Test
    void aVerificationPageIsShownAndTheQueryGoesOnOnceItIsPassed() throws Exception {
        // Not logged in: no cookies in the crawler, nor in the web view's store that its
        // connections also read.
        TestSupport.crawler().getConversation().clearContents();
        // The default cookie store is saved here and put back in finally, so later tests still run
        // logged in even if verify fails.
        java.net.CookieHandler webCookies = java.net.CookieHandler.getDefault();
        java.net.CookieHandler.setDefault(null);
        try {
            verify();
        } finally {
            java.net.CookieHandler.setDefault(webCookies);
        }
    }

    /**
     * Wrong code '0' is submitted first to see the error page; the right code is then copied from
     * the page's element with id code.
     */
    void verify() throws Exception {
        SearchTask worker = start("单品查询", "https://detail.tmall.com/item.htm?id=600000004468", 1, 1);
        TestSupport.waitFor(() -> TestSupport.webText("https://s.taobao.com/verify").contains("请输入验证码"));
        TestSupport.onEdt(() -> TestSupport.webView().getEngine().executeScript(
                "document.getElementsByName('code')[0].value='0';document.forms[0].submit();"));
        TestSupport.waitFor(() -> TestSupport.webText("https://s.taobao.com/verify").contains("验证码错误"));
        TestSupport.onEdt(() -> TestSupport.webView().getEngine().executeScript(
                "document.getElementsByName('code')[0].value=document.getElementById('code').textContent;"
                        + "document.forms[0].submit();"));
        TestSupport.waitFor(() -> TestSupport.webText("https://s.taobao.com/verify").contains("验证通过"));
        TestSupport.pressReturn();
        // The program then waits five minutes; each interrupt cuts one minute short.
        TestSupport.waitFor(() -> panel.statusLabel.getText().startsWith("出现了验证码"));
        // Each interrupt cuts one minute off the five-minute wait, so the loop goes on
        // interrupting every 100 ms until the status changes or the task ends.
        while (worker.isAlive() && panel.statusLabel.getText().startsWith("出现了验证码")) {
            worker.interrupt();
            Thread.sleep(100);
        }
        worker.join();
        assertEquals(1, panel.items.size());
        assertEquals(4440, ((ItemBaseInfoBean) panel.items.get(0)).getSales());
        assertEquals("茵曼官方旗舰店", ((ItemBaseInfoBean) panel.items.get(0)).getWangwang());
    }

    @Test
    void segmentationCountsTheHighlightedWordsOfEachTitleAndASecondClickStopsIt() throws Exception {
        query("单品查询", "https://item.taobao.com/item.htm?id=600000002234", 1, 1);
        SegmentationPanel segmentation = frame.segmentationPanel;
        // The task changes both tables on the event thread only.
        AtomicBoolean offEventThread = new AtomicBoolean();
        javax.swing.event.TableModelListener check = e -> offEventThread.compareAndSet(false, !SwingUtilities.isEventDispatchThread());
        segmentation.resultTable.getModel().addTableModelListener(check);
        segmentation.ratioTable.getModel().addTableModelListener(check);
        TestSupport.onEdt(() -> {
            segmentation.toggleSegmentation();
            return null;
        });
        segmentation.segmentTask.join();
        // The listeners are removed on the event thread, where the table models are changed.
        TestSupport.onEdt(() -> {
            segmentation.resultTable.getModel().removeTableModelListener(check);
            segmentation.ratioTable.getModel().removeTableModelListener(check);
            return null;
        });
        assertFalse(offEventThread.get());
        // The highlighted words of the title are joined with a full-width comma.
        assertEquals("长款，2024，碎花，气质，连衣裙", segmentation.resultTable.getValueAt(0, 2));
        assertEquals(5, segmentation.ratioTable.getRowCount());
        assertTrue(TestSupport.column(segmentation.ratioTable, 0).contains("碎花"));
        // With one title, each word appears in 1 title out of 1, giving count 1 and ratio 1.0f.
        assertEquals(1, segmentation.ratioTable.getValueAt(0, 1));
        assertEquals(1.0f, segmentation.ratioTable.getValueAt(0, 2));

        query("单品查询", "https://detail.tmall.com/item.htm?id=600000022340", 1, 1);
        TestSupport.onEdt(() -> {
            segmentation.toggleSegmentation();
            return null;
        });
        segmentation.segmentTask.join();
        // 100%纯棉 stays one word, per cent sign and all.
        assertEquals("宽松，印花，新款，100%纯棉，T恤", TestSupport.onEdt(() -> segmentation.resultTable.getValueAt(0, 2)));

        query("淘宝搜索", "https://s.taobao.com/search?q=收纳盒", 1, 1);
        TestSupport.onEdt(() -> {
            segmentation.toggleSegmentation();
            return null;
        });
        KeywordSplitThread task = segmentation.segmentTask;
        // Waits until the first title has been split, so the stop comes after some rows and before
        // the last.
        TestSupport.waitFor(() -> !"".equals(segmentation.resultTable.getValueAt(0, 2)));
        TestSupport.onEdt(() -> {
            segmentation.toggleSegmentation();
            return null;
        });
        task.join();
        // An empty onEdt call runs after every update the task queued before it ended, so the
        // tables are final when read.
        TestSupport.onEdt(() -> null);
        // Row 7 is still empty, which shows the task stopped before reaching it.
        assertEquals("", segmentation.resultTable.getValueAt(7, 2));
        assertFalse(segmentation.ratioTable.getRowCount() == 0);
        // 收纳盒 is in every title read before the stop.
        int row = TestSupport.column(segmentation.ratioTable, 0).indexOf("收纳盒");
        // The keyword is in every title of this search, so its count must equal the number of rows
        // already split.
        assertEquals(countDone(segmentation), segmentation.ratioTable.getValueAt(row, 1));
    }

    /**
     * Counts the rows whose split-words column (column 2) is no longer empty.
     */
    private static int countDone(SegmentationPanel segmentation) {
        int done = 0;
        for (Object cell : TestSupport.column(segmentation.resultTable, 2)) {
            done += "".equals(cell) ? 0 : 1;
        }
        return done;
    }
}
