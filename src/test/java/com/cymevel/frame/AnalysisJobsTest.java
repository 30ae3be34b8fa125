/*
 * Exercises the frame's analysis panels on four sample items that the search panel distributes
 * through showItems, checking table cells, chart datasets and xls exports. Before each test a
 * fresh frame is built and the items are shown, so no test sees another's changes. Panel fields
 * are read by name through TestSupport.field, and every Swing change runs on the event thread
 * through TestSupport.onEdt. Replies to option panes and file choosers are arranged before the
 * call that opens them, and the returned handles yield the shown message or confirm the choice
 * afterwards. The workbooks written by the exports are read back with POI.
 */
package com.cymevel.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cymevel.bean.ItemBaseInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.jfree.chart.event.ChartProgressEvent;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 17 to 22, 24 and 25: the analysis panels on items the search panel hands them.
 */
class AnalysisJobsTest {

    ShiChangFenXiJingLingFrame frame;
    List<ItemBaseInfoBean> items;

    /** A moment in the week of Monday 21 December 2026. */
    static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Clearing first zeroes every field, including seconds and milliseconds, so a time such as
        // 10:40 reads back as exactly 10:40:00. Day counts from 1 for the Monday, so day 3 is the
        // Wednesday.
        c.clear();
        c.set(2026, Calendar.DECEMBER, 20 + day, hour, minute);
        return c.getTimeInMillis();
    }

    @BeforeEach
    void showItems() throws Exception {
        frame = TestSupport.frame();
        items = new ArrayList<>();
        // The tests read these numbers back as sales then price: sales 600 + 120 + 30 + 5000 give
        // the total 5750. The third item has no capacity pair, so capacity shares are taken over
        // three items.
        items.add(TestSupport.item("不锈钢保温杯", 600, 45, at(1, 10, 5), "品牌", "富光", "容量", "500ml"));
        items.add(TestSupport.item("玻璃水杯", 120, 120, at(1, 10, 40), "品牌", "乐扣", "容量", "500ml"));
        items.add(TestSupport.item("塑料收纳盒", 30, 15, at(1, 13, 0), "品牌", "富光"));
        // With the old price equal to the price and a freight set, this is the one item the
        // overall analysis counts as undiscounted and not free-shipped. initData runs after the
        // setters so that it works from those values.
        ItemBaseInfoBean full = TestSupport.item("大号收纳盒", 5000, 1200, at(3, 22, 30), "品牌", "懒人", "容量", "1000ml");
        full.setPriceOld(1200);
        full.setFreight(10);
        full.initData();
        items.add(full);
        // The lambda returns null so that it fits the onEdt form that returns a value.
        TestSupport.onEdt(() -> {
            frame.itemSearchPanel.showItems(items);
            return null;
        });
    }

    /**
     * Setting the item through the combo fires the panel's own listeners, just as a user's choice
     * would.
     */
    static void select(Object owner, String combo, Object value) throws Exception {
        JComboBox box = (JComboBox) TestSupport.field(owner.getClass(), owner, combo);
        TestSupport.onEdt(() -> {
            box.setSelectedItem(value);
            return null;
        });
    }

    /**
     * Starts at column 1, leaving column 0 out of the comparison.
     */
    static List<Object> rows(javax.swing.JTable table) {
        List<Object> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            List<Object> row = new ArrayList<>();
            for (int c = 1; c < table.getColumnCount(); c++) {
                row.add(table.getValueAt(r, c));
            }
            rows.add(row);
        }
        return rows;
    }

    @Test
    void overallAnalysisGroupsByEachDimensionIntoTableAndChart() throws Exception {
        ItemAnalysisPanel panel = frame.itemAnalysisPanel;
        javax.swing.JTable table = (javax.swing.JTable) TestSupport.field(ItemAnalysisPanel.class, panel, "dataTable");
        DefaultCategoryDataset chart = (DefaultCategoryDataset) TestSupport.field(ItemAnalysisPanel.class, panel, "chartDataset");
        select(panel, "dimensionCombo", "价格");
        // Each price falls in its own bucket: 15 in 1-20, 45 in 20-50, 120 in 100-150 and 1200 in
        // 1000+, so each row is 1 of 4, or 0.25.
        assertEquals(List.of(List.of("1-20", 1, 4, 0.25), List.of("20-50", 1, 4, 0.25),
                List.of("100-150", 1, 4, 0.25), List.of("1000+", 1, 4, 0.25)), rows(table));
        assertEquals(List.of("1-20", "20-50", "100-150", "1000+"), chart.getColumnKeys());
        select(panel, "dimensionCombo", "价格区间成交件数");
        // The sales per price bucket in bucket order: 30 for price 15, 600 for 45, 120 for 120 and
        // 5000 for 1200, with 5750 in total.
        assertEquals(List.of(30, 600, 120, 5000), TestSupport.column(table, 2));
        assertEquals(5750, table.getValueAt(0, 3));
        select(panel, "dimensionCombo", "成交件数区间宝贝数");
        // Sales 30, 120, 600 and 5000 land in four different sales buckets, listed in ascending
        // order.
        assertEquals(List.of("0-100", "100-500", "500-1000", "5000-10000"), TestSupport.column(table, 1));
        select(panel, "dimensionCombo", "折扣");
        assertEquals(List.of(List.of("5-6折", 3, 4, 0.75), List.of("不打折", 1, 4, 0.25)), rows(table));
        select(panel, "dimensionCombo", "邮费");
        assertEquals(List.of(List.of("包邮", 3, 4, 0.75), List.of("不包邮", 1, 4, 0.25)), rows(table));
        select(panel, "dimensionCombo", "地区");
        assertEquals(List.of(List.of("浙江 杭州", 4, 4, 1.0)), rows(table));
        assertEquals(4.0, chart.getValue("地区", "浙江 杭州").doubleValue());
        // Items whose area is unknown have their own row and bar.
        items.get(3).setArea(null);
        // Showing the list again re-runs the analysis; the item with no area is counted under the
        // empty key, giving two rows and a bar of 1.
        TestSupport.onEdt(() -> {
            frame.itemSearchPanel.showItems(items);
            return null;
        });
        assertEquals(2, table.getRowCount());
        assertEquals(1.0, chart.getValue("地区", "").doubleValue());
    }

    @Test
    void delistingTimesChartCountsWeekdaysAndAClickedPointShowsItsItem() throws Exception {
        OffShelfTimePanel panel = frame.offShelfTimePanel;
        XYPlot plot = panel.chartPanel.getChart().getXYPlot();
        // One point per item: three delistings on Monday, one on Wednesday, none on Sunday.
        assertEquals(4, plot.getDataset().getItemCount(0));
        assertEquals("3", ((JTextField) TestSupport.field(OffShelfTimePanel.class, panel, "mondayCountField")).getText());
        assertEquals("1", ((JTextField) TestSupport.field(OffShelfTimePanel.class, panel, "wednesdayCountField")).getText());
        assertEquals("0", ((JTextField) TestSupport.field(OffShelfTimePanel.class, panel, "sundayCountField")).getText());
        TestSupport.onEdt(() -> {
            // The crosshair x is the hour of day as a fraction, 10 + 40/60 ≈ 10.667 for 10:40. A
            // DRAWING_FINISHED progress event is what makes the listener read the crosshair and
            // fill the detail fields.
            plot.setDomainCrosshairValue(10 + 40 / 60.0);
            plot.setRangeCrosshairValue(1.0);
            new ChartCrosshairListener(panel).chartProgress(
                    new ChartProgressEvent(plot, panel.chartPanel.getChart(), ChartProgressEvent.DRAWING_FINISHED, 100));
            return null;
        });
        assertEquals("玻璃水杯", panel.titleField.getText());
        assertEquals("120", panel.salesField.getText());
        assertEquals("120.0", panel.priceField.getText());
        assertTrue(panel.offShelfTimeField.getText().endsWith("10:40:00"));
        // A point after 23:00 lies inside the chart.
        items.add(TestSupport.item("夜间水杯", 10, 30, at(2, 23, 30)));
        TestSupport.onEdt(() -> {
            frame.itemSearchPanel.showItems(items);
            return null;
        });
        assertTrue(plot.getDomainAxis().getRange().contains(23.5));
        assertEquals(23.5, plot.getDataset().getXValue(0, 4));
    }

    @Test
    void theGapTableListsGapsOfTheChosenDayAtLeastTheGivenMinutes() throws Exception {
        OffShelfTimePanel panel = frame.offShelfTimePanel;
        Object analyze = TestSupport.field(OffShelfTimePanel.class, panel, "analyzeButton");
        TestSupport.onEdt(() -> {
            panel.weekdayCombo.setSelectedItem("周一");
            panel.gapMinutesField.setText("30");
            return null;
        });
        // The button reacts to mouse release, so a simulated release on the button runs the
        // analysis.
        TestSupport.release((java.awt.Component) analyze);
        // The Monday items sit at 10:05, 10:40 and 13:00, giving gaps of 35 and 140 minutes, both
        // at least 30. The sales shown are those of the item that ends each gap, 120 and 30.
        assertEquals(List.of("10:05:00-10:40:00", "10:40:00-13:00:00"), TestSupport.column(panel.resultTable, 2));
        assertEquals(List.of("35", "140"), TestSupport.column(panel.resultTable, 3));
        assertEquals(List.of(120, 30), TestSupport.column(panel.resultTable, 4));
        TestSupport.onEdt(() -> {
            panel.gapMinutesField.setText("36");
            return null;
        });
        // At 36 minutes the 35-minute gap drops out and only the 140-minute one is left.
        TestSupport.release((java.awt.Component) analyze);
        assertEquals(List.of("10:40:00-13:00:00"), TestSupport.column(panel.resultTable, 2));
    }

    static void choose(CardPositionPanel panel, String radio) throws Exception {
        JRadioButton button = (JRadioButton) TestSupport.field(CardPositionPanel.class, panel, radio);
        TestSupport.onEdt(() -> {
            button.setSelected(true);
            return null;
        });
    }

    @Test
    void theSlotTableShowsSalesPriceOrDelistingsPerWeekdayAndLoadsAfresh() throws Exception {
        CardPositionPanel panel = frame.cardPositionPanel;
        choose(panel, "radio60Min");
        choose(panel, "radioSales");
        // One-hour slots give 24 rows; row 10 covers 10:00 to 10:59:59, which holds the Monday
        // sale of 600, and column 8 also reads 600.
        assertEquals(24, panel.table.getRowCount());
        assertEquals("10:00:00-10:59:59", panel.table.getValueAt(10, 0));
        assertEquals("600", panel.table.getValueAt(10, 1));
        assertEquals("600", panel.table.getValueAt(10, 8));
        assertEquals("5000", panel.table.getValueAt(22, 3));
        choose(panel, "radio30Min");
        // Half-hour slots give 48 rows: row 20 covers 10:05 (600) and row 21 covers 10:40 (120).
        assertEquals(48, panel.table.getRowCount());
        assertEquals("600", panel.table.getValueAt(20, 1));
        assertEquals("120", panel.table.getValueAt(21, 1));
        choose(panel, "radio60Min");
        choose(panel, "radioPrice");
        assertEquals("45", panel.table.getValueAt(10, 1));
        choose(panel, "radioDelistCount");
        // Two Monday items fall between 10:00 and 10:59.
        assertEquals("2", panel.table.getValueAt(10, 1));
        // Every panel is handed the whole list again after each change: counts do not grow.
        TestSupport.onEdt(() -> {
            // Handing the same list over again must rebuild the counts rather than add to them, so
            // the cell still reads 2.
            frame.updateData(items);
            return null;
        });
        assertEquals("2", panel.table.getValueAt(10, 1));
        choose(panel, "radioSales");
    }

    @Test
    void slotStatisticsColourCellsByThresholdAndRefuseAWrongNumber() throws Exception {
        CardPositionPanel panel = frame.cardPositionPanel;
        choose(panel, "radio60Min");
        choose(panel, "radioSales");
        TestSupport.onEdt(() -> {
            panel.thresholdField.setText("500");
            panel.percentField.setText("10");
            // onApply ignores its event, so it is called directly with null.
            panel.onApply(null);
            return null;
        });
        assertEquals("600red", panel.table.getValueAt(10, 1));
        assertEquals("30green", panel.table.getValueAt(13, 1));
        TestSupport.onEdt(() -> {
            panel.percentField.setText("25");
            panel.onApply(null);
            return null;
        });
        assertEquals("600orange", panel.table.getValueAt(10, 1));
        // The reply is arranged before onApply opens the pane; get returns the message that was
        // shown.
        var refused = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            panel.thresholdField.setText("五百");
            panel.onApply(null);
            return null;
        });
        assertEquals("参数不合法！", refused.get());
        TestSupport.onEdt(() -> {
            panel.thresholdField.setText("0");
            panel.onApply(null);
            return null;
        });
        // A threshold of 0 leaves the cell as the plain number.
        assertEquals("600", panel.table.getValueAt(10, 1));
    }

    static Sheet exported(File file) throws Exception {
        // HSSF holds the whole workbook in memory, so the sheet can still be read after the stream
        // and workbook are closed.
        try (FileInputStream in = new FileInputStream(file); HSSFWorkbook book = new HSSFWorkbook(in)) {
            return book.getSheetAt(0);
        }
    }

    @Test
    void theSlotTableExportsToXlsAndAnEmptyOneIsRefused() throws Exception {
        CardPositionPanel panel = frame.cardPositionPanel;
        File file = TestSupport.work.resolve("slots.xls").toFile();
        // The chooser returns the path without its extension, and the export is expected to write
        // slots.xls.
        var chosen = TestSupport.chooseFile(new File(file.getPath().replace(".xls", "")));
        var done = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            panel.export(null);
            return null;
        });
        chosen.get();
        assertEquals("导出成功！", done.get());
        Sheet sheet = exported(file);
        assertEquals("销售卡位分析", sheet.getSheetName());
        assertEquals("周一", sheet.getRow(0).getCell(1).getStringCellValue());
        // One header row plus one row per table row, so table row 10 lands in sheet row 11.
        assertEquals(panel.table.getRowCount() + 1, sheet.getPhysicalNumberOfRows());
        assertEquals(panel.table.getValueAt(10, 0), sheet.getRow(11).getCell(0).getStringCellValue());

        // A freshly built panel has never been given items, so its export must be refused.
        CardPositionPanel empty = TestSupport.onEdt(CardPositionPanel::new);
        var refused = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            empty.export(null);
            return null;
        });
        assertEquals("表格中没有数据，不能进行导出！", refused.get());
    }

    @Test
    void segmentationResultsAndSharesExportToXls() throws Exception {
        SegmentationPanel panel = frame.segmentationPanel;
        TestSupport.onEdt(() -> {
            ((javax.swing.table.DefaultTableModel) panel.ratioTable.getModel()).setRowCount(0);
            return null;
        });
        var refused = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            panel.exportRatios();
            return null;
        });
        assertEquals("表格中没有数据，不能进行导出！", refused.get());

        File results = TestSupport.work.resolve("words.xls").toFile();
        var chosen = TestSupport.chooseFile(results);
        var done = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            panel.exportResults();
            return null;
        });
        chosen.get();
        assertEquals("导出成功！", done.get());
        Sheet sheet = exported(results);
        assertEquals("智能分词结果", sheet.getSheetName());
        assertEquals("宝贝标题", sheet.getRow(0).getCell(0).getStringCellValue());
        // Row 0 holds the headers, so row 2 is the second item's title.
        assertEquals("玻璃水杯", sheet.getRow(2).getCell(0).getStringCellValue());

        TestSupport.onEdt(() -> {
            panel.keywordCounts.clear();
            panel.keywordCounts.put("收纳盒", 2);
            // One keyword counted in 2 of the 4 items, so its share is 2 / 4 = 0.5.
            panel.fillRatioTable();
            return null;
        });
        File shares = TestSupport.work.resolve("shares.xls").toFile();
        chosen = TestSupport.chooseFile(shares);
        done = TestSupport.answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            panel.exportRatios();
            return null;
        });
        chosen.get();
        done.get();
        sheet = exported(shares);
        assertEquals("智能分词-关键词占比", sheet.getSheetName());
        assertEquals("收纳盒", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals(2.0, sheet.getRow(1).getCell(1).getNumericCellValue());
        assertEquals(0.5, sheet.getRow(1).getCell(2).getNumericCellValue());
    }

    @Test
    void attributeValuesShowCountsSharesAndSalesAndUntickedRowsLeaveTheChart() throws Exception {
        AttributeAnalysisPanel panel = frame.attributeAnalysisPanel;
        TestSupport.onEdt(() -> {
            // Moving away and back guarantees a change event for the brand choice, since selecting
            // the item that is already selected fires none.
            panel.itemComboBox.setSelectedItem("容量");
            panel.itemComboBox.setSelectedItem("品牌");
            return null;
        });
        // The row is found by value, since the row order is not part of what is checked; two brand
        // items give 2 of 4, with sales 600 + 30 = 630 of 5750.
        int row = TestSupport.column(panel.table, 1).indexOf("富光");
        assertEquals(2, panel.table.getValueAt(row, 2));
        assertEquals(0.5f, panel.table.getValueAt(row, 3));
        assertEquals(630, panel.table.getValueAt(row, 4));
        assertEquals(630f / 5750, panel.table.getValueAt(row, 5));
        assertTrue(panel.countDataset.getColumnKeys().contains("富光"));
        TestSupport.onEdt(() -> {
            panel.table.setValueAt(false, row, 0);
            // The release is built at a point inside the check box cell of that row, two pixels in
            // from its corner.
            java.awt.Rectangle cell = panel.table.getCellRect(row, 0, true);
            panel.onTableMouseReleased(new java.awt.event.MouseEvent(panel.table, java.awt.event.MouseEvent.MOUSE_RELEASED,
                    0, 0, cell.x + 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            return null;
        });
        assertFalse(panel.countDataset.getColumnKeys().contains("富光"));
        // Three brand values minus the unticked one leave two chart columns.
        assertEquals(3, panel.countDataset.getColumnCount() + 1);
        TestSupport.onEdt(() -> {
            panel.itemComboBox.setSelectedItem("容量");
            return null;
        });
        int ml = TestSupport.column(panel.table, 1).indexOf("500ml");
        // Only three items have a capacity, and two of them have 500ml, giving 2/3.
        assertEquals(2f / 3, panel.table.getValueAt(ml, 3));
    }
}
