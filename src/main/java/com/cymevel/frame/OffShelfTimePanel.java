/*
 * Builds a Swing panel that plots each item's end time as a point on a scatter chart and owns a
 * separate undecorated dialog that lists gaps between consecutive end times on one weekday.
 * loadItems turns each ItemBaseInfoBean's end time into an hour-of-day x and a weekday y (Monday 1
 * to Sunday 7), adds it to the chart series, and caches the bean twice: by its point key, and in a
 * list under its getEndWeek label. It also fills the seven per-day count fields. In the dialog,
 * refreshTable reads the cached list for the chosen weekday, sorts it by end time and adds a row
 * for each neighbouring pair whose gap reaches the entered minutes. Double-clicking a sales cell
 * opens that row's item link. Non-private fields and methods are reachable from the helper
 * listener and model classes in this package, each of which is constructed with this panel.
 */
package com.cymevel.frame;

import com.bygf.swing.dialog.DialogUtils;
import com.cymevel.bean.ItemBaseInfoBean;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyPanel;
import com.toolbox.common.MyTable;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * 下架时间分析面板。
 * 根据bean的下架时间进行分析。
 */
public final class OffShelfTimePanel extends JPanel
{
    /**
     * 数据集合.
     */
    private List itemList = new ArrayList();

    /**
     * 为产生bean缓存而存在的集合, key为横坐标值(时间)-竖坐标值(星期)。
     * 用这个key来获取图表上某个点对应的bean。
     */
    Map beanByTimeKey = new HashMap();
    
    /**
     * Created by buildChart and positioned with explicit bounds inside chartContainer rather than
     * by its layout, so resizeChart must recompute those bounds whenever the container changes
     * size; resizeChart skips the work while this is still null.
     */
    ChartPanel chartPanel;
    
    /**
     * 图表相关对象.
     */
    private XYSeriesCollection seriesCollection = new XYSeriesCollection();
    
    /**
     * The only series in seriesCollection. x is the hour of day as a fraction in 0 to 24 and y is
     * the weekday number 1 to 7. loadItems clears it before each load, so points from earlier
     * lists never linger on the chart.
     */
    private XYSeries offShelfSeries = new XYSeries("下架时间");
    
    /**
     * 用于缓存按每天统计的bean.
     */
    Map beansByWeekday = new HashMap();    
    
    /**
     * Label styled as a button; releasing the mouse on it hands the gap dialog to
     * DialogUtils.CenterDialog through centerDialog.
     */
    private JLabel gapDialogButton;

    /*
     * 属性定义开始.
     */
    
    /**
     * main dialog.
     */
    JDialog dialog;
    
    /**
     * Like the other detail fields below, this is read-only and filled only by showItemDetail;
     * loadItems and clearFields blank it.
     */
    JTextField salesField;
    JPanel chartContainer;
    JTextField offShelfTimeField;
    
    private JLabel analyzeButton;
    JLabel imageLabel;
    private JLabel titleLabel;
    private JLabel fridayLabel;
    private JLabel saturdayLabel;
    private JLabel sundayLabel;
    private JLabel mainImageLabel;
    private JLabel analysisDateLabel;
    private JLabel emptyTimeLabel;
    private JLabel minutesLabel;
    private JLabel hintLabel;
    private JLabel rankLabel;
    private JLabel offShelfTimeLabel;
    private JLabel priceLabel;
    private JLabel salesLabel;
    private JLabel mondayLabel;
    private JLabel tuesdayLabel;
    private JLabel wednesdayLabel;
    private JLabel thursdayLabel;
    private JPanel infoPanel;
    private JPanel analysisPanel;
    private JScrollPane tableScrollPane;
    private JSeparator separator;
    /**
     * Holds the minimum gap in minutes. refreshTable parses it as a float each time the analyze
     * button is released, so fractional values such as 12.5 are accepted.
     */
    JTextField gapMinutesField;
    private JPanel contentPanel;
    JTextField priceField;
    JTextField rankField;
    /**
     * Columns 0 and 1 of this table hold whole ItemBaseInfoBean objects and are shrunk to zero
     * width, so they stay invisible while handleTableDoubleClick can still read the beans back
     * from a clicked row.
     */
    JTable resultTable;

    JTextField titleField;
    /**
     * Its seven labels are used directly as keys into beansByWeekday, so a day only yields rows if
     * the beans' getEndWeek returns exactly the same text.
     */
    JComboBox weekdayCombo;
    /**
     * Shows how many loaded beans carry the Monday label. loadItems sets it to "0" when there are
     * none, and the six fields after it work the same way for the other days.
     */
    private JTextField mondayCountField;
    private JTextField tuesdayCountField;
    private JTextField wednesdayCountField;
    private JTextField thursdayCountField;
    private JTextField fridayCountField;
    private JTextField saturdayCountField;
    private JTextField sundayCountField;
    
    /*
     * 属性定义结束.
     */

    public OffShelfTimePanel()
    {
        // Must run first: installCellRenderers walks resultTable's columns and buildChart adds the
        // chart into chartContainer, and both components are only created here.
        initComponents();
        setBackground(Utils.panelBackGroundColor);
        // 设置图表和界面各组件效果.
        installCellRenderers();

        //构建图表
        buildChart();
    }
    
    /**
     * 加载数据，数据来自于查询或排名列表.
     * @param list 
     */
    public final void loadItems(List list) {
        // Both caches are emptied before the new list is read, so beans from a previous load can
        // neither be matched by a chart point nor reappear in the gap table.
        beanByTimeKey.clear();
        beansByWeekday.clear();
        
        //1. 清除图表数据
        offShelfSeries.clear();
        
        // The same blanking that clearFields performs, done inline so that the detail fields and
        // the picture of a previously selected point disappear on reload.
        titleField.setText("");
        rankField.setText("");
        offShelfTimeField.setText("");
        priceField.setText("");
        salesField.setText("");
        
        mondayCountField.setText("");
        tuesdayCountField.setText("");
        wednesdayCountField.setText("");
        thursdayCountField.setText("");
        fridayCountField.setText("");
        saturdayCountField.setText("");
        sundayCountField.setText("");
        
        imageLabel.setIcon(null);
        
        // Maps each getEndWeek label to the number of beans carrying it. It is local because only
        // the count fields need it once the loop has finished.
        Map countBeanByDay = new HashMap();
        //竖坐标为天，每日都落于1.0至7.0之间。横坐标为时间.
        for (Object o : list) {
            // Every element must be an ItemBaseInfoBean; any other element type throws
            // ClassCastException and stops the load partway, with the series already partly
            // filled.
            ItemBaseInfoBean bean = (ItemBaseInfoBean) o;

            // A fresh Calendar in the default time zone. getEndTime is read as epoch milliseconds,
            // so the hour and weekday plotted depend on the zone of the machine running this code.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(bean.getEndTime()));
            // Fractional hour of day. For example, 14:30:36 gives 14 + 30/60 + 36/3600 = 14 + 0.5
            // + 0.01 = 14.51, so x always falls within 0 to just under 24.
            double time = calendar.get(Calendar.HOUR_OF_DAY) + 
                    (double)calendar.get(Calendar.MINUTE) / 60 + 
                    (double)calendar.get(Calendar.SECOND) / 60 / 60;
            // Calendar counts Sunday as 1 and Saturday as 7. Subtracting one makes Monday 1 and
            // Saturday 6, and Sunday is moved to 7, so the week reads Monday to Sunday from the
            // bottom of the y axis to the top.
            double week = Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK) ? 
                7 : calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Adding to the series notifies the chart through seriesCollection, so the point
            // appears without any explicit repaint here.
            offShelfSeries.add(time, week);
    
            //生成根据上面计算的key值缓存bean，用于根据坐标点显示bean详情
            beanByTimeKey.put("" + time + "-" + week, bean);
            
            /*
             * 构建每日文字显示 
             */
            int val = countBeanByDay.containsKey(bean.getEndWeek()) ? 
                (Integer)countBeanByDay.get(bean.getEndWeek()) : 0;
            // Counts per label. The first bean for a day finds no key and starts from 0, so its
            // count becomes 1.
            countBeanByDay.put(bean.getEndWeek(), val + 1);
            
            //缓存每天的bean，用于分析明细
            List listByDay = new ArrayList();
            // Reuses the list already stored for this label, so all beans of one day build up in a
            // single list. The new ArrayList made above is only kept when the day is seen for the
            // first time.
            if (beansByWeekday.containsKey(bean.getEndWeek())) {
                listByDay = (List) beansByWeekday.get(bean.getEndWeek());
            }
            listByDay.add(bean);
            // Put back every time. This is only needed for the first bean of a day, but it is
            // harmless for the rest because the same list is stored again.
            beansByWeekday.put(bean.getEndWeek(), listByDay);

        }

        // Any label missing from the map shows "0". Beans whose getEndWeek text is not one of
        // these seven labels are still counted and cached, but appear in none of these fields.
        mondayCountField.setText(countBeanByDay.containsKey("周一") ? "" + countBeanByDay.get("周一") : "0");
        tuesdayCountField.setText(countBeanByDay.containsKey("周二") ? "" + countBeanByDay.get("周二") : "0");
        wednesdayCountField.setText(countBeanByDay.containsKey("周三") ? "" + countBeanByDay.get("周三") : "0");
        thursdayCountField.setText(countBeanByDay.containsKey("周四") ? "" + countBeanByDay.get("周四") : "0");
        fridayCountField.setText(countBeanByDay.containsKey("周五") ? "" + countBeanByDay.get("周五") : "0");
        saturdayCountField.setText(countBeanByDay.containsKey("周六") ? "" + countBeanByDay.get("周六") : "0");
        sundayCountField.setText(countBeanByDay.containsKey("周日") ? "" + countBeanByDay.get("周日") : "0");
    }

    /**
     * 清除显示在面板上的bean信息。
     */
    private void clearFields() {
        // Resets the same fields that loadItems blanks, leaving the chart series and both caches
        // untouched.
        titleField.setText("");
        rankField.setText("");
        offShelfTimeField.setText("");
        priceField.setText("");
        salesField.setText("");
        
        mondayCountField.setText("");
        tuesdayCountField.setText("");
        wednesdayCountField.setText("");
        thursdayCountField.setText("");
        fridayCountField.setText("");
        saturdayCountField.setText("");
        sundayCountField.setText("");
        
        imageLabel.setIcon(null);
    }

    /**
     *  显示点相关的bean信息。
     * @param bean 
     */
    void showItemDetail(ItemBaseInfoBean bean) {
        // Fills the read-only detail fields from one bean. The chart listener gets that bean from
        // beanByTimeKey using the time-weekday key that loadItems builds.
        titleField.setText(bean.getTitle());
        rankField.setText(bean.getPageRank());
        // The end time is formatted in the default time zone, so it matches the hour plotted for
        // the same bean.
        offShelfTimeField.setText(new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss").format(new Date(bean.getEndTime())));
        priceField.setText("" + bean.getPriceNew());
        salesField.setText("" + bean.getSales());
        // A null image clears the picture label, just as loadItems does.
        imageLabel.setIcon(bean.getImageSmall2());
    }
    
    /**
     * Passes the shared dialog to DialogUtils.CenterDialog. The dialog is built once in
     * initComponents and reused, so its table keeps its last results between openings.
     */
    private void centerDialog()
    {
        DialogUtils.CenterDialog(dialog);
    }

    /**
     * 根据分析条件，
     * 重设表格数据.
     */
    private void refreshTable() {
        // The model is cast to DefaultTableModel, so GapTableModel has to stay a DefaultTableModel
        // subtype for setRowCount and addRow to work here.
        DefaultTableModel tableModel = (DefaultTableModel)resultTable.getModel();
        // The old rows are removed before any early return, so a bad gap value or a day with no
        // beans leaves the table empty rather than showing stale results.
        tableModel.setRowCount(0);

        // The combo box's model only holds the seven day labels and it is never left without a
        // selection, so this text is always one of them.
        String weekday = weekdayCombo.getSelectedItem().toString();
        // Empty or non-numeric text shows 参数不合法！ and leaves the table empty; "30" and "12.5"
        // both parse.
        float gapMinutes;
        // The gap is parsed before the day lookup, so invalid input is reported even when the
        // chosen day has no data.
        try {
            gapMinutes = Float.parseFloat(gapMinutesField.getText().trim());
        } catch (NumberFormatException e) {
            Utils.ShowInformation("参数不合法！");
            return;
        }

        //1. 从beansByWeekday取到weekDay维度的bean list
        List beans;
        // A day with no cached beans returns here with the table already cleared.
        if (beansByWeekday.containsKey(weekday)) {
            beans = (List) beansByWeekday.get(weekday);
        }
        else {
            return;
        }

        //2. 对该天的bean按下架时间排序，下架时间小的在前面
        for (int i = 0; i < beans.size() - 1; i++) {
            // Exchange sort by end time, ascending. It reorders the list stored in beansByWeekday
            // itself, so the cached list for that day stays sorted after the first analysis. It
            // takes quadratic time in the number of beans for that day.
            for (int j = i + 1; j < beans.size(); j++) {
                if (((ItemBaseInfoBean)beans.get(i)).getEndTime() >
                    ((ItemBaseInfoBean)beans.get(j)).getEndTime()) {
                    ItemBaseInfoBean bean = (ItemBaseInfoBean)beans.get(i);
                    beans.set(i, beans.get(j));
                    beans.set(j, bean);
                }
            }
        }

        //3. 找出时间间隔不小于gapMinutes的bean,并加到表格中
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        DecimalFormat df = new DecimalFormat("#.#");
        // Compares each bean only with the next one in sorted order, so a day with fewer than two
        // beans produces no rows. A negative gap lets every pair through, because sorted gaps are
        // never negative.
        for (int i = 0; i < beans.size() - 1; i++) {
            ItemBaseInfoBean firstOfTwoBean = (ItemBaseInfoBean) beans.get(i);
            ItemBaseInfoBean secondOfTwoBean = (ItemBaseInfoBean) beans.get(i + 1);

            Date beginDate = new Date(firstOfTwoBean.getEndTime());
            Date endDate = new Date(secondOfTwoBean.getEndTime());
            
            //时间间隔以分钟为单位
            double min = (secondOfTwoBean.getEndTime() - firstOfTwoBean.getEndTime()) / 1000.0 / 60.0;
            
            // Gaps equal to the threshold are kept. For example, end times 10:00:00 and 10:45:00
            // are 2,700,000 ms apart, which is 45.0 minutes; with a threshold of 45 that row is
            // added, shown as 10:00:00-10:45:00 with gap "45". DecimalFormat "#.#" keeps one
            // decimal, so 12.5 shows as "12.5".
            if (min < gapMinutes) {
                continue;
            }

            // Values are added in the model's column order: later bean, earlier bean, time range,
            // gap, later sales, earlier sales. handleTableDoubleClick relies on the beans sitting
            // in columns 0 and 1.
            Vector v = new Vector();
            v.add(secondOfTwoBean);//后方
            v.add(firstOfTwoBean);//前方
            v.add(sdf.format(beginDate) + "-" + sdf.format(endDate));
            v.add(df.format(min));
            
            // The sales values are stored as returned by the beans; DecimalCellRenderer, installed
            // on every column, decides how they are drawn.
            v.add(secondOfTwoBean.getSales());
            v.add(firstOfTwoBean.getSales());
            tableModel.addRow(v);
        }
    }

    /**
     * 处理表格双击事件.
     * 双击成交件数列打开对应item链接.
     * @param evt 
     */
    void handleTableDoubleClick(MouseEvent evt) {
        // Only an exact double click is handled; single clicks and triple clicks fall through and
        // do nothing.
        int clickcount = evt.getClickCount();
        if (2 == clickcount) {
            // columnAtPoint returns a view index. It equals the model index here only because
            // column reordering is disabled in initComponents.
            int column = resultTable.columnAtPoint(evt.getPoint());
            int row = resultTable.rowAtPoint(evt.getPoint());

            // fillsViewportHeight makes the empty area under the last row part of the table, and
            // rowAtPoint returns -1 there. Without this check getValueAt would fail with an
            // out-of-range row.
            if (row == -1) {
                return;
            }
            // Column 4 shows the later bean's sales, so it opens the bean from hidden column 0;
            // column 5 pairs with hidden column 1 in the same way. Other columns ignore the double
            // click.
            if (column == 4) {
                //后方item url
                ItemBaseInfoBean backBean = (ItemBaseInfoBean) resultTable.getValueAt(row, 0);
                // String concatenation turns a null URL into the text "null", which has no scheme,
                // so openItemUrl does nothing for it.
                openItemUrl("" + backBean.getUrl());

            }
            else if (column == 5) {
                //前方item url
                ItemBaseInfoBean frontBean = (ItemBaseInfoBean) resultTable.getValueAt(row, 1);
                openItemUrl("" + frontBean.getUrl());
            }
        }

    }

    /**
     * 用系统默认浏览器打开item链接，只接受http/https链接。
     * @param url 
     */
    private void openItemUrl(String url) {
        // Opens the link through the Windows rundll32 URL handler and returns without any message
        // on failure. Both malformed URLs and a failed process launch are swallowed by the empty
        // catch.
        try {
            java.net.URI uri = new java.net.URI(url.trim());
            String scheme = uri.getScheme();
            // A URI without a scheme yields null here, and both equalsIgnoreCase calls return
            // false for null, so relative or scheme-less text is rejected as well.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            // Passed as an argument array rather than one command string, so spaces in the URL
            // cannot split it into extra arguments. toASCIIString escapes any non-ASCII characters
            // first.
            Runtime.getRuntime().exec(new String[] {
                "rundll32", "url.dll,FileProtocolHandler", uri.toASCIIString() });
        }
        catch (java.net.URISyntaxException | java.io.IOException e) {
        }
    }

    /**
     * Keeps the chart filling chartContainer, because the chart panel is placed by explicit
     * bounds. It does nothing until buildChart has created chartPanel.
     */
    void resizeChart() {
        if (chartPanel != null) {
            // Leaves a 1-pixel margin on every side: a 600x300 container gives a 598x298 chart at
            // (1, 1).
            chartPanel.setBounds(1, 1, this.chartContainer.getWidth() - 2, this.chartContainer.getHeight() - 2);
            // Refreshes the container's look after the chart panel's bounds change.
            this.chartContainer.updateUI();
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        // The gap dialog is built once here and then lives alongside this panel. Its table, combo
        // box and gap field are fields of this class, so refreshTable can reach them directly.
        dialog = new JDialog();
        // MyPanel receives the dialog and its title, so the dialog's whole content sits inside
        // this custom panel.
        contentPanel = new MyPanel(dialog, "精确计算下架时间");
        analysisPanel = new JPanel();
        analysisDateLabel = new JLabel();
        // Holds the seven day labels set just below, which are used as lookup keys into
        // beansByWeekday.
        weekdayCombo = new JComboBox<>();
        emptyTimeLabel = new JLabel();
        gapMinutesField = new JTextField();
        minutesLabel = new JLabel();
        // MyButtonLabel is a label made to look like a button, so clicks are handled with a mouse
        // listener, not an action listener.
        analyzeButton = new MyButtonLabel();
        tableScrollPane = new JScrollPane();
        resultTable = new MyTable();
        hintLabel = new JLabel();
        infoPanel = new JPanel();
        titleLabel = new JLabel();
        titleField = new JTextField();
        rankLabel = new JLabel();
        rankField = new JTextField();
        offShelfTimeLabel = new JLabel();
        offShelfTimeField = new JTextField();
        priceLabel = new JLabel();
        priceField = new JTextField();
        salesLabel = new JLabel();
        salesField = new JTextField();
        mondayLabel = new JLabel();
        mondayCountField = new JTextField();
        tuesdayLabel = new JLabel();
        tuesdayCountField = new JTextField();
        wednesdayLabel = new JLabel();
        wednesdayCountField = new JTextField();
        thursdayLabel = new JLabel();
        thursdayCountField = new JTextField();
        fridayLabel = new JLabel();
        fridayCountField = new JTextField();
        saturdayLabel = new JLabel();
        saturdayCountField = new JTextField();
        sundayLabel = new JLabel();
        sundayCountField = new JTextField();
        mainImageLabel = new JLabel();
        imageLabel = new JLabel();
        gapDialogButton = new MyButtonLabel();
        chartContainer = new JPanel();
        separator = new JSeparator();

        // The dialog has no window frame, always stays in front of other windows and cannot be
        // resized. Its minimum size fits the analysis row, the 264-pixel-high table and the hint.
        dialog.setTitle("精确计算下架时间");
        dialog.setAlwaysOnTop(true);
        dialog.setMinimumSize(new Dimension(542, 382));
        dialog.setUndecorated(true);
        dialog.setResizable(false);

        analysisPanel.setOpaque(false);

        analysisDateLabel.setFont(new Font("微软雅黑", 0, 14)); // NOI18N
        analysisDateLabel.setForeground(new Color(255, 255, 255));
        analysisDateLabel.setText("分析日期：");

        // These labels must match the text that getEndWeek returns and the keys loadItems reads
        // for the count fields.
        weekdayCombo.setModel(new DefaultComboBoxModel<>(new String[] { "周一", "周二", "周三", "周四", 
            "周五", "周六", "周日" }));

        emptyTimeLabel.setFont(new Font("微软雅黑", 0, 14)); // NOI18N
        emptyTimeLabel.setForeground(new Color(255, 255, 255));
        emptyTimeLabel.setText("空档时间大于");

        minutesLabel.setFont(new Font("微软雅黑", 0, 14)); // NOI18N
        minutesLabel.setForeground(new Color(255, 255, 255));
        minutesLabel.setText("分钟");

        analyzeButton.setBackground(new Color(237, 85, 101));
        analyzeButton.setFont(new Font("微软雅黑", 1, 14)); // NOI18N
        analyzeButton.setForeground(new Color(255, 255, 255));
        analyzeButton.setHorizontalAlignment(SwingConstants.CENTER);
        analyzeButton.setText("分析");
        analyzeButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        analyzeButton.setOpaque(true);
        // The analysis runs only on mouse release; there is no keyboard path that triggers
        // refreshTable.
        analyzeButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                refreshTable();
            }
        });

        GroupLayout analysisPanelLayout = new GroupLayout(analysisPanel);
        analysisPanel.setLayout(analysisPanelLayout);
        analysisPanelLayout.setHorizontalGroup(
            analysisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(analysisPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(analysisDateLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(weekdayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                    GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(emptyTimeLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(gapMinutesField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(minutesLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(analyzeButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        analysisPanelLayout.setVerticalGroup(
            analysisPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(analysisPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(analysisPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(analysisDateLabel)
                    .addComponent(weekdayCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                        GroupLayout.PREFERRED_SIZE)
                    .addComponent(emptyTimeLabel)
                    .addComponent(gapMinutesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                        GroupLayout.PREFERRED_SIZE)
                    .addComponent(minutesLabel)
                    .addComponent(analyzeButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        resultTable.setBackground(Utils.panelBackGroundColor);
        // GapTableModel is given this panel and the six column titles. refreshTable fills rows in
        // the same order as these titles.
        resultTable.setModel(new GapTableModel(this, new Object[][] {},
            new String[] { "后方Bean", "前方Bean", "时间区间", "空档时间", "后方敌人成交件数", "前方成交件数" }));
        // Lets the table cover the empty viewport below its rows; handleTableDoubleClick guards
        // against clicks there.
        resultTable.setFillsViewportHeight(true);
        resultTable.setRowHeight(25);
        // Fixing the column order keeps the view column indices 4 and 5 mapped to the matching
        // sales columns.
        resultTable.getTableHeader().setReorderingAllowed(false);
        // The mouse listener is given this panel; handleTableDoubleClick is package-visible so
        // that listener can call it.
        resultTable.addMouseListener(new TableMouseReleaseAdapter(this));
        tableScrollPane.setViewportView(resultTable);
        // Zero min, preferred and max widths hide the two bean columns completely while their
        // values stay in the model. The guard skips this if the model reported no columns.
        if (resultTable.getColumnModel().getColumnCount() > 0) {
            resultTable.getColumnModel().getColumn(0).setMinWidth(0);
            resultTable.getColumnModel().getColumn(0).setPreferredWidth(0);
            resultTable.getColumnModel().getColumn(0).setMaxWidth(0);
            resultTable.getColumnModel().getColumn(1).setMinWidth(0);
            resultTable.getColumnModel().getColumn(1).setPreferredWidth(0);
            resultTable.getColumnModel().getColumn(1).setMaxWidth(0);
            // Wider columns for the time range text and the gap value.
            resultTable.getColumnModel().getColumn(2).setPreferredWidth(130);
            resultTable.getColumnModel().getColumn(3).setPreferredWidth(70);
        }

        hintLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        hintLabel.setForeground(new Color(255, 255, 255));
        hintLabel.setText("双击前后方单元格可以打开单品链接");

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(analysisPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
                    .addComponent(hintLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap(34, Short.MAX_VALUE)
                .addComponent(analysisPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                    GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(hintLabel)
                .addContainerGap())
        );

        // The dialog's content pane holds only contentPanel, stretched to fill it in both
        // directions.
        GroupLayout dialogLayout = new GroupLayout(dialog.getContentPane());
        dialog.getContentPane().setLayout(dialogLayout);
        dialogLayout.setHorizontalGroup(
            dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        dialogLayout.setVerticalGroup(
            dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // infoPanel holds the detail fields, the seven day counts, the picture and the button that
        // opens the gap dialog.
        infoPanel.setBackground(new Color(28, 40, 51));

        infoPanel.setBorder(BorderFactory.createEtchedBorder());

        titleLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        titleLabel.setForeground(new Color(255, 255, 255));
        titleLabel.setText("标题：");

        // Like every detail and count field below it, this one cannot be edited, so its text
        // changes only in code.
        titleField.setEditable(false);
        titleField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        titleField.setForeground(new Color(28, 40, 51));
        titleField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        rankLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        rankLabel.setForeground(new Color(255, 255, 255));
        rankLabel.setText("排名：");

        rankField.setEditable(false);
        rankField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        rankField.setForeground(new Color(28, 40, 51));
        rankField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        offShelfTimeLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        offShelfTimeLabel.setForeground(new Color(255, 255, 255));
        offShelfTimeLabel.setText("下架时间：");

        offShelfTimeField.setEditable(false);
        offShelfTimeField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        offShelfTimeField.setForeground(new Color(28, 40, 51));
        offShelfTimeField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        priceLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        priceLabel.setForeground(new Color(255, 255, 255));
        priceLabel.setText("价格：");

        priceField.setEditable(false);
        priceField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        priceField.setForeground(new Color(28, 40, 51));
        priceField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        salesLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        salesLabel.setForeground(new Color(255, 255, 255));
        salesLabel.setText("成交件数：");

        salesField.setEditable(false);
        salesField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        salesField.setForeground(new Color(28, 40, 51));
        salesField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        mondayLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        mondayLabel.setForeground(new Color(255, 255, 255));
        mondayLabel.setText("周一：");

        mondayCountField.setEditable(false);
        mondayCountField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        mondayCountField.setForeground(new Color(28, 40, 51));
        mondayCountField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        tuesdayLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        tuesdayLabel.setForeground(new Color(255, 255, 255));
        tuesdayLabel.setText("周二：");

        tuesdayCountField.setEditable(false);
        tuesdayCountField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        tuesdayCountField.setForeground(new Color(28, 40, 51));
        tuesdayCountField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        wednesdayLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        wednesdayLabel.setForeground(new Color(255, 255, 255));
        wednesdayLabel.setText("周三：");

        wednesdayCountField.setEditable(false);
        wednesdayCountField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        wednesdayCountField.setForeground(new Color(28, 40, 51));
        wednesdayCountField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        thursdayLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        thursdayLabel.setForeground(new Color(255, 255, 255));
        thursdayLabel.setText("周四：");

        thursdayCountField.setEditable(false);
        thursdayCountField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        thursdayCountField.setForeground(new Color(28, 40, 51));
        thursdayCountField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        fridayLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        fridayLabel.setForeground(new Color(255, 255, 255));
        fridayLabel.setText("周五：");

        fridayCountField.setEditable(false);
        fridayCountField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        fridayCountField.setForeground(new Color(28, 40, 51));
        fridayCountField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        saturdayLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        saturdayLabel.setForeground(new Color(255, 255, 255));
        saturdayLabel.setText("周六：");

        saturdayCountField.setEditable(false);
        saturdayCountField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        saturdayCountField.setForeground(new Color(28, 40, 51));
        saturdayCountField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        sundayLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        sundayLabel.setForeground(new Color(255, 255, 255));
        sundayLabel.setText("周日：");

        sundayCountField.setEditable(false);
        sundayCountField.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        sundayCountField.setForeground(new Color(28, 40, 51));
        sundayCountField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        mainImageLabel.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        mainImageLabel.setForeground(new Color(255, 255, 255));
        mainImageLabel.setText("主图：");

        // The picture area is a fixed 74x74 pixels in the layout, set through both its horizontal
        // and vertical groups.
        imageLabel.setBorder(BorderFactory.createEtchedBorder());

        gapDialogButton.setBackground(new Color(237, 85, 101));
        gapDialogButton.setFont(new Font("微软雅黑", 0, 12)); // NOI18N
        gapDialogButton.setForeground(new Color(255, 255, 255));
        gapDialogButton.setHorizontalAlignment(SwingConstants.CENTER);
        gapDialogButton.setText("精确计算下架时间");
        gapDialogButton.setOpaque(true);
        // Like the analyze button, this responds only to mouse release and calls centerDialog.
        gapDialogButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                centerDialog();
            }
        });

        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(infoPanelLayout.createSequentialGroup()
                        .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(infoPanelLayout.createSequentialGroup()
                                .addComponent(titleLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(titleField))
                            .addGroup(infoPanelLayout.createSequentialGroup()
                                .addComponent(mondayLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(mondayCountField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(tuesdayLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(tuesdayCountField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(wednesdayLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(wednesdayCountField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(thursdayLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(thursdayCountField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(fridayLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(fridayCountField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(saturdayLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(saturdayCountField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(sundayLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(sundayCountField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(mainImageLabel))
                    .addGroup(infoPanelLayout.createSequentialGroup()
                        .addComponent(rankLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(rankField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(offShelfTimeLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(offShelfTimeField, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(priceLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(priceField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(salesLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(salesField, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
                .addComponent(gapDialogButton, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The picture sits 13 pixels below the top, beside the three rows of fields, while the
        // button is aligned to the bottom of that group.
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(gapDialogButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(infoPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(titleLabel)
                                .addComponent(titleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(mainImageLabel))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(rankLabel)
                                .addComponent(rankField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(offShelfTimeLabel)
                                .addComponent(offShelfTimeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(priceLabel)
                                .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(salesLabel)
                                .addComponent(salesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                                    GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(mondayCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(mondayLabel)
                                .addComponent(tuesdayCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(tuesdayLabel)
                                .addComponent(wednesdayCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(wednesdayLabel)
                                .addComponent(thursdayCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(thursdayLabel)
                                .addComponent(fridayCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(fridayLabel)
                                .addComponent(saturdayCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(saturdayLabel)
                                .addComponent(sundayCountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(sundayLabel)))
                        .addGroup(infoPanelLayout.createSequentialGroup()
                            .addGap(13, 13, 13)
                            .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The resize listener is given this panel, and resizeChart is the package-visible method
        // that refits the chart to the container's new size.
        chartContainer.addComponentListener(new ComponentResizeAdapter(this));

        // The container's layout holds only empty gaps, and the vertical gap gives a preferred
        // height of 225. The chart panel is added later without layout constraints and placed by
        // setBounds.
        GroupLayout chartContainerLayout = new GroupLayout(chartContainer);
        chartContainer.setLayout(chartContainerLayout);
        chartContainerLayout.setHorizontalGroup(
            chartContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        chartContainerLayout.setVerticalGroup(
            chartContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 225, Short.MAX_VALUE)
        );

        separator.setBackground(new Color(105, 117, 128));
        separator.setForeground(new Color(105, 117, 128));

        // The panel stacks infoPanel, a 10-pixel separator and the chart container, and only the
        // chart container grows with extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(infoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chartContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(separator)
        );
        // Only chartContainer can stretch vertically, so any extra height goes to the chart and
        // fires its resize listener.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(chartContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * 为表格各列设置单元格渲染器。
     */
    private void installCellRenderers() {
        //表格各列设定样式
        for (int i = 0; i < resultTable.getColumnCount(); i ++) {
            // Every column, the hidden bean columns included, gets its own DecimalCellRenderer
            // built with this panel.
            resultTable.getColumnModel().
                getColumn(i).
                    setCellRenderer(new DecimalCellRenderer(this));
        }

    }

    /**
     * Builds the scatter chart over seriesCollection and places it in chartContainer. It needs
     * initComponents to have run and is called once from the constructor.
     */
    private void buildChart()
    {
        // The series must be in the collection before the chart is created, so that loadItems
        // adding points to offShelfSeries shows up on the chart.
        seriesCollection.addSeries(offShelfSeries);
        // The three empty strings are the title and the two axis labels. The flags turn off the
        // legend and URLs and turn on tooltips, so hovering over a point can show its values.
        JFreeChart scatterPlot = ChartFactory.createScatterPlot(
                "", "", "", seriesCollection, PlotOrientation.VERTICAL, false, true, false);
        String fontName = "Palatino";
        scatterPlot.getTitle().setFont(new Font(fontName, Font.BOLD, 18));
        scatterPlot.setBackgroundPaint(Utils.panelBackGroundColor.brighter());
        scatterPlot.getTitle().setPaint(Color.WHITE);
        scatterPlot.getPlot().setBackgroundPaint(Utils.panelBackGroundColor.darker());
        
        // createScatterPlot builds an XYPlot with NumberAxis on both axes, which is why the casts
        // below succeed.
        final XYPlot plot = (XYPlot) scatterPlot.getPlot();
        plot.setBackgroundPaint(Utils.panelBackGroundColor);
        plot.setNoDataMessage("没有数据");
        plot.setNoDataMessageFont(new Font(fontName, Font.BOLD, 18));
        
        //显示十字线
        plot.setDomainCrosshairVisible(true);
        // With both crosshairs shown, selecting a point marks its time and weekday on the two
        // axes.
        plot.setRangeCrosshairVisible(true);

        //调整横坐标范围
        NumberAxis domainAxis = (NumberAxis) plot.getDomainAxis();
        // Axis fonts and paints are set to white so they stand out against the dark panel
        // background.
        domainAxis.setLabelFont(new Font(fontName, Font.BOLD, 14));
        domainAxis.setLabelPaint(Color.WHITE);
        domainAxis.setTickLabelPaint(Color.WHITE);
        domainAxis.setTickLabelFont(new Font(fontName, Font.BOLD, 14));
        // setRange turns auto-range off, and x spans hour 0 to 24, so points after 23:00 stay in
        // the visible area.
        domainAxis.setRange(0, 24);
        // Resetting the zoom returns to the full 0 to 24 hour span instead of fitting the axis to
        // the data.
        domainAxis.setDefaultAutoRange(new Range(0, 24));
        domainAxis.setAutoRangeStickyZero(true);

        //调整纵坐标范围
        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        rangeAxis.setLabelFont(new Font(fontName, Font.BOLD, 14));
        rangeAxis.setLabelPaint(Color.WHITE);
        rangeAxis.setTickLabelPaint(Color.WHITE);
        // Fixes y at 1 (Monday) to 7 (Sunday), so the same days stay in place however few points
        // there are; resetting the zoom also returns to this range.
        rangeAxis.setRange(new Range(1, 7));
        rangeAxis.setDefaultAutoRange(new Range(1, 7));
        
        // Integer tick units give the y axis labels only at whole numbers, one per weekday value
        // set in loadItems.
        TickUnitSource ut = NumberAxis.createIntegerTickUnits();
        rangeAxis.setStandardTickUnits(ut);
        
        rangeAxis.setAutoRangeStickyZero(true);

        // The chart panel is created once and kept in the chartPanel field so resizeChart can
        // refit it later.
        chartPanel = new ChartPanel(scatterPlot);
        // Before the panel has been laid out the container measures 0 by 0, so this first size is
        // negative. The chart only gets a usable size once resizeChart runs with the container's
        // real dimensions.
        chartPanel.setBounds(1, 1, this.chartContainer.getWidth() - 2, this.chartContainer.getHeight() - 2);
        chartContainer.add(chartPanel);
        // Refreshes the container after the chart panel has been added, before the progress
        // listener below is attached.
        chartContainer.updateUI();
        
        //监听图表进度变化
        scatterPlot.addProgressListener(new ChartCrosshairListener(this));
    }

}
