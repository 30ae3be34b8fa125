/*
 * Builds a Swing panel for splitting item titles into keywords. loadItems fills the upper table
 * with one row per item, the start label launches or stops a KeywordSplitThread, and
 * fillRatioTable turns the keywordCounts map into the lower keyword-share table. The worker,
 * listeners, renderers and table models are all constructed with this panel, so its
 * package-private fields (tables, labels, keywordCounts, segmentTask) are open to them as shared
 * state. initComponents must run before setupRenderers, because the tables and their column models
 * only exist afterwards. Both export methods copy a table's model values into row lists and hand
 * them to ExcelOperator under one sheet title.
 */
package com.cymevel.frame;

import com.bygf.io.ExcelOperator;
import com.cymevel.bean.ItemBaseInfoBean;
import com.cymevel.data.ItemCrawler;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyTable;
import com.toolbox.common.Utils;

import java.awt.Cursor;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

public class SegmentationPanel extends JPanel {
    private List beanList;
    ItemCrawler crawler = ItemCrawler.getInstance( null);
    /**
     * Worker started by toggleSegmentation; its stop branch sets the worker's stopRequested flag
     * and drops this reference, which is the only place in this class that clears it.
     */
    KeywordSplitThread segmentTask;
    /**
     * Keyword to occurrence count, read by fillRatioTable, which casts each key to String and each
     * value to Integer, so entries of other types fail there with ClassCastException. As a HashMap
     * it hands back keys in hash order, so ratio rows are not sorted by count.
     */
    Map keywordCounts = new HashMap<>();
    private JLabel exportRatioButton;
    private JLabel exportResultButton;
    private JLabel titleLabel;
    private JLabel ratioTitleLabel;
    private JPanel topPanel;
    private JPanel bottomPanel;
    private JScrollPane resultScrollPane;
    private JScrollPane ratioScrollPane;
    private JSeparator separator;
    /**
     * These tables and labels are not private, so classes in the package that receive this panel
     * can reach them.
     */
    JTable ratioTable;
    JLabel startButton;
    JLabel statusLabel;
    JTable resultTable;

    /**
     * Order matters: setupRenderers reads column counts from the models installed in
     * initComponents, and before that call resultTable and ratioTable are still null.
     */
    public SegmentationPanel() {
        initComponents();
        setupRenderers();
    }
    
    /**
     * Sets a renderer on every column rather than by value type, so each column gets it whatever
     * class its model reports; each column gets its own renderer instance, given this panel.
     */
    private void setupRenderers() {
        // 为分词结果表格的所有列设置渲染器
        for (int i = 0; i < resultTable.getColumnCount(); i++) {
            resultTable.getColumnModel().getColumn(i).setCellRenderer(new TextCellRenderer(this));
        }
        // 为关键词占比表格的所有列设置渲染器
        for (int i = 0; i < ratioTable.getColumnCount(); i++) {
            ratioTable.getColumnModel().getColumn(i).setCellRenderer(new PercentCellRenderer(this));
        }
    }

    /**
     * Replaces rather than appends: the model is cleared first, then each element becomes a row of
     * the bean itself in hidden column 0, its title, and a blank segmentation cell. Every element
     * must be an ItemBaseInfoBean or the cast throws part-way, leaving the rows added so far; a
     * null list throws only after the table has been cleared.
     */
    public final void loadItems(List list) {
        DefaultTableModel model = (DefaultTableModel) resultTable.getModel();
        model.setRowCount(0); // 清空表格中已有的内容
        Iterator iterate = list.iterator();
        while (iterate.hasNext()) {
            ItemBaseInfoBean bean = (ItemBaseInfoBean) iterate.next();
            Vector vector = new Vector();
            vector.add(bean);
            vector.add(bean.getTitle());
            vector.add("");
            // 逐个添加记录
            model.addRow(vector);
        }
    }
    
    /**
     * Rebuilds the lower table from keywordCounts: each row holds the keyword, its count and the
     * count divided by the number of rows in resultTable, so the share is per loaded title. For
     * example 3 occurrences over 12 titles gives 3 / 12.0f = 0.25. The float cast keeps this from
     * being integer division, which would give 0; with an empty result table, float division gives
     * Infinity, or NaN for a zero count, instead of throwing.
     */
    void fillRatioTable() {
        DefaultTableModel model = (DefaultTableModel) ratioTable.getModel();
        model.setRowCount(0); // 清空表格中已有的内容
        Set keySet = keywordCounts.keySet();
        Iterator iter = keySet.iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            int value = (Integer) keywordCounts.get(key);
            Vector<Object> vector = new Vector<>();
            // 逐个添加记录
            vector.add(key);
            vector.add(value);
            vector.add(value / (float)resultTable.getRowCount());
            model.addRow(vector);
        }
    }
    
    /**
     * Creates the widgets and lays them out. A top panel holds a title, start and export labels
     * above the result table. A bottom panel holds its own title and export label above the ratio
     * table. The two panels sit side by side, with a separator and the status label below them.
     */
    private void initComponents() {
        separator = new JSeparator();
        statusLabel = new JLabel();
        topPanel = new JPanel();
        resultScrollPane = new JScrollPane();
        resultTable = new MyTable();
        titleLabel = new JLabel();
        startButton = new MyButtonLabel();
        exportResultButton = new MyButtonLabel();
        bottomPanel = new JPanel();
        ratioScrollPane = new JScrollPane();
        ratioTable = new MyTable();
        ratioTitleLabel = new JLabel();
        exportRatioButton = new MyButtonLabel();

        separator.setBackground(new java.awt.Color(105, 117, 128));
        separator.setForeground(new java.awt.Color(105, 117, 128));

        statusLabel.setFont(new java.awt.Font("微软雅黑", 0, 12));
        statusLabel.setForeground(new java.awt.Color(255, 255, 255));
        statusLabel.setText("就绪");

        topPanel.setBackground(new java.awt.Color(28, 40, 51));

        resultTable.setBackground(Utils.panelBackGroundColor);
        // Column 0 carries the bean object itself; its width is pinned to zero below, so the bean
        // stays in the model for lookup by row but is never visible.
        resultTable.setModel(new ThreeColumnTableModel(this,
                new Object[][]{},
                new String[]{
                        "bean", "宝贝标题", "分词结果"
                }
        ));
        resultTable.setFillsViewportHeight(true);
        resultTable.setRowHeight(25);
        // Reordering is off, so view column indexes match model indexes; the hidden column and the
        // export loops depend on column 0 always being the bean column.
        resultTable.getTableHeader().setReorderingAllowed(false);
        resultScrollPane.setViewportView(resultTable);
        // The guard only skips the width pinning if the model has no columns; with the
        // three-column model set above it always runs.
        if (resultTable.getColumnModel().getColumnCount() > 0) {
            resultTable.getColumnModel().getColumn(0).setMinWidth(0);
            resultTable.getColumnModel().getColumn(0).setPreferredWidth(0);
            resultTable.getColumnModel().getColumn(0).setMaxWidth(0);
        }

        titleLabel.setFont(new java.awt.Font("微软雅黑", 0, 14));
        titleLabel.setForeground(new java.awt.Color(255, 255, 255));
        titleLabel.setText("智能分词");

        startButton.setBackground(new java.awt.Color(237, 85, 101));
        startButton.setFont(new java.awt.Font("微软雅黑", Font.BOLD, 14));
        startButton.setForeground(new java.awt.Color(255, 255, 255));
        startButton.setHorizontalAlignment(SwingConstants.CENTER);
        startButton.setText("开始分词");
        startButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        startButton.setOpaque(true);
        // The start label is a JLabel, so clicks arrive through a mouse listener rather than an
        // action listener.
        startButton.addMouseListener(new SegmentButtonListener(this));

        exportResultButton.setBackground(new java.awt.Color(160, 212, 104));
        exportResultButton.setFont(new java.awt.Font("微软雅黑", Font.BOLD, 14));
        exportResultButton.setForeground(new java.awt.Color(255, 255, 255));
        exportResultButton.setHorizontalAlignment(SwingConstants.CENTER);
        exportResultButton.setText("导出分词结果");
        exportResultButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        exportResultButton.setOpaque(true);
        exportResultButton.addMouseListener(new ResultExportListener(this));

        GroupLayout topPanelLayout = new GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        topPanelLayout.setHorizontalGroup(
                topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(topPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(titleLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(startButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(exportResultButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
                        .addComponent(resultScrollPane, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
        );
        topPanelLayout.setVerticalGroup(
                topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, topPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(titleLabel)
                                        .addComponent(startButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(exportResultButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(resultScrollPane, GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE))
        );

        bottomPanel.setBackground(new java.awt.Color(28, 40, 51));

        ratioTable.setBackground(Utils.panelBackGroundColor);
        ratioTable.setModel(new KeywordTypedTableModel(this,
                new Object[][]{},
                new String[]{
                        "关键词", "出现次数", "占比"
                }
        ));
        ratioTable.setFillsViewportHeight(true);
        ratioTable.setRowHeight(25);
        ratioTable.getTableHeader().setReorderingAllowed(false);
        ratioScrollPane.setViewportView(ratioTable);

        ratioTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 14));
        ratioTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        ratioTitleLabel.setText("关键词占比");

        exportRatioButton.setBackground(new java.awt.Color(160, 212, 104));
        exportRatioButton.setFont(new java.awt.Font("微软雅黑", Font.BOLD, 14));
        exportRatioButton.setForeground(new java.awt.Color(255, 255, 255));
        exportRatioButton.setHorizontalAlignment(SwingConstants.CENTER);
        exportRatioButton.setText("导出占比结果");
        exportRatioButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        exportRatioButton.setOpaque(true);
        exportRatioButton.addMouseListener(new RatioExportListener(this));

        GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
                bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(bottomPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(ratioTitleLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 66, Short.MAX_VALUE)
                                .addComponent(exportRatioButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
                        .addComponent(ratioScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        bottomPanelLayout.setVerticalGroup(
                bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, bottomPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ratioTitleLabel)
                                        .addComponent(exportRatioButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ratioScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(separator)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(bottomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(bottomPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                                .addGap(3, 3, 3)
                                .addComponent(statusLabel))
        );

        setBackground(Utils.panelBackGroundColor);
    }

    /**
     * One label both starts and stops. If a worker exists and has not already been asked to stop,
     * only its stopRequested flag is set; the thread is not interrupted, and the reference is
     * dropped at once. A second click then falls through to the start branch even while the old
     * thread may still be finishing.
     */
    void toggleSegmentation() {
        if (segmentTask != null && ! segmentTask.stopRequested) {
            // 正在运行中，则停止之
            segmentTask.stopRequested = true;
            segmentTask = null;
            return;
        }

        // Starting depends on the label reading exactly 开始分词; any other text makes the click do
        // nothing. An empty result table also does nothing, so no worker is created without rows
        // to process.
        if (startButton.getText().equals("开始分词")){
            int rowCount = resultTable.getRowCount();
            if (rowCount == 0){
                return;
            }
            segmentTask = new KeywordSplitThread(this);
            segmentTask.start();
        }
    }

    /**
     * Writes the visible result columns to an Excel file chosen by the user. An empty table only
     * shows a message; cancelling the dialog returns without writing.
     */
    void exportResults() {
        int rowCount = resultTable.getRowCount();
        if (rowCount == 0){
            Utils.ShowInformation("表格中没有数据，不能进行导出！");
        } else {
            // 选择导出路径
            JFileChooser fileSaver = new JFileChooser();
            // Removing the accept-all filter leaves the Excel filter as the only choice in the
            // dialog.
            fileSaver.removeChoosableFileFilter(fileSaver.getAcceptAllFileFilter());
            FileFilter filter = new FileNameExtensionFilter("Excel文件", "xls", "xlsx");
            fileSaver.setFileFilter(filter);
            int ret = fileSaver.showSaveDialog(this);
            if (ret != JFileChooser.APPROVE_OPTION) { //未选择保存则返回
                return;
            }
            String savePath = fileSaver.getSelectedFile().getPath();
            // Any name not ending in .xls gets .xls appended, so a chosen name "report" is saved
            // as "report.xls".
            if (! savePath.endsWith(".xls")) {
                savePath += ".xls";
            }
            List<List<Object>> content = new ArrayList<>();
            List<Object> row = new ArrayList<>();
            //先找到对应的表头
            for (int i = 1; i < resultTable.getColumnCount(); i++) {
                row.add(resultTable.getColumnName(i));
            }
            content.add(row);
            for (int i = 0; i < resultTable.getRowCount(); i++) {
                row = new ArrayList<>();
                for (int j = 1; j < resultTable.getColumnCount(); j++) {
                    row.add(resultTable.getValueAt(i, j));
                }
                content.add(row);
            }
            // The sheet name used as the map key and the entry in titles are the same string, so
            // ExcelOperator can match them; whatever message exportOut returns is shown to the
            // user.
            Map<String, List<List<Object>>> exportedInfo = new HashMap<>();
            exportedInfo.put("智能分词结果", content);
            List<String> titles = new ArrayList<>();
            titles.add("智能分词结果");
            ExcelOperator exportTask = new ExcelOperator(savePath);
            String results = exportTask.exportOut(exportedInfo, titles);
            Utils.ShowInformation(results);
        }
    }

    /**
     * Same flow as exportResults, but for the ratio table, which has no hidden column, so every
     * column from index 0 is written.
     */
    void exportRatios() {
        int rowCount = ratioTable.getRowCount();
        if (rowCount == 0){
            Utils.ShowInformation("表格中没有数据，不能进行导出！");
        } else {
            // 选择导出路径
            JFileChooser fileSaver = new JFileChooser();
            fileSaver.removeChoosableFileFilter(fileSaver.getAcceptAllFileFilter());
            FileFilter filter = new FileNameExtensionFilter("Excel文件", "xls", "xlsx");
            fileSaver.setFileFilter(filter);
            int ret = fileSaver.showSaveDialog(this);
            if (ret != JFileChooser.APPROVE_OPTION) { //未选择保存则返回
                return;
            }
            String savePath = fileSaver.getSelectedFile().getPath();
            if (! savePath.endsWith(".xls")) {
                savePath += ".xls";
            }
            List<List<Object>> content = new ArrayList<>();
            List<Object> row = new ArrayList<>();
            //先找到对应的表头
            for (int i = 0; i < ratioTable.getColumnCount(); i++) {
                row.add(ratioTable.getColumnName(i));
            }
            content.add(row);
            for (int i = 0; i < ratioTable.getRowCount(); i++) {
                row = new ArrayList<>();
                for (int j = 0; j < ratioTable.getColumnCount(); j++) {
                    // getValueAt returns model values, not renderer output, so the share column is
                    // written as the stored Float, such as 0.25, however the table displays it.
                    row.add(ratioTable.getValueAt(i, j));
                }
                content.add(row);
            }
            Map<String, List<List<Object>>> exportedInfo = new HashMap<>();
            // A sheet title of its own keeps this export apart from the result export's sheet; key
            // and title list again match.
            exportedInfo.put("智能分词-关键词占比", content);
            List<String> titles = new ArrayList<>();
            titles.add("智能分词-关键词占比");
            ExcelOperator exportTask = new ExcelOperator(savePath);
            String results = exportTask.exportOut(exportedInfo, titles);
            Utils.ShowInformation(results);
        }
    }

}
