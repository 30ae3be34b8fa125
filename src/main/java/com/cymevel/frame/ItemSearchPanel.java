/*
 * Builds the search tab of the main window: a toolbar for choosing a search type, a link and a
 * page range, a results table with one row per item bean, a statistics strip under it and a status
 * line. A query click builds a SearchTask from the link text and the type label and starts it, and
 * a later click flags that task as cancelled as long as it is not already. Result lists arrive
 * through showItems, which keeps the list in items, rebuilds every table row with addRow,
 * recomputes the statistics and hands the same list to the frame. The items list and the table
 * model are emptied or pruned together by toggleQuery, deleteSelectedRows and deleteAll, and
 * hidden column 0 of each row holds the bean itself so menu actions can get from a row back to its
 * data. Each component gets a listener object built with this panel, and the handler methods it
 * can reach are package-private.
 */
package com.cymevel.frame;

import com.bygf.swing.dialog.DialogUtils;
import com.cymevel.bean.ItemBaseInfoBean;
import com.cymevel.bean.URLBean;
import com.cymevel.data.ItemCrawler;
import com.cymevel.data.LocalDataStore;
import com.cymevel.global.CaptchaDialog;
import com.cymevel.global.ImportHistoryDialog;
import com.cymevel.global.SaveHistoryDialog;
import com.cymevel.global.WordLibrarySaveDialog;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyTable;
import com.toolbox.common.Utils;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * 主窗口的子面板，提供数据查找功能
 */
public class ItemSearchPanel extends javax.swing.JPanel {

    //REFERENCE TO OBJECTS
    ShiChangFenXiJingLingFrame frame;//主窗口
    LocalDataStore dataStore = LocalDataStore.getInstance();
    /**
     * Field initializers run before the constructor body, so the crawler receives this panel
     * before initComponents has created any component and before frame has been set.
     */
    ItemCrawler crawler = ItemCrawler.getInstance(this);

    /**
     * Holds the current search task, or null when none has been started or right after a stop
     * request; toggleQuery reads its cancelled flag to decide between stopping and starting.
     */
    SearchTask searchWorker;//搜索工作任务
    /**
     * Raw list of ItemBaseInfoBean that mirrors the table rows in order: showItems replaces it
     * with the caller's list, the delete paths remove from it alongside the model, and
     * updateStatistics reads its first and last entries for the page-edge sales.
     */
    List items = new ArrayList();//搜索结果的表格数据

    /**
     * 创建搜索面板
     */
    public ItemSearchPanel(ShiChangFenXiJingLingFrame frame) {
        // Must come first: every component field is null until initComponents runs, and each later
        // constructor step configures components it creates.
        initComponents();

        //REFERENCE OBJECTS & VALUES

        this.frame = frame;

        //STYLE
        this.setBackground(Utils.panelBackGroundColor);

        //INIT AFTER COMPONENT CREATION
        initPageCombos();
        // Runs after initComponents because the renderers attach to the table's column models,
        // which exist only once the table model with its 27 header names has been set.
        initColumnRenderers();

        //POPUP MENU BORDERS
        updatePopupBorders();
    }

    /**
     * 初始化页码下拉框的选项值(1-100)
     */
    private void initPageCombos() {
        // Replaces the two-item String models set in initComponents with Integer items 1 to 100;
        // onStartPageChanged reads items back through toString and Integer.parseInt, so either
        // item type parses.
        startPageCombo.removeAllItems();
        endPageCombo.removeAllItems();
        // While the end combo is empty, adding the first start page to the emptied start combo
        // selects it and fires a SELECTED event at a moment when the end combo has no selection,
        // which is the case onStartPageChanged returns early on.
        for (int i = 1; i <= 100; i++) {
            startPageCombo.addItem(i);
            endPageCombo.addItem(i);
        }
    }

    /**
     * 为每一列设置渲染器
     */
    private void initColumnRenderers() {
        // Puts a separate ResultTableRenderer, each built with this panel, on every column, the
        // hidden bean column 0 included.
        for (int i = 0; i < resultTable.getColumnCount(); i++) {
            resultTable.getColumnModel().getColumn(i).setCellRenderer(new ResultTableRenderer(this));
        }
    }

    /**
     * 解决弹出式组件的细节问题，设置指定边框
     */
    private void updatePopupBorders() {
        // Each submenu owns its own popup menu, so the border given to popupMenu in initComponents
        // does not reach them; they get the same Utils.border here.
        openMenu.getPopupMenu().setBorder(Utils.border);
        deleteMenu.getPopupMenu().setBorder(Utils.border);
        addMenu.getPopupMenu().setBorder(Utils.border);
    }

    /**
     * 向表格添加一行新数据
     */
    void addRow(ItemBaseInfoBean itemInfo) {
        // The cast relies on ResultTableModel, installed in initComponents, being a
        // DefaultTableModel; the same cast appears wherever rows are changed.
        DefaultTableModel resultModel = (DefaultTableModel) resultTable.getModel();

        // Values are added in exactly the order of the 27 header names in initComponents;
        // inserting or moving one here shifts every column index that other methods use by number,
        // such as 0 for the bean, 1 for the checkbox and 5 for the image preview.
        Vector row = new Vector();//一行的数据
        // Column 0 keeps the bean itself; it is hidden by zero widths, and row lookups in the menu
        // and preview handlers cast this cell back to ItemBaseInfoBean.
        row.add(itemInfo);
        // Column 1 starts as Boolean false; deleteSelectedRows unboxes it to decide which rows to
        // drop.
        row.add(false);
        row.add(itemInfo.getTotalRank());
        row.add(itemInfo.getPageRank());
        row.add(itemInfo.getTitle()); // 宝贝
        // Column 5, 主图, is the column showImagePreview reacts to; the preview itself uses the
        // bean's getImage, not this value.
        row.add(itemInfo.getImageSmall());
        row.add(itemInfo.getWangwang());
        row.add(itemInfo.getBC());
        row.add(itemInfo.getEndTime());
        row.add(itemInfo.getEndWeek());
        row.add(itemInfo.getEndLeftTime());
        row.add(itemInfo.getUv());
        row.add(itemInfo.getCollectCount());
        row.add(itemInfo.getCollectRatio());
        row.add(itemInfo.getSales());
        row.add(itemInfo.getPriceOld());
        row.add(itemInfo.getPriceNew());
        row.add(itemInfo.getDiscount());
        row.add(itemInfo.getFreight());
        row.add(itemInfo.getSgr());
        row.add(itemInfo.getScoreMS());
        row.add(itemInfo.getScoreFW());
        row.add(itemInfo.getScoreFH());
        row.add(itemInfo.getArea());
        row.add(itemInfo.getCategory());
        row.add(itemInfo.getSearchType());
        row.add(itemInfo.getSearchTime());

        // Only the table changes here; the items list is left to the caller, so anything adding
        // rows this way must also keep items in step for statistics, export and deletion to match
        // the rows.
        resultModel.addRow(row);//表格模型添加一行数据
    }

    /**
     * 根据当前数据更新统计信息
     */
    final void updateStatistics() {
        // With no items the method returns before touching any label, so the labels keep the text
        // they last showed; the check also protects the divisions by items.size() and the get(0)
        // calls further down.
        if (items.isEmpty()) {
            return;
        }

        // Maxima start at 0 and minima at the largest value of their type, so after the first item
        // each minimum equals that item's value. Example with prices 12.5, 8 and 20: max goes
        // 12.5, 12.5, 20, min goes 12.5, 8, 8, and the sum ends at 40.5.
        double maxPrice = 0, minPrice = Double.MAX_VALUE;
        int maxSales = 0, minSales = Integer.MAX_VALUE; // 销量
        int maxCollect = 0, minCollect = Integer.MAX_VALUE; // 收藏
        double maxScoreMS = 0, minScoreMS = Double.MAX_VALUE; // 描述
        double maxScoreFW = 0, minScoreFW = Double.MAX_VALUE; // 服务
        double maxScoreFH = 0, minScoreFH = Double.MAX_VALUE; // 发货

        double sumPrice = 0;
        int sumSales = 0; // 销量
        int sumCollect = 0; // 收藏
        double sumScoreMS = 0; // 描述
        double sumScoreFW = 0; // 服务
        double sumScoreFH = 0; // 发货
        // Shop-type tallies: an item counts toward bCount only when getBC() equals "B" exactly,
        // and every other value goes to cCount.
        int bCount = 0, cCount = 0;

        // Reads values from the beans in items rather than from table cells, so the statistics
        // follow the list.
        for (Iterator it = items.iterator(); it.hasNext();) {
            ItemBaseInfoBean itemInfo = (ItemBaseInfoBean) it.next();
            //最大值从0开始，最小值从类型的最大值开始
            maxPrice = maxPrice < itemInfo.getPriceNew() ? itemInfo.getPriceNew() : maxPrice;
            minPrice = minPrice > itemInfo.getPriceNew() ? itemInfo.getPriceNew() : minPrice;
            sumPrice += itemInfo.getPriceNew();

            // Sales and collection extremes are int, so their labels further down print without
            // any decimal part.
            maxSales = maxSales < itemInfo.getSales() ? itemInfo.getSales() : maxSales;
            minSales = minSales > itemInfo.getSales() ? itemInfo.getSales() : minSales;
            sumSales += itemInfo.getSales();

            maxCollect = maxCollect < itemInfo.getCollectCount() ? itemInfo.getCollectCount() : maxCollect;
            minCollect = minCollect > itemInfo.getCollectCount() ? itemInfo.getCollectCount() : minCollect;
            sumCollect += itemInfo.getCollectCount();

            maxScoreMS = maxScoreMS < itemInfo.getScoreMS() ? itemInfo.getScoreMS() : maxScoreMS;
            minScoreMS = minScoreMS > itemInfo.getScoreMS() ? itemInfo.getScoreMS() : minScoreMS;
            sumScoreMS += itemInfo.getScoreMS();

            maxScoreFW = maxScoreFW < itemInfo.getScoreFW() ? itemInfo.getScoreFW() : maxScoreFW;
            minScoreFW = minScoreFW > itemInfo.getScoreFW() ? itemInfo.getScoreFW() : minScoreFW;
            sumScoreFW += itemInfo.getScoreFW();

            maxScoreFH = maxScoreFH < itemInfo.getScoreFH() ? itemInfo.getScoreFH() : maxScoreFH;
            minScoreFH = minScoreFH > itemInfo.getScoreFH() ? itemInfo.getScoreFH() : minScoreFH;
            sumScoreFH += itemInfo.getScoreFH();

            //商店类型
            if (itemInfo.getBC().equals("B")) {
                bCount++;
            } else {
                cCount++;
            }
        }

        // Each average divides by the list size, which is at least 1 after the early return; the
        // int sums are cast to double first, so sales of 3 and 4 average to 3.5 instead of 3. With
        // the prices above, 40.5 / 3 gives 13.5.
        double avgPrice = sumPrice / items.size();
        double avgSales = (double) sumSales / items.size();
        double avgCollect = (double) sumCollect / items.size();
        double avgScoreMS = sumScoreMS / items.size();
        double avgScoreFW = sumScoreFW / items.size();
        double avgScoreFH = sumScoreFH / items.size();

        // Pattern 0.## prints at most two decimals and drops trailing zeros: 13.5 stays "13.5",
        // 20.0 becomes "20" and 4.456 becomes "4.46".
        DecimalFormat df = new DecimalFormat("0.##");

        maxPriceLabel.setText(df.format(maxPrice));
        minPriceLabel.setText(df.format(minPrice));
        avgPriceLabel.setText(df.format(avgPrice));
        // Integer statistics are turned into text by concatenation with an empty string, so they
        // show no grouping separators.
        maxSalesLabel.setText(maxSales + "");
        minSalesLabel.setText(minSales + "");
        avgSalesLabel.setText(df.format(avgSales));
        maxCollectLabel.setText(maxCollect + "");
        minCollectLabel.setText(minCollect + "");
        avgCollectLabel.setText(df.format(avgCollect));
        maxDescScoreLabel.setText(df.format(maxScoreMS));
        minDescScoreLabel.setText(df.format(minScoreMS));
        avgDescScoreLabel.setText(df.format(avgScoreMS));
        maxServiceScoreLabel.setText(df.format(maxScoreFW));
        minServiceScoreLabel.setText(df.format(minScoreFW));
        avgServiceScoreLabel.setText(df.format(avgScoreFW));
        maxShipScoreLabel.setText(df.format(maxScoreFH));
        minShipScoreLabel.setText(df.format(minScoreFH));
        avgShipScoreLabel.setText(df.format(avgScoreFH));

        // Page-edge sales come from the first and last entries in list order, not from the highest
        // and lowest values: with sales 50, 10 and 30 in that order the two labels read 50 and 30.
        topPageSalesLabel.setText(((ItemBaseInfoBean) items.get(0)).getSales() + "");
        bottomPageSalesLabel.setText(((ItemBaseInfoBean) items.get(items.size() - 1)).getSales() + "");
        // The total uses the int sum built in the loop above.
        totalSalesLabel.setText(sumSales + "");
        // Shown as the B count over all others, so 3 B items among 10 reads "3/7".
        shopTypeCountLabel.setText(bCount + "/" + cCount);
        // The item count is taken from the first bean's getTotalCount rather than from
        // items.size(), so it shows the figure that bean carries, which need not equal the number
        // of loaded rows.
        totalCountLabel.setText(((ItemBaseInfoBean) items.get(0)).getTotalCount() + "");
    }

    /**
     * 将搜索结果的表格数据显示到表格模型中
     */
    public final void showItems(List items) {
        // Stores the caller's list object itself; later clear and remove calls in this panel
        // change that same list, and frame.updateData below receives it as well.
        this.items = items;

        DefaultTableModel resultModel = (DefaultTableModel) resultTable.getModel();
        // Rows are dropped first so every call rebuilds the table from the list alone; afterwards
        // the list and the table match row for row.
        resultModel.setRowCount(0); //清空表格原有数据
        for (Iterator it = items.iterator(); it.hasNext();) {
            ItemBaseInfoBean itemInfo = (ItemBaseInfoBean) it.next();
            this.addRow(itemInfo);
        }

        // Recomputes from the new list; for an empty list updateStatistics returns at once and the
        // labels keep their previous text while the table is empty.
        updateStatistics();
        frame.updateData(items);
    }

    /**
     * 初始化所有的组件
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Popup structure built below: 打开 holds the item-link and search-link entries, 删除 the
        // checked-rows and all-rows entries, 加入 the single-item and search-link entries, and 复制
        // sits directly on the popup.
        popupMenu = new javax.swing.JPopupMenu();
        openMenu = new javax.swing.JMenu();
        itemLinkOpenItem = new javax.swing.JMenuItem();
        searchLinkOpenItem = new javax.swing.JMenuItem();
        deleteMenu = new javax.swing.JMenu();
        selectItem = new javax.swing.JMenuItem();
        selectAllItem = new javax.swing.JMenuItem();
        addMenu = new javax.swing.JMenu();
        singleItemLinkItem = new javax.swing.JMenuItem();
        searchLinkAddItem = new javax.swing.JMenuItem();
        copyItem = new javax.swing.JMenuItem();
        // Undecorated window used only for the image preview; imageLabel is its single child.
        imageDialog = new javax.swing.JDialog();
        imageLabel = new javax.swing.JLabel();
        toolbarPanel = new javax.swing.JPanel();
        // Created as MyButtonLabel but stored in a JLabel-typed field, which is why clicks arrive
        // through a mouse listener rather than action events.
        queryButton = new MyButtonLabel();
        urlComboBox = new javax.swing.JComboBox<>();
        typeComboBox = new javax.swing.JComboBox<>();
        pageLabel = new javax.swing.JLabel();
        startPageCombo = new javax.swing.JComboBox<>();
        endPageCombo = new javax.swing.JComboBox<>();
        dashLabel = new javax.swing.JLabel();
        exportButton = new MyButtonLabel();
        importButton = new MyButtonLabel();
        topSeparator = new javax.swing.JSeparator();
        statusLabel = new javax.swing.JLabel();
        bottomSeparator = new javax.swing.JSeparator();
        statsPanel = new javax.swing.JPanel();
        maxPriceTitleLabel = new javax.swing.JLabel();
        maxPriceLabel = new javax.swing.JLabel();
        minPriceTitleLabel = new javax.swing.JLabel();
        minPriceLabel = new javax.swing.JLabel();
        avgPriceTitleLabel = new javax.swing.JLabel();
        avgPriceLabel = new javax.swing.JLabel();
        maxSalesTitleLabel = new javax.swing.JLabel();
        maxSalesLabel = new javax.swing.JLabel();
        minSalesTitleLabel = new javax.swing.JLabel();
        minSalesLabel = new javax.swing.JLabel();
        avgSalesTitleLabel = new javax.swing.JLabel();
        avgSalesLabel = new javax.swing.JLabel();
        maxCollectTitleLabel = new javax.swing.JLabel();
        maxCollectLabel = new javax.swing.JLabel();
        minCollectTitleLabel = new javax.swing.JLabel();
        minCollectLabel = new javax.swing.JLabel();
        avgCollectTitleLabel = new javax.swing.JLabel();
        avgCollectLabel = new javax.swing.JLabel();
        maxDescTitleLabel = new javax.swing.JLabel();
        maxDescScoreLabel = new javax.swing.JLabel();
        minDescTitleLabel = new javax.swing.JLabel();
        minDescScoreLabel = new javax.swing.JLabel();
        avgDescTitleLabel = new javax.swing.JLabel();
        avgDescScoreLabel = new javax.swing.JLabel();
        maxShipTitleLabel = new javax.swing.JLabel();
        maxShipScoreLabel = new javax.swing.JLabel();
        minShipTitleLabel = new javax.swing.JLabel();
        minShipScoreLabel = new javax.swing.JLabel();
        avgShipTitleLabel = new javax.swing.JLabel();
        avgShipScoreLabel = new javax.swing.JLabel();
        avgServiceScoreLabel = new javax.swing.JLabel();
        maxServiceScoreLabel = new javax.swing.JLabel();
        minServiceScoreLabel = new javax.swing.JLabel();
        maxServiceTitleLabel = new javax.swing.JLabel();
        minServiceTitleLabel = new javax.swing.JLabel();
        avgServiceTitleLabel = new javax.swing.JLabel();
        topPageSalesTitleLabel = new javax.swing.JLabel();
        bottomPageSalesTitleLabel = new javax.swing.JLabel();
        totalSalesTitleLabel = new javax.swing.JLabel();
        totalSalesLabel = new javax.swing.JLabel();
        bottomPageSalesLabel = new javax.swing.JLabel();
        topPageSalesLabel = new javax.swing.JLabel();
        tmallTitleLabel = new javax.swing.JLabel();
        itemCountTitleLabel = new javax.swing.JLabel();
        shopTypeCountLabel = new javax.swing.JLabel();
        totalCountLabel = new javax.swing.JLabel();
        tableScrollPane = new javax.swing.JScrollPane();
        // Created as MyTable and stored in a JTable-typed field; its model is set further down.
        resultTable = new MyTable();

        popupMenu.setBackground(Utils.panelBackGroundColor);
        popupMenu.setBorder(Utils.border);

        openMenu.setBackground(Utils.panelBackGroundColor);
        openMenu.setForeground(new java.awt.Color(255, 255, 255));
        openMenu.setText("打开");
        openMenu.setIconTextGap(0);
        openMenu.setOpaque(true);

        itemLinkOpenItem.setBackground(Utils.panelBackGroundColor);
        itemLinkOpenItem.setForeground(new java.awt.Color(255, 255, 255));
        itemLinkOpenItem.setText("宝贝链接");
        itemLinkOpenItem.setBorder(Utils.border);
        itemLinkOpenItem.setIconTextGap(0);
        itemLinkOpenItem.setOpaque(true);
        // Each entry's listener is built with this panel, giving it access to the panel's
        // package-private handler methods and fields.
        itemLinkOpenItem.addActionListener(new ItemLinkOpenListener(this));
        openMenu.add(itemLinkOpenItem);

        searchLinkOpenItem.setBackground(Utils.panelBackGroundColor);
        searchLinkOpenItem.setForeground(new java.awt.Color(255, 255, 255));
        searchLinkOpenItem.setText("搜索链接");
        searchLinkOpenItem.setBorder(Utils.border);
        searchLinkOpenItem.setIconTextGap(0);
        searchLinkOpenItem.setOpaque(true);
        searchLinkOpenItem.addActionListener(new SearchLinkOpenListener(this));
        openMenu.add(searchLinkOpenItem);

        popupMenu.add(openMenu);

        deleteMenu.setBackground(Utils.panelBackGroundColor);
        deleteMenu.setForeground(new java.awt.Color(255, 255, 255));
        deleteMenu.setText("删除");
        deleteMenu.setIconTextGap(0);
        deleteMenu.setOpaque(true);

        selectItem.setBackground(Utils.panelBackGroundColor);
        selectItem.setForeground(new java.awt.Color(255, 255, 255));
        selectItem.setText("选中");
        selectItem.setIconTextGap(0);
        selectItem.setOpaque(true);
        selectItem.addActionListener(new DeleteCheckedListener(this));
        deleteMenu.add(selectItem);

        selectAllItem.setBackground(Utils.panelBackGroundColor);
        selectAllItem.setForeground(new java.awt.Color(255, 255, 255));
        selectAllItem.setText("全部");
        selectAllItem.setIconTextGap(0);
        selectAllItem.setOpaque(true);
        selectAllItem.addActionListener(new DeleteAllListener(this));
        deleteMenu.add(selectAllItem);

        popupMenu.add(deleteMenu);

        addMenu.setBackground(Utils.panelBackGroundColor);
        addMenu.setForeground(new java.awt.Color(255, 255, 255));
        addMenu.setText("加入");
        addMenu.setIconTextGap(0);
        addMenu.setOpaque(true);

        singleItemLinkItem.setBackground(Utils.panelBackGroundColor);
        singleItemLinkItem.setForeground(new java.awt.Color(255, 255, 255));
        singleItemLinkItem.setText("单品链接");
        singleItemLinkItem.setIconTextGap(0);
        singleItemLinkItem.setOpaque(true);
        singleItemLinkItem.addActionListener(new ItemLinkAddListener(this));
        addMenu.add(singleItemLinkItem);

        searchLinkAddItem.setBackground(Utils.panelBackGroundColor);
        searchLinkAddItem.setForeground(new java.awt.Color(255, 255, 255));
        searchLinkAddItem.setText("搜索链接");
        searchLinkAddItem.setIconTextGap(0);
        searchLinkAddItem.setOpaque(true);
        searchLinkAddItem.addActionListener(new SearchLinkAddListener(this));
        addMenu.add(searchLinkAddItem);

        popupMenu.add(addMenu);

        copyItem.setBackground(Utils.panelBackGroundColor);
        copyItem.setForeground(new java.awt.Color(255, 255, 255));
        copyItem.setText("复制");
        copyItem.setIconTextGap(0);
        copyItem.setOpaque(true);
        copyItem.addActionListener(new CopyCellListener(this));
        popupMenu.add(copyItem);

        // The preview has no window decorations and a 200 by 200 minimum size; the layout below
        // gives imageLabel a 200-pixel preferred width and height, and showImagePreview moves and
        // shows the dialog.
        imageDialog.setMinimumSize(new java.awt.Dimension(200, 200));
        imageDialog.setUndecorated(true);
        imageDialog.setResizable(false);

        javax.swing.GroupLayout imageDialogLayout = new javax.swing.GroupLayout(imageDialog.getContentPane());
        imageDialog.getContentPane().setLayout(imageDialogLayout);
        imageDialogLayout.setHorizontalGroup(
            imageDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(imageDialogLayout.createSequentialGroup()
                .addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        imageDialogLayout.setVerticalGroup(
            imageDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(imageDialogLayout.createSequentialGroup()
                .addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Non-opaque so the panel background set in the constructor shows through the toolbar.
        toolbarPanel.setOpaque(false);

        queryButton.setBackground(new java.awt.Color(237, 85, 101));
        queryButton.setFont(new java.awt.Font("微软雅黑", 1, 16)); // NOI18N
        queryButton.setForeground(new java.awt.Color(255, 255, 255));
        queryButton.setHorizontalAlignment(SwingConstants.CENTER);
        queryButton.setText("开始查询");
        queryButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        queryButton.setOpaque(true);
        // JLabel has no action events, so the query click comes in through a mouse listener; the
        // label text 开始查询 set above is also what toggleQuery checks before starting a search.
        queryButton.addMouseListener(new QueryButtonListener(this));

        // Editable so a link can be typed; toggleQuery reads the editor text, whereas openComboUrl
        // and addSearchLink read the selected item.
        urlComboBox.setEditable(true);
        urlComboBox.setFont(new java.awt.Font("微软雅黑", 0, 14)); // NOI18N
        urlComboBox.addItemListener(new UrlComboNoOpListener(this));

        typeComboBox.setFont(new java.awt.Font("微软雅黑", 0, 14)); // NOI18N
        // The four option strings are compared literally in onTypeChanged and addSearchLink and
        // handed to SearchTask as the type, so renaming one here needs matching changes there.
        typeComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"单品查询", "淘宝搜索", "天猫搜索", "无线触屏版搜索"}));
        typeComboBox.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(140, 148, 158), 1, true));
        typeComboBox.addItemListener(new SearchTypeListener(this));

        pageLabel.setBackground(new java.awt.Color(255, 255, 255));
        pageLabel.setFont(new java.awt.Font("微软雅黑", 0, 14)); // NOI18N
        pageLabel.setForeground(new java.awt.Color(255, 255, 255));
        pageLabel.setText("页码：");

        // Placeholder String models; initPageCombos replaces both with Integer items 1 to 100
        // right after initComponents returns.
        startPageCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"1", "100"}));
        startPageCombo.addItemListener(new StartPageListener(this));

        // The end combo gets no item listener of its own; its range is narrowed from the start
        // combo's side in onStartPageChanged.
        endPageCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"1", "100"}));

        dashLabel.setForeground(new java.awt.Color(255, 255, 255));
        dashLabel.setText("—");

        exportButton.setBackground(new java.awt.Color(160, 212, 104));
        exportButton.setFont(new java.awt.Font("微软雅黑", 1, 16)); // NOI18N
        exportButton.setForeground(new java.awt.Color(255, 255, 255));
        exportButton.setHorizontalAlignment(SwingConstants.CENTER);
        exportButton.setText("数据导出");
        exportButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        exportButton.setOpaque(true);
        exportButton.addMouseListener(new ExportDataListener(this));

        importButton.setBackground(new java.awt.Color(68, 138, 202));
        importButton.setFont(new java.awt.Font("微软雅黑", 1, 16)); // NOI18N
        importButton.setForeground(new java.awt.Color(255, 255, 255));
        importButton.setHorizontalAlignment(SwingConstants.CENTER);
        importButton.setText("数据导入");
        importButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        importButton.setOpaque(true);
        importButton.addMouseListener(new ImportDataListener(this));

        javax.swing.GroupLayout toolbarPanelLayout = new javax.swing.GroupLayout(toolbarPanel);
        toolbarPanel.setLayout(toolbarPanelLayout);
        // Left to right: type, link (400 px), the 页码 label, start page, dash, end page, then the
        // three 100-px action labels; the trailing container gap stretches, so spare width stays
        // on the right.
        toolbarPanelLayout.setHorizontalGroup(
            toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(toolbarPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(typeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(urlComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startPageCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dashLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endPageCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(queryButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(importButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically a gap that prefers 25 px and may shrink to 0 sits above one row in which
        // every control is 30 px tall and aligned on a shared baseline.
        toolbarPanelLayout.setVerticalGroup(
            toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, toolbarPanelLayout.createSequentialGroup()
                .addGap(0, 25, Short.MAX_VALUE)
                .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(typeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(urlComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(pageLabel)
                        .addComponent(startPageCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(dashLabel)
                        .addComponent(endPageCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(queryButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(importButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))))
        );

        bottomSeparator.setBackground(new java.awt.Color(105, 117, 128));
        bottomSeparator.setForeground(new java.awt.Color(105, 117, 128));

        statusLabel.setFont(new java.awt.Font("微软雅黑", 0, 12));
        statusLabel.setForeground(new java.awt.Color(255, 255, 255));
        // Initial status text; waitForCaptcha later writes its countdown into this label.
        statusLabel.setText("就绪");

        topSeparator.setBackground(new java.awt.Color(105, 117, 128));
        topSeparator.setForeground(new java.awt.Color(105, 117, 128));

        // Dark strip for the statistics; each statistic pairs an opaque colored title label with a
        // bordered value label that only updateStatistics fills.
        statsPanel.setBackground(new java.awt.Color(28, 40, 51));

        // Every maximum title uses one background color, every minimum title a second and every
        // average title a third, so the three rows of each group are told apart by color; the
        // page-top, page-bottom and total sales titles reuse the same three.
        maxPriceTitleLabel.setBackground(new java.awt.Color(237, 85, 101));
        maxPriceTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxPriceTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxPriceTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxPriceTitleLabel.setText("最高价");
        maxPriceTitleLabel.setOpaque(true);

        // Value labels get no text here; they stay blank until updateStatistics runs with a
        // non-empty list.
        maxPriceLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxPriceLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxPriceLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxPriceLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        minPriceTitleLabel.setBackground(new java.awt.Color(160, 212, 104));
        minPriceTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minPriceTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        minPriceTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minPriceTitleLabel.setText("最低价");
        minPriceTitleLabel.setOpaque(true);

        minPriceLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minPriceLabel.setForeground(new java.awt.Color(255, 255, 255));
        minPriceLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minPriceLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        avgPriceTitleLabel.setBackground(new java.awt.Color(255, 206, 84));
        avgPriceTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgPriceTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgPriceTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgPriceTitleLabel.setText("平均价");
        avgPriceTitleLabel.setOpaque(true);

        avgPriceLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgPriceLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgPriceLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgPriceLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        maxSalesTitleLabel.setBackground(new java.awt.Color(237, 85, 101));
        maxSalesTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxSalesTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxSalesTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxSalesTitleLabel.setText("最高销量");
        maxSalesTitleLabel.setOpaque(true);

        maxSalesLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxSalesLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxSalesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxSalesLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        minSalesTitleLabel.setBackground(new java.awt.Color(160, 212, 104));
        minSalesTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minSalesTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        minSalesTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minSalesTitleLabel.setText("最低销量");
        minSalesTitleLabel.setOpaque(true);

        minSalesLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minSalesLabel.setForeground(new java.awt.Color(255, 255, 255));
        minSalesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minSalesLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        avgSalesTitleLabel.setBackground(new java.awt.Color(255, 206, 84));
        avgSalesTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgSalesTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgSalesTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgSalesTitleLabel.setText("平均销量");
        avgSalesTitleLabel.setOpaque(true);

        avgSalesLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgSalesLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgSalesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgSalesLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        maxCollectTitleLabel.setBackground(new java.awt.Color(237, 85, 101));
        maxCollectTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxCollectTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxCollectTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxCollectTitleLabel.setText("收藏最高");
        maxCollectTitleLabel.setOpaque(true);

        maxCollectLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxCollectLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxCollectLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxCollectLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        minCollectTitleLabel.setBackground(new java.awt.Color(160, 212, 104));
        minCollectTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minCollectTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        minCollectTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minCollectTitleLabel.setText("收藏最低");
        minCollectTitleLabel.setOpaque(true);

        minCollectLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minCollectLabel.setForeground(new java.awt.Color(255, 255, 255));
        minCollectLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minCollectLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        avgCollectTitleLabel.setBackground(new java.awt.Color(255, 206, 84));
        avgCollectTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgCollectTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgCollectTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgCollectTitleLabel.setText("收藏平均");
        avgCollectTitleLabel.setOpaque(true);

        avgCollectLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgCollectLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgCollectLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgCollectLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        maxDescTitleLabel.setBackground(new java.awt.Color(237, 85, 101));
        maxDescTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxDescTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxDescTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxDescTitleLabel.setText("描述最高");
        maxDescTitleLabel.setOpaque(true);

        maxDescScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxDescScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxDescScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxDescScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        minDescTitleLabel.setBackground(new java.awt.Color(160, 212, 104));
        minDescTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minDescTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        minDescTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minDescTitleLabel.setText("描述最低");
        minDescTitleLabel.setOpaque(true);

        minDescScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minDescScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        minDescScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minDescScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        avgDescTitleLabel.setBackground(new java.awt.Color(255, 206, 84));
        avgDescTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgDescTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgDescTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgDescTitleLabel.setText("描述平均");
        avgDescTitleLabel.setOpaque(true);

        avgDescScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgDescScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgDescScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgDescScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        maxShipTitleLabel.setBackground(new java.awt.Color(237, 85, 101));
        maxShipTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxShipTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxShipTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxShipTitleLabel.setText("发货最高");
        maxShipTitleLabel.setOpaque(true);

        minShipTitleLabel.setBackground(new java.awt.Color(160, 212, 104));
        minShipTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minShipTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        minShipTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minShipTitleLabel.setText("发货最低");
        minShipTitleLabel.setOpaque(true);

        avgShipTitleLabel.setBackground(new java.awt.Color(255, 206, 84));
        avgShipTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgShipTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgShipTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgShipTitleLabel.setText("发货平均");
        avgShipTitleLabel.setOpaque(true);

        avgShipScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgShipScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgShipScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgShipScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        minShipScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minShipScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        minShipScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minShipScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        maxShipScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxShipScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxShipScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxShipScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        maxServiceTitleLabel.setBackground(new java.awt.Color(237, 85, 101));
        maxServiceTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxServiceTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxServiceTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxServiceTitleLabel.setText("服务最高");
        maxServiceTitleLabel.setOpaque(true);

        minServiceTitleLabel.setBackground(new java.awt.Color(160, 212, 104));
        minServiceTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minServiceTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        minServiceTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minServiceTitleLabel.setText("服务最低");
        minServiceTitleLabel.setOpaque(true);

        avgServiceTitleLabel.setBackground(new java.awt.Color(255, 206, 84));
        avgServiceTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgServiceTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgServiceTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgServiceTitleLabel.setText("服务平均");
        avgServiceTitleLabel.setOpaque(true);

        avgServiceScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        avgServiceScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        avgServiceScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        avgServiceScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        minServiceScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        minServiceScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        minServiceScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        minServiceScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        maxServiceScoreLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        maxServiceScoreLabel.setForeground(new java.awt.Color(255, 255, 255));
        maxServiceScoreLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        maxServiceScoreLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        topPageSalesTitleLabel.setBackground(new java.awt.Color(237, 85, 101));
        topPageSalesTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        topPageSalesTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        topPageSalesTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        topPageSalesTitleLabel.setText("页首销量");
        topPageSalesTitleLabel.setOpaque(true);

        bottomPageSalesTitleLabel.setBackground(new java.awt.Color(160, 212, 104));
        bottomPageSalesTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        bottomPageSalesTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        bottomPageSalesTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        bottomPageSalesTitleLabel.setText("页尾销量");
        bottomPageSalesTitleLabel.setOpaque(true);

        totalSalesTitleLabel.setBackground(new java.awt.Color(255, 206, 84));
        totalSalesTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        totalSalesTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        totalSalesTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        totalSalesTitleLabel.setText("总销量");
        totalSalesTitleLabel.setOpaque(true);

        totalSalesLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        totalSalesLabel.setForeground(new java.awt.Color(255, 255, 255));
        totalSalesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        totalSalesLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        bottomPageSalesLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        bottomPageSalesLabel.setForeground(new java.awt.Color(255, 255, 255));
        bottomPageSalesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        bottomPageSalesLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        topPageSalesLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        topPageSalesLabel.setForeground(new java.awt.Color(255, 255, 255));
        topPageSalesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        topPageSalesLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        tmallTitleLabel.setBackground(new java.awt.Color(237, 85, 101));
        tmallTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        tmallTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        tmallTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Pairs with shopTypeCountLabel, which updateStatistics fills with the B count over the
        // count of all other items.
        tmallTitleLabel.setText("天猫/集市");
        tmallTitleLabel.setOpaque(true);

        itemCountTitleLabel.setBackground(new java.awt.Color(160, 212, 104));
        itemCountTitleLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        itemCountTitleLabel.setForeground(new java.awt.Color(255, 255, 255));
        itemCountTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Pairs with totalCountLabel, filled from the first bean's getTotalCount.
        itemCountTitleLabel.setText("宝贝数量");
        itemCountTitleLabel.setOpaque(true);

        shopTypeCountLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        shopTypeCountLabel.setForeground(new java.awt.Color(255, 255, 255));
        shopTypeCountLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        shopTypeCountLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        totalCountLabel.setFont(new java.awt.Font("微软雅黑", 0, 12)); // NOI18N
        totalCountLabel.setForeground(new java.awt.Color(255, 255, 255));
        totalCountLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        totalCountLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        // Horizontally seven groups sit side by side: price, sales, collections, description
        // score, shipping score, service score, and a last group with total sales above two nested
        // columns (page-top and page-bottom sales, shop-type and item counts); every title is 55
        // px wide and every value 60 px.
        javax.swing.GroupLayout statsPanelLayout = new javax.swing.GroupLayout(statsPanel);
        statsPanel.setLayout(statsPanelLayout);
        statsPanelLayout.setHorizontalGroup(
            statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(maxPriceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(maxPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(minPriceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(minPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(avgPriceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(avgPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(maxSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(maxSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(minSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(minSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(avgSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(avgSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(maxCollectTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(maxCollectLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(minCollectTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(minCollectLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(avgCollectTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(avgCollectLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(maxDescTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(maxDescScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(minDescTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(minDescScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(avgDescTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(avgDescScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(maxShipTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(maxShipScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(minShipTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(minShipScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(avgShipTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(avgShipScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(maxServiceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(maxServiceScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(minServiceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(minServiceScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(avgServiceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(avgServiceScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addComponent(totalSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(statsPanelLayout.createSequentialGroup()
                                .addComponent(topPageSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(topPageSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(statsPanelLayout.createSequentialGroup()
                                .addComponent(bottomPageSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(bottomPageSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(statsPanelLayout.createSequentialGroup()
                                .addComponent(tmallTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(shopTypeCountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(statsPanelLayout.createSequentialGroup()
                                .addComponent(itemCountTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(totalCountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The vertical tree lists the groups in another order, but they share one parallel group,
        // so only the order inside each group matters: three 25-px rows each, with the last
        // group's total-sales row placed under its two nested rows.
        statsPanelLayout.setVerticalGroup(
            statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(statsPanelLayout.createSequentialGroup()
                                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(topPageSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(topPageSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(bottomPageSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(bottomPageSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(statsPanelLayout.createSequentialGroup()
                                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(shopTypeCountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(tmallTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(totalCountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(itemCountTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(totalSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(totalSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(maxServiceScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(maxServiceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(minServiceScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(minServiceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(avgServiceScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(avgServiceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(maxShipScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(maxShipTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(minShipScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(minShipTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(avgShipScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(avgShipTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(maxDescScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(maxDescTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(minDescScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(minDescTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(avgDescScoreLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(avgDescTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(maxCollectLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(maxCollectTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(minCollectLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(minCollectTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(avgCollectLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(avgCollectTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(maxSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(maxSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(minSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(minSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(avgSalesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(avgSalesTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(statsPanelLayout.createSequentialGroup()
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(maxPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(maxPriceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(minPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(minPriceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(statsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(avgPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(avgPriceTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // The table shares the panel's background color.
        resultTable.setBackground(Utils.panelBackGroundColor);
        // The cell data starts empty, so rows arrive only through addRow; the 27 header names fix
        // the column indices that addRow fills and that the handlers read by number.
        resultTable.setModel(new ResultTableModel(this,
            new Object [][] {

            },
            new String [] {
                "bean", "选择", "总排名", "页排名", "商品名称", "主图", "旺旺", "BC", "下架时间", "下架周", "下架剩余", "浏览量", "收藏量", "收藏比", "成交量", "原价", "折扣价", "折扣", "运费", "好评率", "描述分", "服务分", "发货分", "地区", "类目", "输出方式", "查询时间"
            }
        ));
        // With auto-resize off, the preferred widths set below are kept and the scroll pane
        // scrolls sideways once the columns are wider than the view.
        resultTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Stretches the table over the whole viewport so mouse events below the last row still
        // reach the table's listeners; there rowAtPoint returns -1, which showImagePreview treats
        // as outside the image column.
        resultTable.setFillsViewportHeight(true);
        // Rows are 35 px high; the image column is given a 35-px preferred width below.
        resultTable.setRowHeight(35);
        // Column reordering is off, so view column indices equal model indices; the column-5 check
        // in showImagePreview and getSelectedColumn in copyCell rely on that.
        resultTable.getTableHeader().setReorderingAllowed(false);
        // Motion events drive the image preview; the separate mouse listener handles presses,
        // releases and leaving the table.
        resultTable.addMouseMotionListener(new ImagePreviewListener(this));
        resultTable.addMouseListener(new ResultTableMouseListener(this));
        tableScrollPane.setViewportView(resultTable);
        // Guards against an empty column model; with the 27 header names above it is non-empty,
        // and the widths below use indices up to 26.
        if (resultTable.getColumnModel().getColumnCount() > 0) {
            // Minimum, preferred and maximum widths of 0 hide the bean column while keeping it in
            // the model, where lookups read it as index 0.
            resultTable.getColumnModel().getColumn(0).setMinWidth(0);
            resultTable.getColumnModel().getColumn(0).setPreferredWidth(0);
            resultTable.getColumnModel().getColumn(0).setMaxWidth(0);
            // Preferred widths for the checkbox, rank, name, image, 旺旺, BC and end-time columns
            // follow; columns not listed keep the default width.
            resultTable.getColumnModel().getColumn(1).setPreferredWidth(40);
            resultTable.getColumnModel().getColumn(2).setPreferredWidth(50);
            resultTable.getColumnModel().getColumn(3).setPreferredWidth(75);
            // The 商品名称 column gets 300 px, the widest of all.
            resultTable.getColumnModel().getColumn(4).setPreferredWidth(300);
            resultTable.getColumnModel().getColumn(5).setPreferredWidth(35);
            resultTable.getColumnModel().getColumn(6).setPreferredWidth(120);
            resultTable.getColumnModel().getColumn(7).setPreferredWidth(30);
            resultTable.getColumnModel().getColumn(8).setPreferredWidth(120);
            resultTable.getColumnModel().getColumn(9).setPreferredWidth(60);
            // Index 26 is the last column, 查询时间.
            resultTable.getColumnModel().getColumn(26).setPreferredWidth(120);
        }

        // Toolbar and both separators span the full width, while status line, table and statistics
        // strip are inset by container gaps; vertically only the table grows (preferred 320 px, no
        // upper limit), and the other parts keep their preferred heights.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(topSeparator)
            .addComponent(bottomSeparator)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(statusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(tableScrollPane)
                    .addComponent(statsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(toolbarPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(topSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(bottomSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(statusLabel))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * 处理起始页变化对应的行为
     */
    void onStartPageChanged(ItemEvent evt) {//GEN-FIRST:event_startPageComboItemStateChanged
        // Only SELECTED events act; the combo also fires DESELECTED for the item being left, which
        // would otherwise run the rebuild a second time.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // The end combo has no selection while it is empty, as in initPageCombos before the
            // first end page is added, and then there is no range to adjust.
            if (endPageCombo.getSelectedItem() == null) {
                return;
            }

            // Items may be Integer after initPageCombos or String from the initComponents models,
            // so both are read through toString and parsed.
            int startPage = Integer.parseInt(startPageCombo.getSelectedItem().toString());
            int endPage = Integer.parseInt(endPageCombo.getSelectedItem().toString());

            // Rebuilding the list from startPage to 100 keeps the end page from ever lying below
            // the start page; adding the first item to the emptied combo selects startPage.
            endPageCombo.removeAllItems();
            for (int i = startPage; i <= 100; i++) {
                endPageCombo.addItem(i);
            }

            // Restores the previous end page when it is still in range. Example: end 8 and start
            // changed to 5 gives the list 5 to 100 with 8 reselected; end 3 and start 5 leaves 3
            // unlisted, so the end stays at 5.
            if (startPage <= endPage) {
                // endPage is autoboxed to an Integer, which equals the Integer items added above,
                // so the selection matches an existing item.
                endPageCombo.setSelectedItem(endPage);
            }
        }
    }//GEN-LAST:event_startPageComboItemStateChanged

    /**
     * 处理搜索类型变化对应的行为
     */
    void onTypeChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_typeComboItemStateChanged
        // Only SELECTED events act, so one type change runs this once rather than once more for
        // the deselected old type.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            String url = null;
            // The link list is cleared on every type change; for 单品查询 no start link is set, url
            // stays null and the combo is left empty for a link to be typed.
            urlComboBox.removeAllItems();
            String type = typeComboBox.getSelectedItem().toString();
            if (type.equals("淘宝搜索")) { // 淘宝搜索
                url = "https://s.taobao.com/";
            } else if (type.equals("淘宝类目")) { // 淘宝类目
                url = "https://www.taobao.com/markets/tbhome/market-list";
            } else if (type.equals("天猫搜索")) { // 天猫搜索
                url = "https://www.tmall.com/";
            } else if (type.equals("无线触屏版搜索")) { // 无线搜索
                url = "https://m.taobao.com/#index";
            }
            if (url != null) {
                // Opens CaptchaDialog on the start page for the chosen type; once open returns,
                // the dialog's nowURL becomes the combo's only entry, and adding it to the emptied
                // combo selects it, so it also becomes the editor text toggleQuery reads.
                CaptchaDialog dialog = CaptchaDialog.open(null, true, url);
                DialogUtils.CenterDialog(dialog);

                urlComboBox.addItem(dialog.nowURL);
            }
        }
    }

    /**
     * 开始查询，查询进行中时停止查询
     */
    void toggleQuery() {//GEN-FIRST:event_queryButtonMouseReleased
        // A running task takes priority: if one exists and is not yet cancelled, this click only
        // sets its cancelled flag and drops the reference, so a later click goes on to the start
        // branch. Nothing here waits for the task to finish.
        if (searchWorker != null && !searchWorker.cancelled) {
            searchWorker.cancelled = true;
            searchWorker = null;//释放
            return;
        }

        // Starting requires the button label to read 开始查询; any other text leaves the click without
        // effect.
        if (queryButton.getText().equals("开始查询")) {
            String type = typeComboBox.getSelectedItem().toString();
            // Reads the editor's current text rather than the selected item, so a typed link
            // counts even if it was never committed as a selection.
            String url = urlComboBox.getEditor().getItem().toString();
            // Only an exactly empty string is refused; any other text, spaces included, goes to
            // the task as typed.
            if (url.equals("")) {
                Utils.ShowInformation("查询链接不能为空！");
                return;
            }

            //需要在搜索前询问是否需要清理原有的记录
            DefaultTableModel resultModel = (DefaultTableModel) resultTable.getModel();
            // The question is asked only when rows exist; clearing empties both the model and
            // items so they stay aligned, and declining keeps the old rows in place.
            if (resultModel.getRowCount() != 0) {
                boolean isClear = Utils.ShowConfirm("是否清空之前的查询记录？");
                if (isClear) {
                    resultModel.setRowCount(0);
                    items.clear();
                }
            }

            // A fresh SearchTask is built for every start, and the reference is kept so a later
            // click can reach its cancelled flag.
            searchWorker = new SearchTask(this, url, type);
            searchWorker.start();//开始搜索任务
        }
    }//GEN-LAST:event_queryButtonMouseReleased

    //搜索链接下拉框的选择事件，不做处理
    private static void doNothing() {//GEN-FIRST:event_urlComboItemStateChanged
    }//GEN-LAST:event_urlComboItemStateChanged

    /**
     * 显示查询结果的商品图片
     */
    void showImagePreview(MouseEvent e) {//GEN-FIRST:event_resultTableMouseMoved

        // Both values are view indices under the pointer; -1 means the pointer is outside every
        // column or row.
        int col = resultTable.columnAtPoint(e.getPoint());
        int row = resultTable.rowAtPoint(e.getPoint());

        // Column 5 is the 主图 column; the picture comes from the bean in hidden column 0 through
        // getImage, not from the cell value shown in column 5.
        if (col == 5 && row != -1) {//显示商品列对应的商品图片
            ItemBaseInfoBean item = (ItemBaseInfoBean) resultTable.getValueAt(row, 0);
            imageLabel.setIcon(item.getImage());
            // The undecorated dialog sits 5 px right of and below the pointer in screen
            // coordinates and follows it on every motion event over the column.
            imageDialog.setLocation(e.getXOnScreen() + 5, e.getYOnScreen() + 5);
            imageDialog.setVisible(true);
        } else {
            // Any position outside the image column, or below the last row, hides the preview, so
            // moving off the column closes it without waiting for the table's exit event.
            imageDialog.setVisible(false);
        }
    }//GEN-LAST:event_resultTableMouseMoved

    /**
     * 关闭显示查询结果的商品图片
     */
    void hideImagePreview() {//GEN-FIRST:event_resultTableMouseExited
        // Calling setVisible(false) on an already hidden dialog has no effect, so this can run on
        // every exit.
        imageDialog.setVisible(false);
    }//GEN-LAST:event_resultTableMouseExited

    /**
     * 打开选中商品的链接
     */
    void openSelectedItemUrl() {//GEN-FIRST:event_singleLinkOpenItemActionPerformed
        // getSelectedRow gives the lowest selected row, or -1 when nothing is selected; with
        // several rows selected only that first one is opened.
        int selected = resultTable.getSelectedRow();
        if (selected == -1) {
            return;
        }

        ItemBaseInfoBean item = (ItemBaseInfoBean) resultTable.getValueAt(selected, 0);
        String url = item.getUrl();
        // Only http and https links go on to the launch; null or any other scheme returns without
        // action.
        if (!isWebUrl(url)) {
            return;
        }
        // The command is passed as an array, so the link reaches rundll32 as one argument without
        // being split on spaces; rundll32 with url.dll is a Windows program. An IOException from
        // starting the process is caught and dropped, so nothing is shown to the user.
        try {
            //获取Runtime对象
            Runtime runtime = Runtime.getRuntime();
            //通过rundll32用系统默认程序打开指定网页
            runtime.exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", url.trim()});
        } catch (IOException ex) {

        }
    }//GEN-LAST:event_singleLinkOpenItemActionPerformed

    /**
     * 判断链接是否为http/https网页地址
     */
    private static boolean isWebUrl(String url) {
        // Null is rejected first so the trim call below never runs on null.
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 打开搜索链接下拉框中的链接
     */
    void openComboUrl() {//GEN-FIRST:event_searchLinkOpenItemActionPerformed
        // Objects.toString with a null default keeps a missing selection as null, which isWebUrl
        // rejects, instead of turning it into the text "null".
        String url = Objects.toString(urlComboBox.getSelectedItem(), null);
        if (!isWebUrl(url)) {
            return;
        }

        // Same launch as openSelectedItemUrl: an argument array for rundll32, with an IOException
        // ignored.
        try {
            //获取Runtime对象
            Runtime runtime = Runtime.getRuntime();
            //通过rundll32用系统默认程序打开指定网页
            runtime.exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", url.trim()});
        } catch (IOException ex) {

        }
    }//GEN-LAST:event_searchLinkOpenItemActionPerformed

    /**
     * 删除勾选的行
     */
    void deleteSelectedRows() {//GEN-FIRST:event_selectItemActionPerformed
        // Works on the model directly, so the row indices in this loop are model indices.
        DefaultTableModel resultModel = (DefaultTableModel) resultTable.getModel();

        boolean modified = false;

        // getRowCount is read again on every pass because rows are removed inside the loop.
        for (int r = 0; r < resultModel.getRowCount(); r++) {
            // Column 1 holds the Boolean checkbox value that addRow starts at false and the user
            // may toggle; it is unboxed here.
            boolean checked = (boolean) resultModel.getValueAt(r, 1);
            if (checked) {
                //需要先删除内存数据，再更新表格
                ItemBaseInfoBean itemInfo = (ItemBaseInfoBean) resultModel.getValueAt(r, 0);
                // List.remove(Object) drops the first element equal to the bean by equals, which
                // keeps the list aligned with the table as long as it holds one entry per row.
                items.remove(itemInfo);

                resultModel.removeRow(r);
                // Steps back so the row that moved up into index r is checked next. Example: rows
                // 0 to 3 with 1 and 2 checked: r=1 removes row 1, old row 2 moves to index 1, r
                // goes to 0 then back to 1 and that row is removed too, leaving 2 rows.
                r--;
                modified = true;
            }
        }

        // The statistics and the frame are updated only when at least one row was removed.
        if (modified) {
            // If the deletions emptied the list, updateStatistics returns at once and the labels
            // keep the text they had.
            updateStatistics();
            frame.updateData(items);
        }
    }//GEN-LAST:event_selectItemActionPerformed

    /**
     * 删除全部数据
     */
    void deleteAll() {//GEN-FIRST:event_selectAllItemActionPerformed
        // Nothing is removed unless the user confirms.
        if (!Utils.ShowConfirm("确定删除全部内容？")) {
            return;
        }

        DefaultTableModel resultModel = (DefaultTableModel) resultTable.getModel();
        // Table and list are emptied together so they stay aligned, and the frame then receives
        // the now empty list object.
        resultModel.setRowCount(0);
        items.clear();

        frame.updateData(items);
    }//GEN-LAST:event_selectAllItemActionPerformed

    /**
     * 将选中商品的链接加入单品查询
     */
    void addSelectedItemLink() {//GEN-FIRST:event_singleItemLinkItemActionPerformed
        // Uses the lowest selected row; -1 means no row is selected.
        int selected = resultTable.getSelectedRow();
        if (selected == -1) {
            return;
        }

        ItemBaseInfoBean item = (ItemBaseInfoBean) resultTable.getValueAt(selected, 0);

        // The saved entry's type is fixed to 单品查询, the same label as the first search type, and
        // its link is the bean's URL as returned by getUrl.
        URLBean url = new URLBean();
        url.setType("单品查询");
        url.setUrl(item.getUrl());

        DialogUtils.CenterDialog(WordLibrarySaveDialog.open(url));
    }//GEN-LAST:event_singleItemLinkItemActionPerformed

    /**
     * 按照搜索类型加入当前搜索链接
     */
    void addSearchLink() {//GEN-FIRST:event_searchLinkAddItemActionPerformed
        // The current type label becomes the saved entry's type.
        String type = typeComboBox.getSelectedItem().toString();
        // A 单品查询 type returns at once; single-item links are saved from a table row through
        // addSelectedItemLink.
        if (type.equals("单品查询")) {
            return;
        }

        URLBean url = new URLBean();
        url.setType(type);
        // Uses the selected combo item, not the editor text that toggleQuery reads.
        url.setUrl(urlComboBox.getSelectedItem().toString());
        DialogUtils.CenterDialog(WordLibrarySaveDialog.open(url));
    }//GEN-LAST:event_searchLinkAddItemActionPerformed

    /**
     * 复制选中的单元格
     */
    void copyCell() {//GEN-FIRST:event_copyItemActionPerformed
        // Selected column and row are view indices; with column reordering off, the column index
        // also matches the model.
        int col = resultTable.getSelectedColumn();
        int row = resultTable.getSelectedRow();
        // Both must be set; -1 in either means no cell is selected.
        if (row == -1 || col == -1) {
            return;
        }

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();//获取系统剪贴板

        // The cell value is copied through toString, so a checkbox cell yields "true" or "false"
        // and a numeric cell its Java string form.
        StringSelection selection = new StringSelection(resultTable.getValueAt(row, col).toString());
        // A StringSelection is its own clipboard owner.
        clipboard.setContents(selection, selection);
    }//GEN-LAST:event_copyItemActionPerformed

    /**
     * 右键点击表格时显示弹出菜单
     */
    void showPopupMenu(MouseEvent evt) {//GEN-FIRST:event_resultTableMouseReleased
        // Only the right button, BUTTON3, opens the menu, at the release point in table
        // coordinates; the table selection is not changed here, so the menu actions use whatever
        // rows and cells were already selected.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            popupMenu.show(resultTable, evt.getX(), evt.getY());
        }
    }//GEN-LAST:event_resultTableMouseReleased

    /**
     * 数据导出
     */
    void exportData() {//GEN-FIRST:event_exportLabelMouseReleased

        // The emptiness check uses the table's row count, while the data passed on is items, which
        // holds the same beans as long as the two are kept aligned.
        if (resultTable.getRowCount() == 0) {
            Utils.ShowInformation("表格中没有数据，不能进行导出！");
            return;
        }

        // SaveHistoryDialog receives the list object itself.
        DialogUtils.CenterDialog(SaveHistoryDialog.open(this.items));
    }//GEN-LAST:event_exportLabelMouseReleased

    /**
     * 数据导入
     */
    void importData() {//GEN-FIRST:event_importLabelMouseReleased
        // The dialog gets this panel rather than any data; since the dialog class sits in another
        // package, it can reach only the panel's public members, such as showItems.
        DialogUtils.CenterDialog(ImportHistoryDialog.open(this));
    }//GEN-LAST:event_importLabelMouseReleased

    /**
     * 解决验证码数据等待问题，设置等待时间为5分钟
     */
    public final void waitForCaptcha() {
        // Five one-minute sleeps make a five-minute wait, with the label counting down 5, 4, 3, 2,
        // 1 before each minute. The calling thread is blocked for the whole wait, so calling this
        // on the Swing event thread would freeze the interface until it ends.
        for (int i = 0; i < 5; i++) {
            statusLabel.setText("出现了验证码，" + (5 - i) + "分钟后继续查询");
            try {
                // An interrupt ends only the current minute's sleep and is swallowed; the loop
                // goes on with the next minute, and the label keeps its last countdown text after
                // the loop.
                Thread.sleep(1000 * 60);
            } catch (InterruptedException ex) {

            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel avgCollectLabel;
    private javax.swing.JLabel avgCollectTitleLabel;
    private javax.swing.JLabel avgDescScoreLabel;
    private javax.swing.JLabel avgDescTitleLabel;
    private javax.swing.JLabel avgPriceLabel;
    private javax.swing.JLabel avgPriceTitleLabel;
    private javax.swing.JLabel avgSalesLabel;
    private javax.swing.JLabel avgSalesTitleLabel;
    private javax.swing.JLabel avgServiceScoreLabel;
    private javax.swing.JLabel avgServiceTitleLabel;
    private javax.swing.JLabel avgShipScoreLabel;
    private javax.swing.JLabel avgShipTitleLabel;
    private javax.swing.JMenu addMenu;
    private javax.swing.JLabel bottomPageSalesLabel;
    private javax.swing.JLabel bottomPageSalesTitleLabel;
    private javax.swing.JSeparator bottomSeparator;
    private javax.swing.JMenuItem copyItem;
    private javax.swing.JLabel dashLabel;
    private javax.swing.JMenu deleteMenu;
    /**
     * Package-private like the other non-private fields here, so same-package classes such as
     * SearchTask and the listener classes can reach it; the raw combo holds Strings from
     * initComponents and then Integers from initPageCombos.
     */
    javax.swing.JComboBox endPageCombo;
    private javax.swing.JLabel exportButton;
    /**
     * Preview window that showImagePreview moves and shows and hideImagePreview closes; imageLabel
     * carries the picture.
     */
    javax.swing.JDialog imageDialog;
    javax.swing.JLabel imageLabel;
    private javax.swing.JLabel importButton;
    private javax.swing.JMenu openMenu;
    private javax.swing.JLabel pageLabel;
    javax.swing.JPopupMenu popupMenu;
    /**
     * Declared as JLabel though created as MyButtonLabel; toggleQuery compares its text with 开始查询
     * before starting a search.
     */
    javax.swing.JLabel queryButton;
    /**
     * Typed as JTable though created as MyTable; its model is cast to DefaultTableModel wherever
     * rows are added or removed.
     */
    javax.swing.JTable resultTable;
    private javax.swing.JMenuItem searchLinkAddItem;
    private javax.swing.JMenuItem searchLinkOpenItem;
    private javax.swing.JMenuItem selectAllItem;
    private javax.swing.JMenuItem selectItem;
    private javax.swing.JMenuItem singleItemLinkItem;
    private javax.swing.JLabel shopTypeCountLabel;
    /**
     * Raw combo whose items are parsed back to int in onStartPageChanged.
     */
    javax.swing.JComboBox startPageCombo;
    /**
     * Status line that starts at 就绪 and receives the countdown from waitForCaptcha.
     */
    javax.swing.JLabel statusLabel;
    private javax.swing.JPanel statsPanel;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JLabel tmallTitleLabel;
    private javax.swing.JLabel topPageSalesLabel;
    private javax.swing.JLabel topPageSalesTitleLabel;
    private javax.swing.JSeparator topSeparator;
    private javax.swing.JLabel totalCountLabel;
    private javax.swing.JLabel totalSalesLabel;
    private javax.swing.JLabel totalSalesTitleLabel;
    /**
     * Its selected text is the type label passed to SearchTask and stored in saved search links.
     */
    javax.swing.JComboBox typeComboBox;
    private javax.swing.JMenuItem itemLinkOpenItem;
    private javax.swing.JLabel itemCountTitleLabel;
    private javax.swing.JPanel toolbarPanel;
    /**
     * Editable link combo; its editor text is the query link, and its selected item is what the
     * open and add menu actions use.
     */
    javax.swing.JComboBox urlComboBox;
    private javax.swing.JLabel maxPriceTitleLabel;
    private javax.swing.JLabel minSalesTitleLabel;
    private javax.swing.JLabel maxCollectTitleLabel;
    private javax.swing.JLabel minCollectTitleLabel;
    private javax.swing.JLabel maxDescTitleLabel;
    private javax.swing.JLabel minDescTitleLabel;
    private javax.swing.JLabel maxShipTitleLabel;
    private javax.swing.JLabel minShipTitleLabel;
    private javax.swing.JLabel minPriceTitleLabel;
    private javax.swing.JLabel maxServiceTitleLabel;
    private javax.swing.JLabel minServiceTitleLabel;
    private javax.swing.JLabel maxSalesTitleLabel;
    private javax.swing.JLabel maxPriceLabel;
    private javax.swing.JLabel minPriceLabel;
    private javax.swing.JLabel minSalesLabel;
    private javax.swing.JLabel maxSalesLabel;
    private javax.swing.JLabel maxCollectLabel;
    private javax.swing.JLabel minCollectLabel;
    private javax.swing.JLabel maxDescScoreLabel;
    private javax.swing.JLabel minDescScoreLabel;
    private javax.swing.JLabel maxShipScoreLabel;
    private javax.swing.JLabel minShipScoreLabel;
    private javax.swing.JLabel maxServiceScoreLabel;
    private javax.swing.JLabel minServiceScoreLabel;
    // End of variables declaration//GEN-END:variables
}
