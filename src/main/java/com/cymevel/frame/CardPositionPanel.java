/*
 * Builds a Swing panel that sorts listed items by the weekday and time of day at which they end.
 * The table shows one row per time slot of a day, one column per weekday, and a total. loadItems
 * groups the incoming beans into weekGroupMap by their end-week value and then calls refreshTable,
 * which rebuilds every row from that map, the selected slot length, the selected view mode and the
 * stored threshold values. Each radio button's listener re-runs refreshTable when its button
 * becomes selected, and onApply stores threshold and thresholdPercent from the undecorated
 * parameter dialog. export copies the visible table, header row first, into one Excel sheet.
 */
package com.cymevel.frame;

import com.bygf.io.ExcelOperator;
import com.bygf.swing.dialog.DialogUtils;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyPanel;
import com.toolbox.common.MyTable;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

/**
 * 宝贝卡位分析面板。
 * 
 * <p>
 * 功能说明：
 * <li>支持按成交件数、价格、下架数量三个维度展示卡位分析</li>
 * <li>支持按不同时间区间（60/30/15/10分钟）进行统计</li>
 * <li>支持卡位阈值设置，标注安全/注意/危险状态</li>
 * <li>支持将统计表导出为 Excel 文件</li>
 * </p>
 */
public final class CardPositionPanel extends javax.swing.JPanel  {
 


    private java.util.List items = new java.util.ArrayList();
    /**
     * Maps an end-week value to the list of item beans that share it. refreshTable looks it up by
     * table header text, so only keys equal to a weekday header such as "周一" ever reach the table.
     * Filled by loadItems and cleared at the start of each load.
     */
    private java.util.Map weekGroupMap = new HashMap();

    /**
     * Sales threshold used by refreshTable, where 0 turns colour bands off entirely. It stays 0
     * until onApply succeeds, even though the dialog field starts with the text "500".
     */
    int threshold = 0;
  /**
   * Percentage above threshold at which a cell moves from the orange band to the red band. For
   * example, 10 with a threshold of 500 puts the red boundary at 550. Set only by onApply.
   */
  int thresholdPercent = 0;
  private JLabel exportButton;
  private JLabel timeRangeLabel;
  private JLabel safeLabel;
  private JLabel warningLabel;
  private JLabel dangerLabel;
  private JLabel viewModeLabel;
  private JLabel mySalesLabel;
  private JLabel thresholdLabel;
  private JLabel exceedLabel;
  private JLabel percentLabel;
  private JPanel optionsPanel;
  private JPanel dialogContentPanel;
  private JScrollPane tableScrollPane;
  private JSeparator separator;
  private JRadioButton radio10Min;
  private JRadioButton radio15Min;
  private JRadioButton radio30Min;
  private JRadioButton radio60Min;
  private javax.swing.ButtonGroup viewModeGroup;
  private JRadioButton radioDelistCount;
  private JRadioButton radioPrice;
  private JRadioButton radioSales;
  /**
   * Dialog input parsed by onApply into threshold; its text alone has no effect on the table.
   */
  javax.swing.JTextField thresholdField;
  /**
   * Undecorated dialog built in initComponents that holds the threshold inputs and the colour
   * legend. onStatistics hands it to DialogUtils.CenterDialog, and onApply disposes it only after
   * a successful apply.
   */
  javax.swing.JDialog paramDialog;
  private JPanel dialogPanel;
  private JLabel applyButton;
  private JLabel statisticsButton;
  /**
   * Nine columns in a fixed order: slot label, seven weekday columns whose header text also serves
   * as the lookup key into weekGroupMap, and a total. refreshTable and export both depend on this
   * order.
   */
  javax.swing.JTable table;
  private ButtonGroup intervalGroup;
  /**
   * Dialog input parsed by onApply into thresholdPercent; like thresholdField, it is read only
   * when Apply is pressed.
   */
  JTextField percentField;
  /**
   * 创建卡位分析面板并初始化界面。
   */
  public CardPositionPanel() {
    // Must run first, because both the background setting and initRenderers need the components
    // and the table model it creates.
    initComponents();

    this.setBackground(com.toolbox.common.Utils.panelBackGroundColor);
    // Installed after the model exists so that every one of the nine columns gets its own
    // KeywordColorCellRenderer bound to this panel.
    this.initRenderers();
}//结束构造方法

  /**
   * 设置表格单元格渲染器。
   */
  private void initRenderers() {
    // Walks the column model as initComponents built it. A column added later would not get this
    // renderer unless the loop ran again.
    for(int i=0;i<this.table.getColumnCount();i++){
      this.table.getColumnModel().getColumn(i).setCellRenderer(new KeywordColorCellRenderer(this));
    }
}//结束方法

    /**
     * 加载商品基础信息并构建卡位统计分组数据。
     *
     * @param _items 商品基础信息列表
     */
    public final void loadItems(java.util.List _items) {
        // Clearing first makes each call replace the previous grouping. Loading the same list
        // twice gives the same map, not doubled entries.
        weekGroupMap.clear();
        // Each element is cast to ItemBaseInfoBean, so a list holding any other type throws
        // ClassCastException part-way through, after the map has already been cleared.
        for (java.util.Iterator it = _items.iterator(); it.hasNext();) {
            com.cymevel.bean.ItemBaseInfoBean bean = (com.cymevel.bean.ItemBaseInfoBean) it.next();
            java.util.List item_week_list = new java.util.ArrayList();
            // Beans are grouped by their end-week value.
            if (weekGroupMap.containsKey(bean.getEndWeek())) {
                // Reuses the existing list for this end-week value so that beans sharing it pile
                // up in one list. The fresh list created just above is then discarded.
                item_week_list = (java.util.List) weekGroupMap.get(bean.getEndWeek());
            }//结束判断
            item_week_list.add(bean);
            // Storing an already-present list again is harmless, because it is the same list
            // object.
            weekGroupMap.put(bean.getEndWeek(), item_week_list);
        }
        // Rebuilds the table from the new map at once, using the current radio selections and
        // threshold values.
        this.refreshTable();
    }

    /**
     * 重新计算并刷新卡位统计表格。
     */
   final void refreshTable() {
     // Drops all rows and rebuilds them from scratch, so each refresh reflects weekGroupMap, slot
     // length, view mode and threshold together.
     DefaultTableModel model = (DefaultTableModel) table.getModel();
     model.setRowCount(0);
     SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");

     DecimalFormat format2 = new DecimalFormat("#.##");

     // The cursor starts at today's midnight. Only its hour and minute are compared with items;
     // the date part merely drives the label strings.
     java.util.Date beginDate = new Date();
     Calendar beginCalendar = Calendar.getInstance();
     beginCalendar.setTime(beginDate);
     beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
     beginCalendar.set(Calendar.MINUTE, 0);
     beginCalendar.set(Calendar.SECOND, 0);
     beginCalendar.set(Calendar.MILLISECOND, 0);
     // Falls back to 10 minutes if no interval button is selected. With the default selection, 60
     // minutes is used.
     int interval_minutes = 10;
     if (this.radio60Min.isSelected()) {
       interval_minutes = 60;
     } else if (this.radio30Min.isSelected()) {
       interval_minutes = 30;
     } else if (this.radio15Min.isSelected()) {
       interval_minutes = 15;
     } else if (this.radio10Min.isSelected()) {
       interval_minutes = 10;
     }//结束判断
     // Falls back to "sales" if no view button is selected, which also matches the default
     // selection made in initComponents.
     String view_mode = "sales";
     if (this.radioSales.isSelected()) {
       view_mode = "sales";
     } else if (this.radioPrice.isSelected()) {
       view_mode = "price";
     } else if (this.radioDelistCount.isSelected()) {
       view_mode = "endCount";
     }//结束判断

     // Number of rows is 1440 divided by the slot length: 24 for 60 minutes, 48 for 30, 96 for 15
     // and 144 for 10. All four lengths divide an hour evenly, so no slot spans two hours.
     int intervalCount = 24 * 60 / interval_minutes;

     for (int i = 0; i < intervalCount; i++) {
       int begin_hour = beginCalendar.get(Calendar.HOUR_OF_DAY);
       int begin_minute = beginCalendar.get(Calendar.MINUTE);
       String begin = df.format(beginCalendar.getTime());

       // Moves the cursor to the last second of the slot. For a 15-minute slot starting at
       // 08:15:00, adding 899 seconds gives 08:29:59. The label and the end bounds are therefore
       // inclusive and never overlap the next slot.
       beginCalendar.add(Calendar.SECOND, interval_minutes * 60 - 1);
       int end_hour = beginCalendar.get(Calendar.HOUR_OF_DAY);
       int end_minute = beginCalendar.get(Calendar.MINUTE);
       String end = df.format(beginCalendar.getTime());
       // The extra second lands exactly on the next slot start, 08:30:00 in that example, which
       // keeps the cursor aligned across all iterations.
       beginCalendar.add(Calendar.SECOND, 1);

       Vector row = new Vector();
       row.add(begin + "-" + end);
       double total = 0;
       // Only columns 1 to 7 are filled here. Column 0 already holds the label, and column 8 gets
       // the total after this loop.
       for (int j = 1; j <= 7; j++) {
         // The header text of the column is used directly as the map key, so renaming a header
         // detaches that weekday from its data.
         String week_day = table.getColumnName(j);//星期
         if (this.weekGroupMap.containsKey(week_day)) {
           java.util.List week_items = (java.util.List)weekGroupMap.get(week_day);
           int user_sales = 0;
           double price = 0;
           int delist_count = 0;
           for (java.util.Iterator it = week_items.iterator();
                it.hasNext(); ) {
             com.cymevel.bean.ItemBaseInfoBean bean = (com.cymevel.bean.ItemBaseInfoBean) it.
               next();


             java.util.Date end_date = new java.util.Date(bean.getEndTime());
             Calendar item_calendar = Calendar.getInstance();
             item_calendar.setTime(end_date);
             int item_hour = item_calendar.get(java.util.Calendar.HOUR_OF_DAY);
             int item_minute = item_calendar.get(java.util.Calendar.MINUTE);
             // An item matches when the hour and the minute of its end time both fall inside the
             // slot's inclusive bounds; seconds are ignored. For slot 08:15:00-08:29:59, an item
             // ending at 08:20:40 has hour 8 in [8,8] and minute 20 in [15,29], so it counts. An
             // item ending at 08:30:00 falls into the next slot.
             if (item_hour >= begin_hour && item_hour <= end_hour) {
               if (item_minute >= begin_minute && item_minute <= end_minute) {
                 // Every matching item adds one, so this column shows how many items end within
                 // the slot on that weekday.
                 delist_count = delist_count + 1;

                 // Keeps the largest sales value among matching items. Zero means nothing has been
                 // taken yet, so a zero is simply replaced by the next bean's value.
                 if (user_sales == 0) {
                   user_sales = bean.getSales();
                 } else {
                   user_sales = user_sales < bean.getSales() ?
                              bean.getSales() : user_sales;
                 }//结束判断
                 // Keeps the lowest new price among matching items. A running value of 0 counts as
                 // unset, so whenever it is 0 the next bean's price is taken as it is.
                 if(price==0){
                   price = bean.getPriceNew();
                 }else{
                   price = price>bean.getPriceNew()?bean.getPriceNew():price;
                 }

               }//结束判断
             }//结束判断
           }//结束循环
           // rowPosition is the value the chosen mode displays: maximum sales, minimum price, or
           // item count. total receives the sales figure in both the sales and price modes, and
           // the count in end-count mode.
           double rowPosition = 0;
           String decoratePosition = "";
           if (view_mode.equals("sales")) {
             rowPosition = user_sales;
             total = total + user_sales;
           } else if (view_mode.equals("price")) {
             rowPosition = price;
             total = total + user_sales;
           } else if (view_mode.equals("endCount")) {
             rowPosition = delist_count;
             total = total + delist_count;
           }//结束判断
           // The colour band is chosen from the slot's maximum sales, whatever mode is displayed.
           // With threshold 500 and percent 10, sales of 600 exceed 550 and get "red", 520 exceeds
           // only 500 and gets "orange", and 500 or less gets "green". The band word is appended
           // straight after the number, as in "600red".
           if(this.threshold!=0){
               if(user_sales>threshold*(1.0+this.thresholdPercent/100.0)){
                   // In every branch a zero rowPosition produces an empty cell, so slots with no
                   // matching items stay blank instead of showing 0.
                   decoratePosition = rowPosition!=0?format2.format(rowPosition)+"red":"";
               }else if(user_sales>threshold){
                   decoratePosition = rowPosition!=0?format2.format(rowPosition)+"orange":"";
               }else{
                   decoratePosition = rowPosition!=0?format2.format(rowPosition)+"green":"";
               }//结束判断
           }else {
               // With no threshold set, the cell holds only the number, with at most two decimals,
               // such as "12.5" or "3".
               decoratePosition = rowPosition!=0?format2.format(rowPosition):"";
           }//结束判断
           row.add(decoratePosition);
         } else {
           // A weekday with no entry in the map gets an empty cell and adds nothing to total.
           row.add("");
         }
       }//结束for循环
       // The total is the row's sum over the seven weekdays, formatted the same way. It is always
       // written, so an empty row shows "0".
       row.add(format2.format(total));
       model.addRow(row);
     }//结束for循环
}//结束方法



 /**
  * 响应 60 分钟时间区间切换。
  */
 void onRadio60Changed(ItemEvent e) { //GEN-FIRST:event_onRadio60Changed
   // A button group fires DESELECTED for the old button and SELECTED for the new one. Acting only
   // on SELECTED keeps each switch to a single refresh.
   if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
       this.refreshTable();
   }//结束判断

 }//结束方法

  /**
   * 响应成交件数视图切换。
   */
  void onSalesChanged(ItemEvent e) { //GEN-FIRST:event_onSalesChanged
    // refreshTable reads the mode from the buttons themselves, not from the event, so this only
    // has to trigger the rebuild.
    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
        this.refreshTable();
    }//结束判断
  }//结束方法

  /**
   * 响应 30 分钟时间区间切换。
   */
  void onRadio30Changed(ItemEvent e) { //GEN-FIRST:event_onRadio30Changed
    // The 30-minute length comes from radio30Min.isSelected inside refreshTable; the event is used
    // only to decide whether to refresh.
    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
        this.refreshTable();
    }//结束判断
  }//结束方法

  /**
   * 响应 15 分钟时间区间切换。
   */
  void onRadio15Changed(ItemEvent e) { //GEN-FIRST:event_onRadio15Changed
    // The same SELECTED filter applies here, so leaving the 15-minute option does not cause a
    // second rebuild.
    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
        this.refreshTable();
    }//结束判断
  }//结束方法

  /**
   * 响应 10 分钟时间区间切换。
   */
  void onRadio10Changed(ItemEvent e) { //GEN-FIRST:event_onRadio10Changed
    // Selecting 10 minutes yields 144 rows, the largest table this panel builds.
    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
        this.refreshTable();
    }//结束判断
  }//结束方法

  /**
   * 响应价格视图切换。
   */
  void onPriceChanged(ItemEvent e) { //GEN-FIRST:event_onPriceChanged
    // Switching to price changes the displayed values and the threshold colours still follow
    // sales. The weekday groups stay untouched.
    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
        this.refreshTable();
    }//结束判断
  }//结束方法

  /**
   * 响应下架数量视图切换。
   */
  void onDelistChanged(ItemEvent e) { //GEN-FIRST:event_onDelistChanged
    // Switching to the delist count makes cells and totals count matching items per slot.
    if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
        this.refreshTable();
    }//结束判断
  }//结束方法

  /**
   * 弹出卡位统计参数设置对话框。
   */
  void onStatistics(MouseEvent e) { //GEN-FIRST:event_onStatistics
      // Only passes the dialog on. Its fields keep whatever was typed last, and the table is
      // unchanged until Apply is pressed.
      DialogUtils.CenterDialog(paramDialog);
  }//结束方法

  /**
   * 应用当前卡位统计参数并刷新表格。
   */
  void onApply(MouseEvent e) { //GEN-FIRST:event_onApply
      // Both fields are trimmed and parsed as integers, and negative numbers are accepted. Empty
      // or non-numeric text throws; that exception, like any thrown by refreshTable, is caught
      // below and reported as invalid parameters.
      try{
        threshold = Integer.parseInt(thresholdField.getText().trim());
        // threshold has already been stored when this parse runs. A bad percent value leaves the
        // new threshold in place without a refresh.
        thresholdPercent = Integer.parseInt(percentField.getText().trim());
        this.refreshTable();
        // Runs only after both parses and the refresh succeed, so any failure leaves the dialog
        // open for correction.
        paramDialog.dispose();
      }catch(Exception ex){
          Utils.ShowInformation("参数不合法！");
      }

  }//结束方法

  /**
   * 执行卡位统计数据导出。
   */
  void export(MouseEvent e) { //GEN-FIRST:event_export

      // The table has no rows until refreshTable has run once, through loadItems, a mode switch or
      // Apply, because the constructor never calls it.
      if (this.table.getRowCount() == 0) {//表格为空，不允许导出
          Utils.ShowInformation("表格中没有数据，不能进行导出！");
          return;
      }//结束if语句

      JFileChooser fc = new JFileChooser();
      // Removing the accept-all filter leaves only the Excel filter, so the chooser lists just
      // .xls and .xlsx files.
      fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());       
      fc.setFileFilter(new FileNameExtensionFilter("Excel文件", "xls",
              "xlsx"));

      // Cancelling or an error in the chooser returns without writing anything.
      if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
          return;
      }//结束判断

      String file = fc.getSelectedFile().getPath();
      // Any path not ending in ".xls" gets ".xls" appended. For example, "report" becomes
      // "report.xls" and "report.xlsx" becomes "report.xlsx.xls".
      if (!file.endsWith(".xls")) {
          file = file + ".xls";
      }//结束if语句

      // tableData is a list of rows, each a list of cell values. The header row goes in first so
      // that the sheet starts with the column names.
      List tableData = new ArrayList();
      List headerData = new ArrayList();
      for (int i = 0; i < this.table.getColumnCount(); i++) {
          headerData.add(this.table.getColumnName(i));
      }//结束for循环

      tableData.add(headerData);

      for (int i = 0; i < this.table.getRowCount(); i++) {
          List rowObjects = new ArrayList();
          for (int j = 0; j < this.table.getColumnCount(); j++) {
              // Cells are copied as the table holds them, including band suffixes such as "600red"
              // and empty strings for blank slots.
              rowObjects.add(this.table.getValueAt(i, j));
          }//结束for循环
          tableData.add(rowObjects);
      }//结束for循环

      // The map key and the single sheetNames entry are the same string, which is what ties this
      // data to the one sheet written.
      Map rowListMap = new HashMap();
      rowListMap.put("销售卡位分析", tableData);

      List sheetNames = new ArrayList();
      sheetNames.add("销售卡位分析");

      ExcelOperator excelOperator = new ExcelOperator(file);
      // Whatever string exportOut returns is shown to the user as it is.
      String value = excelOperator.exportOut(rowListMap, sheetNames);
      Utils.ShowInformation(value);

  }//结束方法



 /**
  * 构建卡位分析面板的 Swing 组件布局。
  */
 private void initComponents() {//GEN-BEGIN:initComponents
   // Each group makes its buttons mutually exclusive: intervalGroup for slot length and
   // viewModeGroup for what the cells display.
   intervalGroup = new javax.swing.ButtonGroup();
   viewModeGroup = new javax.swing.ButtonGroup();
   paramDialog = new javax.swing.JDialog();
   dialogPanel = new MyPanel(paramDialog, "宝贝卡位参数");
   dialogContentPanel = new javax.swing.JPanel();
   mySalesLabel = new javax.swing.JLabel();
   thresholdField = new javax.swing.JTextField();
   thresholdLabel = new javax.swing.JLabel();
   percentField = new javax.swing.JTextField();
   exceedLabel = new javax.swing.JLabel();
   percentLabel = new javax.swing.JLabel();
   safeLabel = new javax.swing.JLabel();
   warningLabel = new javax.swing.JLabel();
   dangerLabel = new javax.swing.JLabel();
   applyButton = new MyButtonLabel();
   optionsPanel = new javax.swing.JPanel();
   timeRangeLabel = new javax.swing.JLabel();
   viewModeLabel = new javax.swing.JLabel();
   radio60Min = new javax.swing.JRadioButton();
   radioSales = new javax.swing.JRadioButton();
   radio30Min = new javax.swing.JRadioButton();
   radio15Min = new javax.swing.JRadioButton();
   radio10Min = new javax.swing.JRadioButton();
   radioPrice = new javax.swing.JRadioButton();
   radioDelistCount = new javax.swing.JRadioButton();
   exportButton = new MyButtonLabel();
   statisticsButton = new MyButtonLabel();
   separator = new javax.swing.JSeparator();
   tableScrollPane = new javax.swing.JScrollPane();
   table = new MyTable();

   paramDialog.setTitle("宝贝卡位参数");
   paramDialog.setMinimumSize(new java.awt.Dimension(355, 167));
   paramDialog.setUndecorated(true);
   paramDialog.setResizable(false);
   dialogContentPanel.setBackground(new java.awt.Color(28, 40, 51));
   mySalesLabel.setFont(new java.awt.Font("微软雅黑", 0, 12));
   mySalesLabel.setForeground(new java.awt.Color(255, 255, 255));
   mySalesLabel.setText("我的宝贝销量：");
   thresholdField.setFont(new java.awt.Font("微软雅黑", 0, 12));
   thresholdField.setForeground(new java.awt.Color(28, 40, 51));
   // "500" here, like "10" for percentField below, only fills the field. It reaches threshold and
   // thresholdPercent only through onApply.
   thresholdField.setText("500");
   thresholdLabel.setFont(new java.awt.Font("微软雅黑", 0, 12));
   thresholdLabel.setForeground(new java.awt.Color(255, 255, 255));
   thresholdLabel.setText("销量卡位阈值：");
   percentField.setFont(new java.awt.Font("微软雅黑", 0, 12));
   percentField.setForeground(new java.awt.Color(28, 40, 51));
   percentField.setText("10");
   exceedLabel.setFont(new java.awt.Font("微软雅黑", 0, 12));
   exceedLabel.setForeground(new java.awt.Color(255, 255, 255));
   exceedLabel.setText("超出");
   percentLabel.setFont(new java.awt.Font("微软雅黑", 0, 12));
   percentLabel.setForeground(new java.awt.Color(255, 255, 255));
   percentLabel.setText("%");
   // These three opaque labels form the legend whose colours, green, orange and red, correspond to
   // the suffix words refreshTable appends.
   safeLabel.setBackground(new java.awt.Color(0, 255, 0));
   safeLabel.setFont(new java.awt.Font("微软雅黑", 1, 14));
   safeLabel.setForeground(new java.awt.Color(255, 255, 255));
   safeLabel.setHorizontalAlignment(SwingConstants.CENTER);
   safeLabel.setText("安全");
   safeLabel.setOpaque(true);
   warningLabel.setBackground(Color.ORANGE);
   warningLabel.setFont(new java.awt.Font("微软雅黑", 1, 14));
   warningLabel.setForeground(new java.awt.Color(255, 255, 255));
   warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
   warningLabel.setText("注意");
   warningLabel.setOpaque(true);
   dangerLabel.setBackground(new java.awt.Color(255, 0, 0));
   dangerLabel.setFont(new java.awt.Font("微软雅黑", 1, 14));
   dangerLabel.setForeground(new java.awt.Color(255, 255, 255));
   dangerLabel.setHorizontalAlignment(SwingConstants.CENTER);
   dangerLabel.setText("危险");
   dangerLabel.setOpaque(true);
   applyButton.setBackground(new java.awt.Color(237, 85, 101));
   applyButton.setFont(new java.awt.Font("微软雅黑", 1, 14));
   applyButton.setForeground(new java.awt.Color(255, 255, 255));
   applyButton.setHorizontalAlignment(SwingConstants.CENTER);
   applyButton.setText("应用并返回");
   applyButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
   applyButton.setOpaque(true);
   // The listener is built with this panel, which links the Apply label to onApply.
   applyButton.addMouseListener(new ApplyButtonListener(this));
   GroupLayout panelLayout2 = new GroupLayout(dialogContentPanel);
   dialogContentPanel.setLayout(panelLayout2);
   panelLayout2.setHorizontalGroup(
     panelLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addGroup(panelLayout2.createSequentialGroup()
       .addContainerGap()
       .addGroup(panelLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(panelLayout2.createSequentialGroup()
           .addGroup(panelLayout2.createParallelGroup(GroupLayout.Alignment.LEADING, false)
             .addGroup(panelLayout2.createSequentialGroup()
               .addComponent(mySalesLabel)
               .addPreferredGap(ComponentPlacement.RELATED)
               .addComponent(thresholdField))
             .addGroup(panelLayout2.createSequentialGroup()
               .addComponent(thresholdLabel)
               .addPreferredGap(ComponentPlacement.RELATED)
               .addComponent(exceedLabel)
               .addPreferredGap(ComponentPlacement.RELATED)
               .addComponent(percentField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(ComponentPlacement.RELATED)
               .addComponent(percentLabel)))
           .addGap(18, 18, 18)
           .addComponent(applyButton, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
         .addGroup(panelLayout2.createSequentialGroup()
           .addComponent(safeLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
           .addPreferredGap(ComponentPlacement.RELATED)
           .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
           .addPreferredGap(ComponentPlacement.RELATED)
           .addComponent(dangerLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
       .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
   );
   panelLayout2.setVerticalGroup(
     panelLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addGroup(panelLayout2.createSequentialGroup()
       .addContainerGap()
       .addGroup(panelLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(mySalesLabel)
         .addComponent(thresholdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addComponent(applyButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
       .addPreferredGap(ComponentPlacement.UNRELATED)
       .addGroup(panelLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(thresholdLabel)
         .addComponent(percentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addComponent(exceedLabel)
         .addComponent(percentLabel))
       .addGap(18, 18, 18)
       .addGroup(panelLayout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(safeLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
         .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
         .addComponent(dangerLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
       .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
   );
   GroupLayout panelLayout = new GroupLayout(dialogPanel);
   dialogPanel.setLayout(panelLayout);
   panelLayout.setHorizontalGroup(
     panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addGroup(panelLayout.createSequentialGroup()
       .addContainerGap()
       .addComponent(dialogContentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
       .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
   );
   panelLayout.setVerticalGroup(
     panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addGroup(panelLayout.createSequentialGroup()
       .addGap(34, 34, 34)
       .addComponent(dialogContentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
       .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
   );
   GroupLayout layout = new GroupLayout(paramDialog.getContentPane());
   paramDialog.getContentPane().setLayout(layout);
   layout.setHorizontalGroup(
     layout.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addComponent(dialogPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
   );
   layout.setVerticalGroup(
     layout.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addComponent(dialogPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
   );

   optionsPanel.setBackground(new java.awt.Color(28, 40, 51));
   optionsPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
   timeRangeLabel.setFont(new java.awt.Font("微软雅黑", 0, 12));
   timeRangeLabel.setForeground(new java.awt.Color(255, 255, 255));
   timeRangeLabel.setText("分析时间区间选择：");
   viewModeLabel.setFont(new java.awt.Font("微软雅黑", 0, 12));
   viewModeLabel.setForeground(new java.awt.Color(255, 255, 255));
   viewModeLabel.setText("查看模式选择：");
   intervalGroup.add(radio60Min);
   radio60Min.setFont(new java.awt.Font("微软雅黑", 0, 12));
   radio60Min.setForeground(new java.awt.Color(255, 255, 255));
   // setSelected is called before addItemListener, so choosing the default does not trigger
   // refreshTable during construction. radioSales follows the same order.
   radio60Min.setSelected(true);
   radio60Min.setText("60分钟");
   radio60Min.setOpaque(false);
   radio60Min.addItemListener(new Radio60Listener(this));

   viewModeGroup.add(radioSales);
   radioSales.setFont(new java.awt.Font("微软雅黑", 0, 12));
   radioSales.setForeground(new java.awt.Color(255, 255, 255));
   // Default sales mode, matching refreshTable's fallback, so the first refresh shows maximum
   // sales.
   radioSales.setSelected(true);
   radioSales.setText("成交件数");
   radioSales.setOpaque(false);
   radioSales.addItemListener(new SalesRadioListener(this));

   intervalGroup.add(radio30Min);
   radio30Min.setFont(new java.awt.Font("微软雅黑", 0, 12));
   radio30Min.setForeground(new java.awt.Color(255, 255, 255));
   radio30Min.setText("30分钟");
   radio30Min.setOpaque(false);
   radio30Min.addItemListener(new Radio30Listener(this));

   intervalGroup.add(radio15Min);
   radio15Min.setFont(new java.awt.Font("微软雅黑", 0, 12));
   radio15Min.setForeground(new java.awt.Color(255, 255, 255));
   radio15Min.setText("15分钟");
   radio15Min.setOpaque(false);
   radio15Min.addItemListener(new Radio15Listener(this));

   intervalGroup.add(radio10Min);
   radio10Min.setFont(new java.awt.Font("微软雅黑", 0, 12));
   radio10Min.setForeground(new java.awt.Color(255, 255, 255));
   radio10Min.setText("10分钟");
   radio10Min.setOpaque(false);
   radio10Min.addItemListener(new Radio10Listener(this));

   viewModeGroup.add(radioPrice);
   radioPrice.setFont(new java.awt.Font("微软雅黑", 0, 12));
   radioPrice.setForeground(new java.awt.Color(255, 255, 255));
   radioPrice.setText("价格");
   radioPrice.setOpaque(false);
   radioPrice.addItemListener(new PriceRadioListener(this));

   viewModeGroup.add(radioDelistCount);
   radioDelistCount.setFont(new java.awt.Font("微软雅黑", 0, 12));
   radioDelistCount.setForeground(new java.awt.Color(255, 255, 255));
   radioDelistCount.setText("下架数量");
   radioDelistCount.setOpaque(false);
   radioDelistCount.addItemListener(new DelistRadioListener(this));

   exportButton.setBackground(new java.awt.Color(237, 85, 101));
   exportButton.setFont(new java.awt.Font("微软雅黑", 0, 14));
   exportButton.setForeground(new java.awt.Color(255, 255, 255));
   exportButton.setHorizontalAlignment(SwingConstants.CENTER);
   exportButton.setText("导出表格");
   exportButton.setOpaque(true);
   // Export and statistics labels get their listeners here; each listener is built with this
   // panel.
   exportButton.addMouseListener(new TableExportListener(this));
   statisticsButton.setBackground(new java.awt.Color(68, 138, 202));
   statisticsButton.setFont(new java.awt.Font("微软雅黑", 0, 14));
   statisticsButton.setForeground(new java.awt.Color(255, 255, 255));
   statisticsButton.setHorizontalAlignment(SwingConstants.CENTER);
   statisticsButton.setText("宝贝卡位统计");
   statisticsButton.setOpaque(true);
   statisticsButton.addMouseListener(new StatisticsButtonListener(this));
   GroupLayout panelLayout3 = new GroupLayout(optionsPanel);
   optionsPanel.setLayout(panelLayout3);
   panelLayout3.setHorizontalGroup(
     panelLayout3.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addGroup(panelLayout3.createSequentialGroup()
       .addContainerGap()
       .addGroup(panelLayout3.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(panelLayout3.createSequentialGroup()
           .addComponent(timeRangeLabel)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(radio60Min)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(radio30Min)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(radio15Min)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(radio10Min)
           .addGap(0, 0, Short.MAX_VALUE))
         .addGroup(panelLayout3.createSequentialGroup()
           .addComponent(viewModeLabel)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(radioSales)
           .addPreferredGap(ComponentPlacement.UNRELATED)
           .addComponent(radioPrice)
           .addPreferredGap(ComponentPlacement.RELATED)
           .addComponent(radioDelistCount)
           .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
           .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
           .addPreferredGap(ComponentPlacement.RELATED)
           .addComponent(statisticsButton, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
       .addContainerGap())
   );
   panelLayout3.setVerticalGroup(
     panelLayout3.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addGroup(panelLayout3.createSequentialGroup()
       .addContainerGap()
       .addGroup(panelLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(timeRangeLabel)
         .addComponent(radio60Min)
         .addComponent(radio30Min)
         .addComponent(radio15Min)
         .addComponent(radio10Min))
       .addPreferredGap(ComponentPlacement.UNRELATED)
       .addGroup(panelLayout3.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(viewModeLabel)
         .addComponent(radioSales)
         .addComponent(radioPrice)
         .addComponent(radioDelistCount)
         .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
         .addComponent(statisticsButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
       .addContainerGap(12, Short.MAX_VALUE))
   );

   separator.setBackground(new java.awt.Color(105, 117, 128));
   separator.setForeground(new java.awt.Color(105, 117, 128));
   table.setBackground(Utils.panelBackGroundColor);
   // The model is created with this panel and an empty data array, so the table starts with zero
   // rows. The header order here fixes the column indexes that refreshTable and export use.
   table.setModel(new EditableFlagTableModel(
     this,
     new Object [][] {

     },
     new String [] {
       "时间段", "周一", "周二", "周三", "周四", "周五", "周六", "周日","合计"
     }
   ));
   table.setFillsViewportHeight(true);
   table.setRowHeight(25);
   table.getTableHeader().setReorderingAllowed(false);
   tableScrollPane.setViewportView(table);
   // Widens only the label column, leaving room for text such as "00:00:00-00:59:59".
   if (table.getColumnModel().getColumnCount() > 0) {
     table.getColumnModel().getColumn(0).setPreferredWidth(130);
   }

   // Top-level layout: the options panel on top, then the separator, then the table scroll pane
   // filling the remaining height.
   GroupLayout panelLayout4 = new GroupLayout(this);
   this.setLayout(panelLayout4);
   panelLayout4.setHorizontalGroup(
     panelLayout4.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addComponent(separator)
     .addGroup(panelLayout4.createSequentialGroup()
       .addGroup(panelLayout4.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(panelLayout4.createSequentialGroup()
           .addContainerGap()
           .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 821, Short.MAX_VALUE))
         .addGroup(panelLayout4.createSequentialGroup()
           .addGap(8, 8, 8)
           .addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
       .addContainerGap())
   );
   panelLayout4.setVerticalGroup(
     panelLayout4.createParallelGroup(GroupLayout.Alignment.LEADING)
     .addGroup(panelLayout4.createSequentialGroup()
       .addContainerGap()
       .addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
       .addPreferredGap(ComponentPlacement.RELATED)
       .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
       .addPreferredGap(ComponentPlacement.RELATED)
       .addComponent(tableScrollPane)
       .addContainerGap())
   );
 }//GEN-END:initComponents


}//结束类
