/*
 * Runs keyword segmentation in the background for every row of the owner's result table. For each
 * row it gets the item's highlighted title, either cached on the item or looked up through the
 * crawler, and splits it into words. Each word is tallied in the shared keywordCounts map, and the
 * joined words are written to column 2 on the event thread. It pauses two seconds between rows,
 * then queues fillRatioTable and resets the button and status label.
 */
package com.cymevel.frame;

import com.cymevel.bean.ItemBaseInfoBean;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * 计算分词比例线程
 */
final class KeywordSplitThread extends Thread {

    // 结束标志
    boolean stopRequested = false;
    private SegmentationPanel owner;

    public KeywordSplitThread(SegmentationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.startButton.setText("停止分词");
        // The counts are cleared first, so each run tallies only the titles it processes itself.
        owner.keywordCounts.clear();

        // The row count is read again on every pass, so the loop follows the table's current size.
        for (int i = 0; i < owner.resultTable.getRowCount(); i++) {
            ItemBaseInfoBean item = (ItemBaseInfoBean) owner.resultTable.getValueAt(i, 0);
            // 显示关键词
            owner.statusLabel.setText("正在分词：" + item.getTitle());

            String keywords = "";
            String[] keywordArray = {};
            if (item.getKeyWordTitle() != null) {
                keywordArray = splitKeywords(item.getKeyWordTitle());
            } else {
                // 查询带高亮的标题
                String keywordTitle = owner.crawler.findTitleByRawTitle(item.getTitle());
                if (keywordTitle != null) {
                    // Storing the highlighted title on the item skips the title search on the next
                    // run.
                    item.setKeyWordTitle(keywordTitle);
                    // 拆分
                    keywordArray = splitKeywords(keywordTitle);
                }
            }

            for (String str : keywordArray) {
                keywords += str + "，";
                // A word seen for the first time starts at 1, and later sightings add 1; a word
                // found in three titles ends at 3.
                int kc = 1;
                if (owner.keywordCounts.containsKey(str)) {
                    kc = (Integer) owner.keywordCounts.get(str);
                    kc++;
                }
                // 次数累加
                owner.keywordCounts.put(str, kc);
            }

            // 去除最后"，"
            if (keywords.length() > 1) {
                // This removes the trailing "，": ["a","b"] gives "a，b，" and then "a，b", and an
                // empty word list leaves "".
                keywords = keywords.substring(0, keywords.length() - 1);
            }
            // These copies are effectively final, so the lambda can capture them.
            String rowKeywords = keywords;
            int row = i;
            // The table is changed on the event thread only.
            SwingUtilities.invokeLater(() -> owner.resultTable.setValueAt(rowKeywords, row, 2));
            // The stop flag is checked only after the current row's cells are queued. A stop
            // request therefore finishes that row and skips the pause.
            if (stopRequested) {
                break;
            }

            try {
                sleep(2000L);
            } catch (InterruptedException exception) {
                // An interrupt is logged, and the loop moves on to the next row.
                Logger.getLogger(SegmentationPanel.class.getName()).log(Level.SEVERE, null, exception);
            }
        }
        // invokeLater runs tasks in order, so fillRatioTable runs after every queued cell update.
        SwingUtilities.invokeLater(owner::fillRatioTable);
        owner.startButton.setText("开始分词");
        stopRequested = true;
        owner.statusLabel.setText("就绪");
    }

    /**
     * 方法说明：把带高亮的字符串拆为词
     * 
     * @param str 关键词
     * @return 结果词
     */
    private static String[] splitKeywords(String str) {
        // 去掉 关键词 前部高亮标签
        str = str.replaceAll("<span class=H>", "");
        // Opening tags are removed and the text is split on closing tags, so "<span
        // class=H>red</span> dress" gives ["red", " dress"]. Any text after the last closing tag
        // becomes a word of its own, and String.split drops trailing empty strings.
        return str.split("</span>");
    }

    private void requestStop() {
        stopRequested = true;
    }
}
