/*
 * Aggregates a list of item beans by attribute name and value, then shows one attribute at a time
 * as a checkbox table beside a two-axis bar chart. analyzeItems builds per-attribute bean lists
 * into groupedBeans and fills the combo box. Choosing a name there reaches onItemChanged through
 * AttributeComboListener, which refills the table and both chart datasets. A mouse release on the
 * checkbox column (TableMouseListener) rebuilds the datasets from the checked rows only, and
 * resizing the chart area (ChartResizeListener) re-fits the chart panel. The two dataset fields
 * are bound to the chart once in initChart, so later clear and addValue calls redraw it without
 * touching the chart object.
 */
package com.cymevel.frame;

import com.cymevel.bean.ItemBaseInfoBean;
import com.cymevel.bean.ShuXingFenXiBean;
import com.toolbox.common.MyTable;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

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
 * The handler methods are package-private so the listener classes in this package can call back
 * into this panel.
 */
public final class AttributeAnalysisPanel extends JPanel {
   
	
	private JLabel itemLabel;
	private JPanel selectPanel;
	private JScrollPane tableScroll;
    private JSeparator separator;
    
    
	JTable table;
	JComboBox itemComboBox;
	
	/**
	 * Maps each attribute name to the List of ShuXingFenXiBean built for it by analyzeItems;
	 * onItemChanged reads it by the name selected in the combo box.
	 */
	Map groupedBeans = new HashMap();
	
	/**
	 * Dataset 0 of the plot, scaled on the left axis; holds one count per attribute value.
	 */
	DefaultCategoryDataset countDataset = new DefaultCategoryDataset();
	/**
	 * Dataset 1 of the plot, mapped to the second range axis in initChart; holds one sales total
	 * per attribute value.
	 */
	DefaultCategoryDataset salesDataset = new DefaultCategoryDataset();
	
	JPanel chartContainer;
	/**
	 * Created in initChart; stays null until then, which resizeChart checks for.
	 */
	ChartPanel chartPanel;
     
	
    /**
     * Widgets are built in dependency order: the table model must be set before initRenderers
     * walks its columns, and chartContainer must exist before initChart adds the chart to it.
     */
    public AttributeAnalysisPanel() {
    	
    	selectPanel = new JPanel();
    	itemLabel = new JLabel();
    	itemComboBox = new JComboBox();
    	separator = new JSeparator();
    	tableScroll = new JScrollPane();
    	table = new MyTable();
    	chartContainer = new JPanel();
 
        selectPanel.setOpaque(false);

        itemLabel.setFont(new Font("微软雅黑", 0, 14)); // NOI18N
        itemLabel.setForeground(new Color(255, 255, 255));
        itemLabel.setText("分析项目：");

        itemComboBox.setFont(new Font("微软雅黑", 0, 14)); // NOI18N
        itemComboBox.addItemListener(new AttributeComboListener(this));

        GroupLayout selectPanelLayout = new GroupLayout(selectPanel);
        selectPanel.setLayout(selectPanelLayout);
        selectPanelLayout.setHorizontalGroup(
            selectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(itemLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(itemComboBox, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        selectPanelLayout.setVerticalGroup(
            selectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectPanelLayout.createSequentialGroup()
                .addGap(0, 13, Short.MAX_VALUE)
                .addGroup(selectPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(itemComboBox, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemLabel))
            )
        );

        separator.setBackground(new Color(105, 117, 128));
        separator.setForeground(new Color(105, 117, 128));

        tableScroll.setBackground(Utils.panelBackGroundColor);

        table.setBackground(Utils.panelBackGroundColor);
        // The model starts with no rows; rows are added only by onItemChanged.
        table.setModel(new AttributeTableModel(this, new Object[][] {

            }, new String[] {
                "选择", "属性名", "属性量", "属性占比", "成交件数", "成交占比"
            }));
        // With auto-resize off, columns keep their preferred widths and a wider total scrolls
        // horizontally inside tableScroll.
        table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        table.setFillsViewportHeight(true);
        table.setRowHeight(25);
        // Column reordering is disabled because onTableMouseReleased and refreshChartData address
        // columns by view index, so column 0 must stay the checkbox column.
        table.getTableHeader().setReorderingAllowed(false);
        table.addMouseListener(new TableMouseListener(this));
        tableScroll.setViewportView(table);
        // The guard keeps the width calls from failing on a model with no columns; with the six
        // headers above it always passes.
        if (table.getColumnModel().getColumnCount() > 0) {
            table.getColumnModel().getColumn(0).setPreferredWidth(35);
            table.getColumnModel().getColumn(2).setPreferredWidth(50);
            table.getColumnModel().getColumn(3).setPreferredWidth(60);
        }

        chartContainer.addComponentListener(new ChartResizeListener(this));

        // This layout holds only gaps, so it never positions the ChartPanel; the chart is placed
        // by setBounds in initChart and resizeChart instead.
        GroupLayout chartContainerLayout = new GroupLayout(chartContainer);
        chartContainer.setLayout(chartContainerLayout);
        chartContainerLayout.setHorizontalGroup(
            chartContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 491, Short.MAX_VALUE)
        );
        chartContainerLayout.setVerticalGroup(
            chartContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally the table keeps a fixed 261 pixel width and the chart container takes all
        // remaining space.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(selectPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(separator)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chartContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically the combo row and separator keep their preferred heights, while the table and
        // chart share the remaining height and grow with the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(selectPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
                    .addComponent(chartContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

     this.setBackground(Utils.panelBackGroundColor);
        // Both calls must come after the model and chartContainer are set up above.
        initRenderers();
        initChart();
    }
    
    private void initRenderers(){
    	// Each column gets its own renderer instance, and each instance receives this panel.
    	for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i)
					.setCellRenderer(new CheckBoxPercentCellRenderer(this));
		}
    }
    
    private void initChart(){

    	// Bar chart over countDataset with empty title and axis labels, no legend, tooltips on and
    	// no URLs.
    	JFreeChart chart = ChartFactory.createBarChart("","","",countDataset,PlotOrientation.VERTICAL,false,true,false);
    	
    	String fontName = "Palatino";
    	chart.getTitle().setFont(new Font(fontName,Font.BOLD,18));
    	chart.setBackgroundPaint(Utils.panelBackGroundColor.brighter());//整体背景色
    	chart.getTitle().setPaint(Color.WHITE);//设置标题字体颜色
    	chart.getPlot().setBackgroundPaint(Utils.panelBackGroundColor.darker());//设置统计图背景色
    	
    	// The cast holds because createBarChart builds a CategoryPlot.
    	CategoryPlot plot = (CategoryPlot) chart.getPlot();
    	
    	//=========================================================================
    	//绘图区背景色
    	plot.setBackgroundPaint(Utils.panelBackGroundColor);
    	
    	//空报表时文字显示
    	plot.setNoDataMessage("没有数据");
			plot.setNoDataMessageFont(new Font(fontName, Font.BOLD, 18));
    	
    	CategoryAxis domainAxis = plot.getDomainAxis();    
      domainAxis.setLabelFont(new Font(fontName,Font.BOLD,14));//水平轴标题字体    
      domainAxis.setLabelPaint(Color.WHITE);//水平轴标题颜色   
      domainAxis.setTickLabelPaint(Color.WHITE);//刻度标签颜色   
      domainAxis.setTickLabelFont(new Font(fontName,Font.BOLD,14));//刻度标签字体   
      // Category names are drawn at 45 degrees so long attribute values do not overlap.
      domainAxis.setCategoryLabelPositions(CategoryLabelPositions.DOWN_45);
      			
      NumberAxis countAxis = (NumberAxis) plot.getRangeAxis();   
      countAxis.setLabelFont(new Font(fontName,Font.BOLD,14));   
      countAxis.setLabelPaint(Color.WHITE);   
      countAxis.setTickLabelPaint(Color.WHITE);   
      // Integer tick units because counts are whole numbers of items.
      countAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
      
      // A second axis lets sales totals use their own scale instead of the count scale.
      NumberAxis salesAxis = new NumberAxis("");
      salesAxis.setLabelFont(new Font(fontName,Font.BOLD,14));   
      salesAxis.setTickLabelFont(new Font(fontName,Font.PLAIN,14));
      salesAxis.setLabelPaint(Color.WHITE);   
      salesAxis.setTickLabelPaint(Color.WHITE);   
      plot.setRangeAxis(1, salesAxis);
      
      plot.setDataset(1, salesDataset);
      // Binds dataset 1 to axis 1, so sales bars are measured against the second axis.
      plot.mapDatasetToRangeAxis(1,1);
    
      //=========================================================================
      //整体加入到chartPanel中
      chartPanel = new ChartPanel(chart);
      // At construction the container has not been laid out and reports zero size, so these bounds
      // are replaced by resizeChart on the first resize event.
      chartPanel.setBounds(1,1,chartContainer.getWidth()-2,chartContainer.getHeight()-2);
      chartContainer.add(chartPanel);
      chartContainer.updateUI();
    }

    /**
     * Every element of beans must be an ItemBaseInfoBean whose attribute map holds String keys and
     * values, or the casts below throw ClassCastException; an empty list just clears the combo
     * box.
     */
    public final void analyzeItems(List beans){

    	/*
    	 * 存储结构为map<属性名,Map<属性值,Bean>>
    	 */
    	Map propertyMap = new HashMap();
    	
    	/*
    	 * 存储结构为map<属性名,属性量>,属性量数量根据商品量而定
    	 */
    	Map countMap = new HashMap();
    	
    	/*
    	 * 所有商品的成交件数总和
    	 */
    	int allSales = 0; 
        // Example: items A {color=red, sales 3}, B {color=red, size=L, sales 5} and C {color=blue,
        // sales 2} give color → red(value 2, sales 8), blue(1, 2) and size → L(1, 5); countMap
        // holds color 3 and size 1, and allSales is 10.
        for (Iterator it = beans.iterator(); it.hasNext();) {
			
        	ItemBaseInfoBean baseInfoBean = (ItemBaseInfoBean)it.next();
			
	        /*
          * 遍历商品属性名，并查看每个属性名下所有属性值的成交数目
          */
	       for(Iterator it2 = baseInfoBean.getAttrMap().keySet().iterator();it2.hasNext();){
	    	   
	    	   String propName = (String) it2.next();
	    	   String propValue = (String) baseInfoBean.getAttrMap().get(propName);
	    	   
	    	   // The fresh map is discarded when the name already has one; the put at the end of
	    	   // this loop matters only for a newly created map.
	    	   Map valueMap = new HashMap();
	    	   if(propertyMap.containsKey(propName)){
	    		   valueMap = (Map) propertyMap.get(propName);
	    	   }
	    	   
	    	   // Likewise, the new bean is used only for a value not yet seen under this name.
	    	   ShuXingFenXiBean bean = new ShuXingFenXiBean(propValue);
	    	   if(valueMap.containsKey(propValue)){
	    		   bean = (ShuXingFenXiBean)valueMap.get(propValue);
	    	   }
	    	   // value counts the items carrying this value, and sales sums their sales.
	    	   bean.setValue(bean.getValue()+1);
	    	   bean.setSales(bean.getSales()+baseInfoBean.getSales());
	    	   valueMap.put(propValue, bean);
	    	   propertyMap.put(propName, valueMap);
	    	   
	    	   // countMap counts every item that has this attribute name, whatever its value, so
	    	   // it always equals the sum of value over that name's beans.
	    	   int propCount = 0;//计算属性下物品数目
	    	   if(countMap.containsKey(propName)){
	    		   propCount = (Integer)countMap.get(propName);
	    	   }
	    	   propCount++;
	    	   countMap.put(propName, propCount);
	    	   
	       }
	       
	       // allSales adds every item's sales, including items with no attributes, so the sales
	       // total is over all items.
	       allSales += baseInfoBean.getSales();
	       
		}
        
        //将数据导入到comBox中
        itemComboBox.removeAllItems();
        // HashMap iteration gives no fixed order, so both combo entries and table rows appear in
        // an unspecified order.
        for(Iterator it = propertyMap.keySet().iterator();it.hasNext();){
        	
        	String propName = (String)it.next();
        	
        	List currentList = new ArrayList();
        	
        	Map valueMap = (Map)propertyMap.get(propName);
        	
        	for(Iterator it1 =valueMap.keySet().iterator(); it1.hasNext();){
        		String value = (String)it1.next();
        		ShuXingFenXiBean bean = (ShuXingFenXiBean)valueMap.get(value);
        		
        		// Every key of propertyMap was also put into countMap in the same loop above, so
        		// count is the item total for this attribute name.
        		int count = 0;
        		if(countMap.containsKey(propName)){
        			count = (Integer)countMap.get(propName);
        		}
        		
        		// Both totals are set on each bean before init is called on it.
        		bean.setCount(count);
        		bean.setSalesCount(allSales);
        		
        		bean.init();
        		currentList.add(bean);
        	}
        	
        	// The list is stored before addItem because adding the first item to an empty combo
        	// box selects it, which fires onItemChanged at once and needs the list to be present.
        	groupedBeans.put(propName, currentList);
        	itemComboBox.addItem(propName);
        }
        
    }
    
    /*
     * 根据表内容绘制图表内容
     */
    private void refreshChartData(){

    	// Both datasets are rebuilt from scratch on every call, and the chart redraws from them.
    	countDataset.clear();
    	salesDataset.clear();
		for (int i = 0; i < table.getRowCount(); i++) {

			// The casts rely on the column types of rows added by onItemChanged: Boolean in column
			// 0, Integers in columns 2 and 4.
			boolean checked = (Boolean) table.getValueAt(i, 0);
			String name = table.getValueAt(i, 1).toString();
			int value = (Integer) table.getValueAt(i, 2);
			int sales = (Integer) table.getValueAt(i, 4);

			if (checked) {
				
				countDataset.addValue(value, "属性量", name);
				// The null entry under an empty series key reserves a second bar slot in each
				// category; count bars take the first slot and sales bars the second, so the two
				// datasets draw side by side instead of overlapping.
				countDataset.addValue(null,"",name);
				
				salesDataset.addValue(null,"",name);
	    		salesDataset.addValue(sales,"成交件数",name);
			}
		}
    }
    
    private void initComponents() {
        selectPanel = new JPanel();
        itemLabel = new JLabel();
        itemComboBox = new JComboBox();
        separator = new JSeparator();
        tableScroll = new JScrollPane();
        table = new MyTable();
        chartContainer = new JPanel();

        selectPanel.setOpaque(false);

        itemLabel.setFont(new Font("微软雅黑", 0, 14)); // NOI18N
        itemLabel.setForeground(new Color(255, 255, 255));
        itemLabel.setText("分析项目：");

        itemComboBox.setFont(new Font("微软雅黑", 0, 14)); // NOI18N
        itemComboBox.addItemListener(new AttributeComboListener(this));

        GroupLayout selectPanelLayout = new GroupLayout(selectPanel);
        selectPanel.setLayout(selectPanelLayout);
        selectPanelLayout.setHorizontalGroup(
            selectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(itemLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(itemComboBox, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        selectPanelLayout.setVerticalGroup(
            selectPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectPanelLayout.createSequentialGroup()
                .addGap(0, 13, Short.MAX_VALUE)
                .addGroup(selectPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(itemComboBox, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemLabel))
            )
        );

        separator.setBackground(new Color(105, 117, 128));
        separator.setForeground(new Color(105, 117, 128));

        tableScroll.setBackground(Utils.panelBackGroundColor);

        table.setBackground(Utils.panelBackGroundColor);
        table.setModel(new AttributeTableModel(this, new Object[][] {

            }, new String[] {
                "选择", "属性名", "属性量", "属性占比", "成交件数", "成交占比"
            }));
        table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        table.setFillsViewportHeight(true);
        table.setRowHeight(25);
        table.getTableHeader().setReorderingAllowed(false);
        table.addMouseListener(new TableMouseListener(this));
        tableScroll.setViewportView(table);
        if (table.getColumnModel().getColumnCount() > 0) {
            table.getColumnModel().getColumn(0).setPreferredWidth(35);
            table.getColumnModel().getColumn(2).setPreferredWidth(50);
            table.getColumnModel().getColumn(3).setPreferredWidth(60);
        }

        chartContainer.addComponentListener(new ChartResizeListener(this));

        GroupLayout chartContainerLayout = new GroupLayout(chartContainer);
        chartContainer.setLayout(chartContainerLayout);
        chartContainerLayout.setHorizontalGroup(
            chartContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 491, Short.MAX_VALUE)
        );
        chartContainerLayout.setVerticalGroup(
            chartContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(selectPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(separator)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chartContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(selectPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
                    .addComponent(chartContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
    }
    
    /*
     * 切换分析项目
     */
    void onItemChanged(ItemEvent evt) {

		// Each selection change fires a DESELECTED event for the old item and a SELECTED event for
		// the new one; only the second is handled.
		if (evt.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		// A SELECTED event means the combo box has a selected item at this point.
		String propName = itemComboBox.getSelectedItem().toString();

		DefaultTableModel model = (DefaultTableModel) table.getModel();
		// Old rows and chart data are removed before the lookup, so an unknown name leaves both
		// the table and the chart empty.
		model.setRowCount(0);//清空旧的数据

		countDataset.clear();
		salesDataset.clear();

		if (!groupedBeans.containsKey(propName)) {
			return;
		}

		List currentList = (List) groupedBeans.get(propName);
		for (int i = 0;  i < currentList.size(); i++) {
			
			ShuXingFenXiBean bean = (ShuXingFenXiBean) currentList.get(i);
			
			Vector vec = new Vector();
			// Every row starts checked, so the first chart matches what refreshChartData would
			// draw with all boxes ticked.
			vec.add(true);
			vec.add(bean.getName());
			vec.add(bean.getValue());
			vec.add(bean.getRate());
			vec.add(bean.getSales());
			vec.add(bean.getSalesRate());

			model.addRow(vec);
			
			// The same interleaved null entries as in refreshChartData keep count and sales bars
			// side by side.
			countDataset.addValue(bean.getValue(), "属性量", bean.getName());
			countDataset.addValue(null,"",bean.getName());
		
			salesDataset.addValue(null,"",bean.getName());
    		salesDataset.addValue(bean.getSales(),"成交件数",bean.getName());
		}
		
    }

    /**
     * Called from ChartResizeListener on every resize of chartContainer; keeps a 1 pixel inset on
     * each side.
     */
    void resizeChart(){
		// The guard skips the call until initChart has created the chart panel.
		if(chartPanel!=null){
			chartPanel.setBounds(1,1,chartContainer.getWidth()-2,chartContainer.getHeight()-2);
			chartContainer.updateUI();
		}
    }

    void onTableMouseReleased(MouseEvent evt) {
        // rowAtPoint returns -1 for a release below the last row, which fillsViewportHeight makes
        // clickable.
        int row = table.rowAtPoint(evt.getPoint());
        int col = table.columnAtPoint(evt.getPoint());
    	
    	// Only releases on the checkbox column of a real row trigger a rebuild, and the whole
    	// chart is redrawn from all rows rather than just the changed one.
    	if(row!=-1&&col==0){
    		this.refreshChartData();
    	}
    }

	
 
}
