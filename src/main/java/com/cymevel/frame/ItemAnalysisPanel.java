/*
 * Summarises a list of item records as a five-column table plus a bar chart, one grouping at a
 * time. loadData counts the records seven ways: by category, area, freight, discount band, price
 * band, sales summed per price band, and sales band. It stores each grouping as a list of
 * ZongTiShuJuFenXiBean rows in groupedData, under the same string the selector combo offers, then
 * calls refreshTable. refreshTable looks up the combo's current item and rewrites both the table
 * model and chartDataset, which the chart made in the constructor draws from. Until loadData runs,
 * the table stays empty and the chart shows its no-data message.
 */
package com.cymevel.frame;

import com.cymevel.bean.ItemBaseInfoBean;
import com.cymevel.bean.ZongTiShuJuFenXiBean;
import com.toolbox.common.MyTable;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * 总体数据分析面板
 */
public final class ItemAnalysisPanel extends JPanel {
    /**
     * Maps each combo string to its list of beans, in display order; loadData overwrites every key
     * on each call, so a second load fully replaces the first.
     */
    private Map groupedData = new HashMap();
    /**
     * Shared by the chart and refreshTable. JFreeChart listens to dataset changes, so clearing or
     * adding values here redraws the bars without touching the chart.
     */
    private DefaultCategoryDataset chartDataset = new DefaultCategoryDataset(); //the dataset
    /**
     * Made in the constructor and placed by explicit bounds inside chartHolder rather than by its
     * layout; resizeChart and buildChart reassign or resize it.
     */
    ChartPanel chartPanel;
    JPanel chartHolder;

    /**
     * Builds the selector row, separator, table and chart area, then installs the cell renderers
     * and finally the chart. The renderers need the table model's columns to exist, and the chart
     * needs chartHolder to exist, so this order matters.
     */
    public ItemAnalysisPanel() {
        selectorPanel = new JPanel();
        analysisLabel = new JLabel();
        dimensionCombo = new JComboBox();
        separator = new JSeparator();
        tableScrollPane = new JScrollPane();
        dataTable = new MyTable();
        chartHolder = new JPanel();

        selectorPanel.setOpaque(false);

        analysisLabel.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        analysisLabel.setForeground(new Color(255, 255, 255));
        analysisLabel.setText("分析项目：");

        dimensionCombo.setFont(new Font("微软雅黑", Font.PLAIN, 12));
        // These strings double as the keys of groupedData, so a renamed item must be renamed in
        // the matching group method's put call or refreshTable will find nothing.
        dimensionCombo.setModel(new DefaultComboBoxModel(new String[]{"宝贝类目", "地区", "邮费", "折扣",
                "价格", "价格区间成交件数", "成交件数区间宝贝数"}));
        dimensionCombo.addItemListener(new DataPanelItemListener(this));
        GroupLayout layout = new GroupLayout(selectorPanel);
        selectorPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(analysisLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dimensionCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(-1, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 13, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(dimensionCombo, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addComponent(analysisLabel))));

        separator.setBackground(new Color(105, 117, 128));
        separator.setForeground(new Color(105, 117, 128));

        dataTable.setBackground(Utils.panelBackGroundColor);
        // Columns are row number, name, value, total and rate; refreshTable fills them in that
        // order.
        dataTable.setModel(new ColumnTypedTableModel(this, new Object[][]{},
                new String[]{"序号", "参数名", "次数", "总数", "占比"}));
        dataTable.setFillsViewportHeight(true);
        dataTable.setRowHeight(25);
        dataTable.getTableHeader().setReorderingAllowed(false);
        tableScrollPane.setViewportView(dataTable);
        // Narrows the number, value and total columns so the name and rate columns get the rest of
        // the 261-pixel table width.
        if (dataTable.getColumnModel().getColumnCount() > 0) {
            dataTable.getColumnModel().getColumn(0).setPreferredWidth(35);
            dataTable.getColumnModel().getColumn(2).setPreferredWidth(35);
            dataTable.getColumnModel().getColumn(3).setPreferredWidth(35);
        }

        chartHolder.addComponentListener(new DataPanelResizeListener(this));
        GroupLayout layout1 = new GroupLayout(chartHolder);
        chartHolder.setLayout(layout1);
        // The holder's layout contains only gaps; 491 sets its preferred width, and the chart
        // panel inside is placed by setBounds instead.
        layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 491, Short.MAX_VALUE));
        layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE));

        GroupLayout layout2 = new GroupLayout(this);
        this.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(selectorPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addComponent(separator)
                .addGroup(layout2.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chartHolder, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                        .addContainerGap()));
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup()
                        .addComponent(selectorPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
                                .addComponent(chartHolder, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                        .addContainerGap()));
        setBackground(Utils.panelBackGroundColor);

        //installRenderers
        this.installRenderers();

        // Bound to chartDataset from the start, with empty title and axis labels, no legend,
        // tooltips on and no URLs; one series per dimension makes a legend redundant.
        final JFreeChart chart = ChartFactory.createBarChart(//create the chart...
                "", "", "",
                chartDataset,
                PlotOrientation.VERTICAL,
                false, true, false);
        String fontName = "Palatino";
        chart.getTitle().setFont(new Font(fontName, Font.BOLD, 18));
        chart.setBackgroundPaint(Utils.panelBackGroundColor.brighter());
        chart.getTitle().setPaint(Color.WHITE);

        ((CategoryPlot) chart.getPlot()).setBackgroundPaint(Utils.panelBackGroundColor.darker());

        final CategoryPlot plot = (CategoryPlot) chart.getPlot();

        plot.setBackgroundPaint(Utils.panelBackGroundColor);
        // Shown while chartDataset is empty, that is before loadData and after refreshTable clears
        // it for a key with no data.
        plot.setNoDataMessage("没有数据");
        plot.setNoDataMessageFont(new Font(fontName, Font.BOLD, 18));

        final CategoryAxis domainAxis = plot.getDomainAxis();
        domainAxis.setLabelFont(new Font(fontName, Font.BOLD, 14));
        domainAxis.setLabelPaint(Color.WHITE);
        domainAxis.setTickLabelPaint(Color.WHITE);
        domainAxis.setTickLabelFont(new Font(fontName, Font.BOLD, 14));
        // Labels are turned 45 degrees so long names such as areas or price bands do not overlap
        // under narrow bars.
        domainAxis.setCategoryLabelPositions(
                CategoryLabelPositions.DOWN_45);

        final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        rangeAxis.setLabelFont(new Font(fontName, Font.BOLD, 14));
        rangeAxis.setLabelPaint(Color.WHITE);
        rangeAxis.setTickLabelPaint(Color.WHITE);
        // Values are counts, so integer tick units keep the axis from showing fractions like 2.5.
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

        chartPanel = new ChartPanel(chart);

        // Leaves a 1-pixel margin on every side. At construction chartHolder usually has no size
        // yet, so this gives a negative width until resizeChart sets real bounds.
        chartPanel.setBounds(1, 1, chartHolder.getWidth() - 2, chartHolder.getHeight() - 2);
        chartHolder.add(chartPanel);
        chartHolder.updateUI();
    }

    /**
     * Gives every column its own PercentTableCellRenderer instance, all sharing this panel; with
     * the five model columns that is five renderers.
     */
    private void installRenderers() {
        for (int i = 0; i < dataTable.getColumnCount(); i++) {
            dataTable.getColumnModel().getColumn(i).setCellRenderer(new PercentTableCellRenderer(this));
        }
    }

    /**
     * Builds the same bar chart as the constructor on chartDataset and adds a new ChartPanel to
     * chartHolder, reassigning chartPanel without removing the previous one from the holder.
     */
    private void buildChart() {
        final JFreeChart chart = ChartFactory.createBarChart(//create the chart...
                "", "", "",
                chartDataset,
                PlotOrientation.VERTICAL,
                false, true, false);
        String fontName = "Palatino";
        chart.getTitle().setFont(new Font(fontName, Font.BOLD, 18));
        chart.setBackgroundPaint(Utils.panelBackGroundColor.brighter());
        chart.getTitle().setPaint(Color.WHITE);

        ((CategoryPlot) chart.getPlot()).setBackgroundPaint(Utils.panelBackGroundColor.darker());

        final CategoryPlot plot = (CategoryPlot) chart.getPlot();

        plot.setBackgroundPaint(Utils.panelBackGroundColor);
        plot.setNoDataMessage("没有数据");
        plot.setNoDataMessageFont(new Font(fontName, Font.BOLD, 18));

        final CategoryAxis domainAxis = plot.getDomainAxis();
        domainAxis.setLabelFont(new Font(fontName, Font.BOLD, 14));
        domainAxis.setLabelPaint(Color.WHITE);
        domainAxis.setTickLabelPaint(Color.WHITE);
        domainAxis.setTickLabelFont(new Font(fontName, Font.BOLD, 14));
        domainAxis.setCategoryLabelPositions(
                CategoryLabelPositions.DOWN_45);

        final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        rangeAxis.setLabelFont(new Font(fontName, Font.BOLD, 14));
        rangeAxis.setLabelPaint(Color.WHITE);
        rangeAxis.setTickLabelPaint(Color.WHITE);
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

        chartPanel = new ChartPanel(chart);

        chartPanel.setBounds(1, 1, chartHolder.getWidth() - 2, chartHolder.getHeight() - 2);
        chartHolder.add(chartPanel);
        chartHolder.updateUI();
    }

    /**
     * Groups the given ItemBaseInfoBean list for every dimension, then shows the one selected in
     * the combo. The category grouping is done inline here in the same way as groupByCategory.
     * Example: categories A, B, A give beans A with value 2 and B with value 1, each with count 3.
     */
    public final void loadData(List list) {
        Map map = new HashMap();
        for (ItemBaseInfoBean itemBaseInfoBean : (List<ItemBaseInfoBean>) list) {
            int count = 1;
            // The first sighting stores 1; later sightings read the stored count and add one, so
            // each key ends with its number of occurrences. A null category is counted under a
            // null key.
            if (map.containsKey(itemBaseInfoBean.getCategory())) {
                count = (Integer) map.get(itemBaseInfoBean.getCategory());
                count++;
            }
            map.put(itemBaseInfoBean.getCategory(), count);
        }
        List zhList = new ArrayList();
        // Rows follow HashMap iteration order, so category rows are not sorted by name or count.
        for (String name : (Set<String>) map.keySet()) {
            ZongTiShuJuFenXiBean bean = new ZongTiShuJuFenXiBean(name);
            bean.setValue((Integer) map.get(name));
            // Every bean gets the full list size as its total, so rates within this grouping are
            // shares of all items.
            bean.setCount(list.size());
            bean.init();
            zhList.add(bean);
        }
        groupedData.put("宝贝类目", zhList);
        groupByArea(list);
        groupByFreight(list);
        groupByDiscount(list);
        groupByPrice(list);
        groupByPriceSales(list);
        groupBySales(list);
        // Passing null skips the selected-state check in refreshTable, forcing a redraw for
        // whatever item the combo already shows.
        refreshTable(null);
    }

    /**
     * Counts items per category exactly as loadData does and stores the result under the category
     * key.
     */
    private void groupByCategory(List list) {
        Map map = new HashMap();
        for (ItemBaseInfoBean itemBaseInfoBean : (List<ItemBaseInfoBean>) list) {
            int count = 1;
            if (map.containsKey(itemBaseInfoBean.getCategory())) {
                count = (Integer) map.get(itemBaseInfoBean.getCategory());
                count++;
            }
            map.put(itemBaseInfoBean.getCategory(), count);
        }
        List zhList = new ArrayList();
        for (String name : (Set<String>) map.keySet()) {
            ZongTiShuJuFenXiBean bean = new ZongTiShuJuFenXiBean(name);
            bean.setValue((Integer) map.get(name));
            bean.setCount(list.size());
            bean.init();
            zhList.add(bean);
        }
        groupedData.put("宝贝类目", zhList);
    }

    /**
     * Counts items per area with the same first-sighting-then-increment scheme, storing one bean
     * per distinct area, null included, in HashMap order.
     */
    private void groupByArea(List list) {
        Map map = new HashMap();
        for (ItemBaseInfoBean itemBaseInfoBean : (List<ItemBaseInfoBean>) list) {
            int count = 1;
            if (map.containsKey(itemBaseInfoBean.getArea())) {
                count = (Integer) map.get(itemBaseInfoBean.getArea());
                count++;
            }
            map.put(itemBaseInfoBean.getArea(), count);
        }
        List zhList = new ArrayList();
        for (String name : (Set<String>) map.keySet()) {
            ZongTiShuJuFenXiBean bean = new ZongTiShuJuFenXiBean(name);
            bean.setValue((Integer) map.get(name));
            bean.setCount(list.size());
            bean.init();
            zhList.add(bean);
        }
        groupedData.put("地区", zhList);
    }

    /**
     * Items with freight above 0 are counted in bby, which feeds the 不包邮 bean. Items with
     * freight of 0 or less are counted in baoyou, which feeds the 包邮 bean. Example: 3 of 4 items at
     * zero freight give rates 0.75 and 0.25.
     */
    private void groupByFreight(List list) {
        // Freight always yields exactly two rows, even when one of them counts zero items, unlike
        // the band groupings that drop empty bands.
        int baoyou = 0;
        int bby = 0;
        for (ItemBaseInfoBean itemBaseInfoBean : (List<ItemBaseInfoBean>) list) {
            if (itemBaseInfoBean.getFreight() > 0) {
                bby += 1;
            } else {
                baoyou += 1;
            }
        }
        ZongTiShuJuFenXiBean baoyouBean = new ZongTiShuJuFenXiBean("包邮");
        ZongTiShuJuFenXiBean bbyBean = new ZongTiShuJuFenXiBean("不包邮");
        baoyouBean.setValue(baoyou);
        baoyouBean.setCount(list.size());
        // Rates are set directly instead of through init(). With an empty list both divisions are
        // 0.0/0.0, giving NaN rates.
        baoyouBean.setRate((double) baoyou / (double) list.size());

        bbyBean.setValue(bby);
        bbyBean.setCount(list.size());
        bbyBean.setRate((double) bby / (double) list.size());

        List baoyoubbyList = new ArrayList();

        baoyoubbyList.add(baoyouBean);
        baoyoubbyList.add(bbyBean);

        groupedData.put("邮费", baoyoubbyList);
    }

    /**
     * Sorts items into ten discount bands held at fixed indices so rows come out in band order.
     * Example: discounts 0.85, 0.95 and 0.05 fill slots 8, 9 and 0, and the result lists 0-1折,
     * 8-9折, 不打折.
     */
    private void groupByDiscount(List list) {
        List zongti = new ArrayList();
        // Pre-filling ten nulls makes set(index) valid for every index discountBucket can return.
        for (int i = 0; i < 10; i++) {
            zongti.add(null);
        }
        for (ItemBaseInfoBean itemBaseInfoBean : (List<ItemBaseInfoBean>) list) {

            List zhekou = discountBucket(itemBaseInfoBean.getDiscount());
            int index = (Integer) zhekou.get(0);
            String bucket = zhekou.get(1).toString();
            ZongTiShuJuFenXiBean bean = new ZongTiShuJuFenXiBean(bucket);
            // The first item in a band creates its bean; later items reuse the stored one, so
            // value accumulates one per item.
            if (zongti.get(index) != null) {
                bean = (ZongTiShuJuFenXiBean) zongti.get(index);
            }
            bean.setValue(bean.getValue() + 1);
            zongti.set(index, bean);
        }
        // Drops bands no item fell into and finishes the rest with the full item count as total.
        for (int i = 0; i < zongti.size(); ){
            ZongTiShuJuFenXiBean bean = (ZongTiShuJuFenXiBean) zongti.get(i);
            if(bean == null) {
                zongti.remove(i);
                // After remove, the next element shifts into slot i; the decrement cancels the i++
                // below so that slot is checked again.
                i--;
            } else {
                bean.setCount(list.size());
                bean.init();
            }
            i++;
        }
        groupedData.put("折扣", zongti);
    }

    /**
     * Same slot-and-compact scheme as the discount grouping, with eleven price bands from
     * priceBucket applied to getPriceNew.
     */
    private void groupByPrice(List list){
        List zongti = new ArrayList();
        for (int i = 0; i < 11; i++) {
            zongti.add(null);
        }
        for (ItemBaseInfoBean itemBaseInfoBean : (List<ItemBaseInfoBean>) list) {
            List priceList = priceBucket(itemBaseInfoBean.getPriceNew());
            int index = (Integer) priceList.get(0);
            String bucket = priceList.get(1).toString();
            ZongTiShuJuFenXiBean bean = new ZongTiShuJuFenXiBean(bucket);
            if (zongti.get(index) != null) {
                bean = (ZongTiShuJuFenXiBean) zongti.get(index);
            }
            bean.setValue(bean.getValue() + 1);
            zongti.set(index, bean);
        }
        for (int i = 0; i < zongti.size(); ){
            ZongTiShuJuFenXiBean bean = (ZongTiShuJuFenXiBean) zongti.get(i);
            if(bean == null) {
                zongti.remove(i);
                i--;
            } else {
                bean.setCount(list.size());
                bean.init();
            }
            i++;
        }
        groupedData.put("价格", zongti);
    }

    /**
     * Uses the price bands, but each band's value is the sum of its items' sales rather than an
     * item count. The total is sales across all items, so rates are shares of sales. Example:
     * bands summing 30 and 70 sales give a total of 100.
     */
    private void groupByPriceSales(List list){
        List zongti = new ArrayList();
        for (int i = 0; i < 11; i++) {
            zongti.add(null);
        }
        int total = 0;
        for (ItemBaseInfoBean itemBaseInfoBean : (List<ItemBaseInfoBean>) list) {
            List priceList = priceBucket(itemBaseInfoBean.getPriceNew());
            int index = (Integer) priceList.get(0);
            String bucket = priceList.get(1).toString();
            ZongTiShuJuFenXiBean bean = new ZongTiShuJuFenXiBean(bucket);
            if (zongti.get(index) != null) {
                bean = (ZongTiShuJuFenXiBean) zongti.get(index);
            }
            // Adds the item's sales instead of one, so an item with 0 sales still creates its band
            // row, just with nothing added.
            bean.setValue(bean.getValue() + itemBaseInfoBean.getSales());
            zongti.set(index, bean);
            total += itemBaseInfoBean.getSales();
        }
        for (int i = 0; i < zongti.size(); ){
            ZongTiShuJuFenXiBean bean = (ZongTiShuJuFenXiBean) zongti.get(i);
            if(bean == null) {
                zongti.remove(i);
                i--;
            } else {
                // Sets total sales as the denominator, unlike the other band groupings, which use
                // list.size().
                bean.setCount(total);
                bean.init();
            }
            i++;
        }
        groupedData.put("价格区间成交件数", zongti);
    }

    /**
     * Counts items per sales band from salesBucket, with ten slots and the same compaction, so
     * only bands holding at least one item appear.
     */
    private void groupBySales(List list){
        List zongti = new ArrayList();
        for (int i = 0; i < 10; i++) {
            zongti.add(null);
        }
        for (ItemBaseInfoBean itemBaseInfoBean : (List<ItemBaseInfoBean>) list) {
            List saleList = salesBucket(itemBaseInfoBean.getSales());
            int index = (Integer) saleList.get(0);
            String bucket = saleList.get(1).toString();
            ZongTiShuJuFenXiBean bean = new ZongTiShuJuFenXiBean(bucket);
            if (zongti.get(index) != null) {
                bean = (ZongTiShuJuFenXiBean) zongti.get(index);
            }
            bean.setValue(bean.getValue() + 1);
            zongti.set(index, bean);
        }
        for (int i = 0; i < zongti.size(); ){
            ZongTiShuJuFenXiBean bean = (ZongTiShuJuFenXiBean) zongti.get(i);
            if(bean == null) {
                zongti.remove(i);
                i--;
            } else {
                bean.setCount(list.size());
                bean.init();
            }
            i++;
        }
        groupedData.put("成交件数区间宝贝数", zongti);
    }

    /**
     * Returns a two-element list: slot index, then label. Bands are tenths of the discount value,
     * each lower bound inclusive. Example: 0.35 fails the tests below 0.1, 0.2 and 0.3 and lands
     * in index 3, 3-4折. Negative values fall into index 0.
     */
    private static List discountBucket(double discount) {
        List list = new ArrayList();
        if (discount < 0.1) {
            list.add(0);
            list.add("0-1折");
        } else if (discount < 0.2) {
            list.add(1);
            list.add("1-2折");
        } else if (discount < 0.3) {
            list.add(2);
            list.add("2-3折");
        } else if (discount < 0.4) {
            list.add(3);
            list.add("3-4折");
        }else if (discount < 0.5) {
            list.add(4);
            list.add("4-5折");
        }else if (discount < 0.6) {
            list.add(5);
            list.add("5-6折");
        }else if (discount < 0.7) {
            list.add(6);
            list.add("6-7折");
        }else if (discount < 0.8) {
            list.add(7);
            list.add("7-8折");
        }else if (discount < 0.9) {
            list.add(8);
            list.add("8-9折");
        }else {
            // Every discount of 0.9 or more, including values above 1, goes to index 9.
            list.add(9);
            list.add("不打折");
        }
        return list;
    }

    /**
     * Returns index then label for eleven price bands, each upper bound exclusive. Example: 150
     * fails price < 150 and lands in index 4, 150-200. Prices below 1, including 0 and negatives,
     * still land in 1-20.
     */
    private static List priceBucket(double price) {
        List list = new ArrayList();
        if (price < 20) {
            list.add(0);
            list.add("1-20");
        } else if (price < 50) {
            list.add(1);
            list.add("20-50");
        } else if (price < 100) {
            list.add(2);
            list.add("50-100");
        } else if (price < 150) {
            list.add(3);
            list.add("100-150");
        }else if (price < 200) {
            list.add(4);
            list.add("150-200");
        }else if (price < 250) {
            list.add(5);
            list.add("200-250");
        }else if (price < 300) {
            list.add(6);
            list.add("250-300");
        }else if (price < 400) {
            list.add(7);
            list.add("300-400");
        }else if (price < 500) {
            list.add(8);
            list.add("400-500");
        }else if (price < 1000) {
            list.add(9);
            list.add("500-1000");
        }else if (price >= 1000) {
            list.add(10);
            list.add("1000+");
        }
        // A NaN price passes none of the comparisons, so the list comes back empty and the
        // callers' get(0) throws IndexOutOfBoundsException.
        return list;
    }

    /**
     * Returns index then label for a sales count, taking the first test that passes. Example: 1500
     * fails the tests below 100, 500 and 1000, and lands in index 4, 1000-2000. Negative counts
     * land in index 0.
     */
    private static List salesBucket(int saleCount) {
        List list = new ArrayList();
        if (saleCount < 100) {
            list.add(0);
            list.add("0-100");
        } else if (saleCount < 500) {
            list.add(1);
            list.add("100-500");
        } else if (saleCount < 1000) {
            list.add(2);
            list.add("500-1000");
        } else if (saleCount < 150) {
            list.add(3);
            list.add("100-150");
        }else if (saleCount < 2000) {
            list.add(4);
            list.add("1000-2000");
        }else if (saleCount < 250) {
            list.add(5);
            list.add("200-250");
        }else if (saleCount < 3000) {
            list.add(6);
            list.add("2000-3000");
        }else if (saleCount < 5000) {
            list.add(7);
            list.add("3000-5000");
        }else if (saleCount < 10000) {
            list.add(8);
            list.add("5000-10000");
        }else {
            list.add(9);
            list.add("10000+");
        }
        return list;
    }

    /**
     * Recreates every component and both layouts, replacing the field values. It neither installs
     * renderers nor adds a chart panel to the new chartHolder.
     */
    private void initComponents() {

        selectorPanel = new JPanel();
        analysisLabel = new JLabel();
        dimensionCombo = new JComboBox();
        separator = new JSeparator();
        tableScrollPane = new JScrollPane();
        dataTable = new MyTable();
        chartHolder = new JPanel();

        selectorPanel.setOpaque(false);

        analysisLabel.setFont(new Font("微软雅黑", Font.PLAIN, 14));
        analysisLabel.setForeground(new Color(255, 255, 255));
        analysisLabel.setText("分析项目：");

        dimensionCombo.setFont(new Font("微软雅黑", Font.PLAIN, 12));
        dimensionCombo.setModel(new DefaultComboBoxModel(new String[]{"宝贝类目", "地区", "邮费", "折扣",
                "价格", "价格区间成交件数", "成交件数区间宝贝数"}));
        dimensionCombo.addItemListener(new DataPanelItemListener(this));
        GroupLayout layout = new GroupLayout(selectorPanel);
        selectorPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(analysisLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dimensionCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(-1, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 13, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(dimensionCombo, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addComponent(analysisLabel))));

        separator.setBackground(new Color(105, 117, 128));
        separator.setForeground(new Color(105, 117, 128));

        dataTable.setBackground(Utils.panelBackGroundColor);
        dataTable.setModel(new ColumnTypedTableModel(this, new Object[][]{
        },
                new String[]{"序号", "参数名", "次数", "总数", "占比"}));
        dataTable.setFillsViewportHeight(true);
        dataTable.setRowHeight(25);
        dataTable.getTableHeader().setReorderingAllowed(false);
        tableScrollPane.setViewportView(dataTable);
        if (dataTable.getColumnModel().getColumnCount() > 0) {
            dataTable.getColumnModel().getColumn(0).setPreferredWidth(35);
            dataTable.getColumnModel().getColumn(2).setPreferredWidth(35);
            dataTable.getColumnModel().getColumn(3).setPreferredWidth(35);
        }

        chartHolder.addComponentListener(new DataPanelResizeListener(this));
        GroupLayout layout1 = new GroupLayout(chartHolder);
        chartHolder.setLayout(layout1);
        layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 491, Short.MAX_VALUE));
        layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE));

        GroupLayout layout2 = new GroupLayout(this);
        this.setLayout(layout2);
        layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(selectorPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addComponent(separator)
                .addGroup(layout2.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chartHolder, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                        .addContainerGap()));
        layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout2.createSequentialGroup()
                        .addComponent(selectorPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
                                .addComponent(chartHolder, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                        .addContainerGap()));
    }

    /**
     * Rebuilds the table and chart for the combo's current item. Called with null from loadData,
     * or with a combo ItemEvent.
     */
    void refreshTable(ItemEvent evt) {
        // A combo change fires DESELECTED for the old item and SELECTED for the new one; acting
        // only on SELECTED, or on a null event, avoids doing the rebuild twice.
        if (evt == null || evt.getStateChange() == ItemEvent.SELECTED) {
            String key = dimensionCombo.getSelectedItem().toString();

            DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
            // Clearing before the key check means an unknown or not-yet-loaded key leaves an empty
            // table and the chart's no-data message, not stale rows.
            model.setRowCount(0);
            chartDataset.clear();
            if (!groupedData.containsKey(key)) {
                return;
            }
            List list = (List) groupedData.get(key);
            for (int i = 0; i < list.size(); i++) {
                ZongTiShuJuFenXiBean bean = (ZongTiShuJuFenXiBean) list.get(i);
                Vector row = new Vector();
                // Row numbers start at 1 and follow the list order built by the group methods, so
                // band groupings number rows in ascending band order.
                row.add(i + 1);
                row.add(bean.getName());
                row.add(bean.getValue());
                row.add(bean.getCount());
                row.add(bean.getRate());
                model.addRow(row);
                // The series key is the dimension name and the category is the row name, empty for
                // the row of items without one. Two rows with the same name would share one bar,
                // with the later value replacing the earlier.
                chartDataset.addValue(bean.getValue(), key, Objects.toString(bean.getName(), ""));
            }
        }
    }

    /**
     * Refits the chart panel to chartHolder's current size with the same 1-pixel margin as the
     * constructor. The null check covers any call made before the chart exists.
     */
    void resizeChart() {
        if (chartPanel != null) {
            chartPanel.setBounds(1, 1, chartHolder.getWidth() - 2, chartHolder.getHeight() - 2);
            chartHolder.updateUI();
        }
    }

    /**
     * Widgets created in the constructor and reassigned by initComponents. dataTable's model is
     * cast to DefaultTableModel in refreshTable.
     */
    private JLabel analysisLabel;
    private JPanel selectorPanel;
    private JScrollPane tableScrollPane;
    private JSeparator separator;
    private JTable dataTable;
    private JComboBox dimensionCombo;
}
