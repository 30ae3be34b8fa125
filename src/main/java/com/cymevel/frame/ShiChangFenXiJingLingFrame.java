/*
 * Builds an undecorated main window with a fixed-width navigation drawer on the left and a content
 * area on the right that shows one panel at a time. The constructor builds and shows the data
 * query panel itself, while the remaining analysis panels are built on a separate thread through
 * initPanels. Once they exist, updateData pushes one list of items into each of them. tabChange
 * swaps the panel in the content area, and the two resize methods keep the drawer, content area
 * and shown panel sized to the outer panel. One shared frame is kept in a static field, created
 * lazily by getInstance and cleared by formWindowClosed.
 */
package com.cymevel.frame;

import com.toolbox.common.MyPanel_Frame;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Timer;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ShiChangFenXiJingLingFrame extends JFrame {

    /**
     * Shared frame handed out by getInstance; null before the first call and again after the
     * window closes.
     */
    private static ShiChangFenXiJingLingFrame instance;

    //数据查询
    ItemSearchPanel itemSearchPanel;
    //自定义链接设置
    UrlManagePanel urlManagePanel;
    //总体数据分析
    ItemAnalysisPanel itemAnalysisPanel;
    OffShelfTimePanel offShelfTimePanel;
    //销售卡位分析
    CardPositionPanel cardPositionPanel;
    SegmentationPanel segmentationPanel;
    AttributeAnalysisPanel attributeAnalysisPanel;

    NavButtonLabel drawerItem = null;

    private NavButtonLabel dataQueryItem;
    private NavButtonLabel customLinkItem;
    private NavButtonLabel summaryItem;
    private NavButtonLabel offlineTimeItem;
    private NavButtonLabel salesShelfItem;
    private NavButtonLabel wordSegmentItem;
    private NavButtonLabel attributeItem;
    private JLabel bannerLabel;
    private JPanel framePanel;
    private JPanel drawerPanel;
    private JPanel contentPanel;
    
    /**
     * Panel last placed by tabChange; stays null after the constructor's direct add of the search
     * panel, so the first tabChange always swaps.
     */
    private JPanel currentPanel;
    
    
    public ShiChangFenXiJingLingFrame(){    	
    	// Must run first, because it creates contentPanel and drawerPanel, which the following
    	// steps size and add to.
    	this.initComponents();
    	this.getContentPane().setBackground(Utils.panelBackGroundColor);
    	Utils.setFrameIcon(this, "市场分析精灵icon.png");
        //初始化数据查询面板
    	this.itemSearchPanel = new ItemSearchPanel(this);
        this.itemSearchPanel.setBounds(0, 0, this.contentPanel.getWidth(), this.contentPanel.getHeight());
        this.contentPanel.add(this.itemSearchPanel);
        
//        开辟线程执行，初始化面板
        (new InitPanelsThread(this)).start();//开启界面初始化线程
        this.framePanel.setSize(1366, 768);
        // Overrides the size chosen by pack in initComponents; 1366 matches the content area's
        // right edge, 192 + 1174.
        this.setSize(1366, 768);
        this.initDrawerBoxPanel();
        // The cookie login task runs once, 1000 ms after construction, on the java.util.Timer's
        // own daemon thread.
        new Timer(true).schedule(new CookieLoginTask(this), 1000);
    }
    
    /**
     * Stacks the navigation labels below the 106-pixel banner in rows 44 pixels apart, so row i
     * sits at y = 106 + 44 * i; for example, attributeItem in row 8 lands at 106 + 352 = 458.
     */
    private void initDrawerBoxPanel() {
        NavButtonLabel dataCollectItem = new NavButtonLabel(this, "数据采集");
        dataCollectItem.setLocation(0, 106);
        this.drawerPanel.add(dataCollectItem);
        this.dataQueryItem = new NavButtonLabel(this, "数据查询");//itemSearchPanel
//        设置当前itemList
        this.dataQueryItem.setLocation(0, 106 + 44);
        // Marked active because the search panel is the one the constructor placed in the content
        // area.
        this.dataQueryItem.activate();
        
        this.drawerPanel.add(this.dataQueryItem);

        this.customLinkItem = new NavButtonLabel(this, "自定义链接设置");//customLinkItem
        this.customLinkItem.setLocation(0, 106 + 44 * 2);
        this.drawerPanel.add(this.customLinkItem);

        NavButtonLabel comprehensiveItem = new NavButtonLabel(this, "综合分析");//comprehensiveItem
        comprehensiveItem.setLocation(0, 106 + 44 * 3);
        this.drawerPanel.add(comprehensiveItem);

        this.summaryItem = new NavButtonLabel(this, "总体数据分析");//summaryItem
        this.summaryItem.setLocation(0, 106 + 44 * 4);
        this.drawerPanel.add(this.summaryItem);

        this.offlineTimeItem = new NavButtonLabel(this, "下架时间分析");//offlineTimeItem
        this.offlineTimeItem.setLocation(0, 106 + 44 * 5);
        this.drawerPanel.add(this.offlineTimeItem);

        this.salesShelfItem = new NavButtonLabel(this, "销售卡位分析");//salesShelfItem
        this.salesShelfItem.setLocation(0, 106 + 44 * 6);
        this.drawerPanel.add(this.salesShelfItem);

        this.wordSegmentItem = new NavButtonLabel(this, "智能分词");//wordSegmentItem
        this.wordSegmentItem.setLocation(0, 106 + 44 * 7);
        this.drawerPanel.add(this.wordSegmentItem);

        this.attributeItem = new NavButtonLabel(this, "属性分析");//attributeItem
        this.attributeItem.setLocation(0, 106 + 44 * 8);
        this.drawerPanel.add(this.attributeItem);

        // Re-applies the look and feel to the drawer once all labels are in it.
        this.drawerPanel.updateUI();
    }


    /**
     * Builds every analysis panel except the search panel; it is called from InitPanelsThread, so
     * these fields are written off the thread that built the frame.
     */
    final void initPanels() {
        this.urlManagePanel = new UrlManagePanel();
        this.itemAnalysisPanel = new ItemAnalysisPanel();
        this.attributeAnalysisPanel = new AttributeAnalysisPanel();
        this.offShelfTimePanel = new OffShelfTimePanel();
        this.cardPositionPanel = new CardPositionPanel();
        this.segmentationPanel = new SegmentationPanel();
    }

    public static ShiChangFenXiJingLingFrame getInstance() {
        // Creates the frame on the first call, and again on the first call after formWindowClosed
        // has cleared the field.
        if (instance == null) {
            instance = new ShiChangFenXiJingLingFrame();
        }
        return instance;
    }

    /**
     * Shows panel as the only child of the content area, sized to fill it.
     */
    final void tabChange(JPanel panel) {
        // Returns early when the panel is already shown, so it is not removed and re-added.
        if (this.currentPanel != null && this.currentPanel.equals(panel)) {
            return;
        }
        // Clearing first keeps at most one child, which parentPanelComponentResized relies on when
        // it resizes index 0.
        this.contentPanel.removeAll();
        panel.setBounds(0, 0, this.contentPanel.getWidth(), this.contentPanel.getHeight());
        this.contentPanel.add(panel);
        this.currentPanel = panel;
        this.contentPanel.updateUI();
    }

    /**
     * Passes the same list, in this order, to the five panels built by initPanels. Each of those
     * fields is dereferenced, so initPanels must have finished before this runs.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	public void updateData(List list) {

        this.itemAnalysisPanel.loadData(list);//update itemAnalysisPanel
        this.attributeAnalysisPanel.analyzeItems(list);//update attributeAnalysisPanel
        this.offShelfTimePanel.loadItems(list);//update offShelfTimePanel
        this.cardPositionPanel.loadItems(list);//update cardPositionPanel
        this.segmentationPanel.loadItems(list);//update segmentationPanel
    }


    //UI设计自动生成
    private void initComponents() {
        // framePanel uses absolute positions: the drawer sits at x 2 and the content area at x
        // 192, right after the drawer's 190-pixel width.
        this.framePanel = new MyPanel_Frame(this, "市场分析精灵");
        this.drawerPanel = new JPanel();
        this.bannerLabel = new JLabel();
        this.contentPanel = new JPanel();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("市场分析精灵");
        // Must come before pack below, because pack makes the frame displayable and Swing rejects
        // changing decoration after that.
        setUndecorated(true);
        addWindowListener(new FrameClosedListener(this));

        this.framePanel.setOpaque(false);
        this.framePanel.addComponentListener(new BottomPanelResizeListener(this));
        // With a null layout, children keep the bounds set on them, and the resize methods below
        // set their sizes by hand.
        this.framePanel.setLayout(null);

        this.drawerPanel.setBackground(new Color(20, 29, 37));
        this.drawerPanel.setLayout(null);
        this.bannerLabel.setIcon(Utils.getImageIcon("市场分析精灵Banner.png"));
        this.drawerPanel.add( this.bannerLabel);
        this.bannerLabel.setBounds(0, 0, 190, 106);

        this.framePanel.add(this.drawerPanel);
        // Both children start at y 28, leaving the top strip of framePanel free.
        this.drawerPanel.setBounds(2, 28, 190, 650);

        this.contentPanel.setOpaque(false);
        this.contentPanel.addComponentListener(new ParentPanelResizeListener(this));

        GroupLayout contentPanelLayout = new GroupLayout( this.contentPanel);
        this.contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 1174, Short.MAX_VALUE));
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));

        this.framePanel.add( this.contentPanel);
        // 192 + 1174 = 1366, the frame width set in the constructor.
        this.contentPanel.setBounds(192, 28, 1174, 739);

        // The content pane's GroupLayout lets framePanel grow from its 1300 by 675 preferred size
        // to fill the window.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
        		addComponent(this.framePanel, GroupLayout.DEFAULT_SIZE, 1300, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
        		addComponent(this.framePanel, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE));

        pack();
    }

    /**
     * Stretches the shown panel to the content area's new size; returns at once when nothing is
     * shown.
     */
    final void parentPanelComponentResized(ComponentEvent evt) {
        if (this.contentPanel.getComponentCount() == 0) {
            return;
        }
        this.contentPanel.getComponents()[0].setSize( this.contentPanel.getWidth(), this.contentPanel.getHeight());
        this.contentPanel.updateUI();
    }

    /**
     * Fits the drawer and the content area to framePanel, leaving 31 pixels of height (27 plus 4)
     * and 4 pixels of width. At 1366 by 768 the drawer becomes 190 by 737 and the content area
     * 1366 - 190 - 4 = 1172 by 737.
     */
    final void bottomPanelComponentResized(ComponentEvent evt) {
        this.drawerPanel.setSize(190, this.framePanel.getHeight() - 27 - 4);
        this.contentPanel.setSize(this.framePanel.getWidth() - this.drawerPanel.getWidth() - 4, this.framePanel.getHeight() - 27 - 4);
    }

    public static void main(String[] args) {
        // The web dialog builds its Swing parts on the JavaFX thread and reads the page from the
        // Swing thread, so the two must be one thread.
        System.setProperty("javafx.embed.singleThread", "true");
        java.awt.EventQueue.invokeLater(() -> {
            // The first JFXPanel starts JavaFX and waits in a nested loop for it; made here, that
            // wait cannot fall under the web dialog's modal loop and hang the dialog blank.
            new javafx.embed.swing.JFXPanel();
            // Building the frame through getInstance, on the event dispatch thread, makes it the
            // shared instance.
            getInstance().setVisible(true);
        });
    }

    final void formWindowClosed(WindowEvent evt) {
        // A later getInstance call then builds a new frame instead of returning this closed one.
        instance = null;
    }


}
