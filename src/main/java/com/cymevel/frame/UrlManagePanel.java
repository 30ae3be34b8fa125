/*
 * Shows and edits stored links, grouped by a category chosen in a combo box. loadUrls queries the
 * local store for the selected category and refills the table with a hidden ID, an unchecked
 * checkbox, the name and the link. It runs at construction, on each category change, and after
 * each successful save or delete. Saving takes the category and the two text fields; deleting
 * collects the IDs of checked rows and asks for confirmation first. A right-click on the table
 * opens a menu that copies the selected cell's text to the system clipboard.
 */
package com.cymevel.frame;

import com.cymevel.bean.URLBean;
import com.cymevel.data.LocalDataStore;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyTable;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public final class UrlManagePanel extends JPanel {
	/**
	 * Singleton store: reads go through its dbOperator, and writes go through saveUrl and
	 * deleteUrls.
	 */
	LocalDataStore dataService = LocalDataStore.getInstance();

	public UrlManagePanel() {
		// initComponents must run first, because the renderers and loadUrls use the table and
		// combo it creates. The combo's model starts with its first entry selected, so the first
		// load lists that category.
		initComponents();
		setBackground(Utils.panelBackGroundColor);
		setColumnRenderers();
		loadUrls();
	}

	/**
	 * One renderer instance per model column, so all four columns, including the checkbox column,
	 * use UrlCellRenderer.
	 */
	private void setColumnRenderers() {
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setCellRenderer(new UrlCellRenderer(this));
		}
	}
	
	/**
	 * Result rows are read by position: 0 is the ID, 1 the type, 2 the name and 3 the URL. Each of
	 * these four values must be non-null, since toString is called on each.
	 */
	final void loadUrls() {
		String type = typeCombo.getSelectedItem().toString();
		List<URLBean> urls = new ArrayList<>();
		String sql = String.format("select * from urlTab where type='%s'", type);
		for (List row : dataService.dbOperator.executeList(sql)) {
			URLBean bean = new URLBean();
			bean.setId(row.get(0).toString());
			bean.setType(row.get(1).toString());
			bean.setName(row.get(2).toString());
			bean.setUrl(row.get(3).toString());
			urls.add(bean);
		}
		DefaultTableModel dtm = (DefaultTableModel) table.getModel();
		// Clearing the rows first makes each reload replace the list instead of appending to it.
		dtm.setRowCount(0);
		for(URLBean url : urls){
			Vector<Object> newRow = new Vector<Object>();
			newRow.add(url.getId());//ID
			// Every reload starts all checkboxes unchecked, so any ticks made before a save,
			// delete or category switch are lost.
			newRow.add(false);//选择
			newRow.add(url.getName());//名称
			newRow.add(url.getUrl());//链接
			dtm.addRow(newRow);
		}
	}
	
	private void initComponents() {
		popupMenu = new JPopupMenu();
		copyItem = new JMenuItem();
		toolPanel = new JPanel();
		saveButton = new MyButtonLabel();
		typeCombo = new JComboBox<>();
		typeLabel = new JLabel();
		linkLabel = new JLabel();
		urlField = new JTextField();
		nameLabel = new JLabel();
		nameField = new JTextField();
		deleteButton = new MyButtonLabel();
		separator = new JSeparator();
		scrollPane = new JScrollPane();
		table = new MyTable();

		//======== popupMenu ========
		{
			popupMenu.setBackground(Utils.panelBackGroundColor);
			popupMenu.setBorder(Utils.border);

			//---- copyItem ----
			copyItem.setBackground(Utils.panelBackGroundColor);
			copyItem.setForeground(new Color(255, 255, 255));
			copyItem.setText("\u590d\u5236");
			copyItem.setOpaque(true);
			// The menu item's only action copies the currently selected cell.
			copyItem.addActionListener(new ActionListener() {
				@Override
				public final void actionPerformed(ActionEvent e) {
					copySelectedCell();
				}
			});
			popupMenu.add(copyItem);
		}

		//======== toolPanel ========
		{
			toolPanel.setOpaque(false);

			//---- saveButton ----
			saveButton.setBackground(new Color(237, 85, 101));
			saveButton.setFont(new Font("\u5fae\u8f6f\u96c5\u9ed1", Font.BOLD, 14));
			saveButton.setForeground(new Color(255, 255, 255));
			saveButton.setHorizontalAlignment(SwingConstants.CENTER);
			saveButton.setText("\u4fdd\u5b58");
			saveButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
			saveButton.setOpaque(true);
			// The field is typed JLabel, which has no action listeners, so a mouse release on it
			// triggers the save.
			saveButton.addMouseListener(new MouseAdapter() {
				@Override
				public final void mouseReleased(MouseEvent e) {
					saveUrl();
				}
			});

			//---- typeCombo ----
			typeCombo.setFont(new Font("\u5fae\u8f6f\u96c5\u9ed1", Font.PLAIN, 14));
			// These entries are the category values stored with each link and matched by loadUrls.
			// Rows saved under any other value never appear in the table.
			typeCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"\u5355\u54c1\u67e5\u8be2",
				"\u6dd8\u5b9d\u641c\u7d22",
				"\u5929\u732b\u641c\u7d22",
				"\u65e0\u7ebf\u89e6\u5c4f\u7248\u641c\u7d22"
			}));
			// A selection change fires one event for the deselected item and one for the new one;
			// onTypeChanged reloads only on the second.
			typeCombo.addItemListener(new ItemListener() {
				@Override
				public final void itemStateChanged(ItemEvent e) {
					onTypeChanged(e);
				}
			});

			//---- typeLabel ----
			typeLabel.setFont(new Font("\u5fae\u8f6f\u96c5\u9ed1", Font.PLAIN, 12));
			typeLabel.setForeground(new Color(255, 255, 255));
			typeLabel.setText("\u7c7b\u578b\uff1a");

			//---- linkLabel ----
			linkLabel.setFont(new Font("\u5fae\u8f6f\u96c5\u9ed1", Font.PLAIN, 12));
			linkLabel.setForeground(new Color(255, 255, 255));
			linkLabel.setText("\u94fe\u63a5\uff1a");

			//---- nameLabel ----
			nameLabel.setFont(new Font("\u5fae\u8f6f\u96c5\u9ed1", Font.PLAIN, 12));
			nameLabel.setForeground(new Color(255, 255, 255));
			nameLabel.setText("\u540d\u79f0\uff1a");

			//---- deleteButton ----
			deleteButton.setBackground(new Color(160, 212, 104));
			deleteButton.setFont(new Font("\u5fae\u8f6f\u96c5\u9ed1", Font.BOLD, 14));
			deleteButton.setForeground(new Color(255, 255, 255));
			deleteButton.setHorizontalAlignment(SwingConstants.CENTER);
			deleteButton.setText("\u5220\u9664");
			deleteButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
			deleteButton.setOpaque(true);
			deleteButton.addMouseListener(new MouseAdapter() {
				@Override
				public final void mouseReleased(MouseEvent e) {
					deleteSelected();
				}
			});

			GroupLayout toolPanelLayout = new GroupLayout(toolPanel);
			toolPanel.setLayout(toolPanelLayout);
			// The URL field is fixed at 300 pixels, while the name field absorbs any extra width.
			toolPanelLayout.setHorizontalGroup(
				toolPanelLayout.createParallelGroup()
					.addGroup(toolPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(typeLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(linkLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(urlField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(nameLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(nameField, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
						.addGap(45, 45, 45))
			);
			toolPanelLayout.setVerticalGroup(
				toolPanelLayout.createParallelGroup()
					.addGroup(GroupLayout.Alignment.TRAILING, toolPanelLayout.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(toolPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(typeLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addComponent(linkLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addComponent(urlField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addComponent(nameField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
						.addContainerGap())
			);
		}

		//---- separator ----
		separator.setBackground(new Color(105, 117, 128));
		separator.setForeground(new Color(105, 117, 128));

		//======== scrollPane ========
		{

			//---- table ----
			table.setBackground(Utils.panelBackGroundColor);
			// Starts with no rows and four columns; UrlTableModel fixes their types and allows
			// editing only in the checkbox column.
			table.setModel(new UrlTableModel(
					this,
				new Object[][] {
				},
				new String[] {
					"ID", "\u9009\u62e9", "\u540d\u79f0", "\u94fe\u63a5"
				}
			));
			table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
			table.setFillsViewportHeight(true);
			table.setRowHeight(25);
			// Reordering stays off so that view indices 0 and 1 always mean ID and checkbox, which
			// deleteSelected relies on.
			table.getTableHeader().setReorderingAllowed(false);
			// The popup opens on mouse release, and showPopup filters for the right button.
			table.addMouseListener(new MouseAdapter() {
				@Override
				public final void mouseReleased(MouseEvent e) {
					showPopup(e);
				}
			});
			scrollPane.setViewportView(table);
			// Forcing column 0 to zero width hides the ID while keeping it in the model, where
			// deleteSelected reads it.
			if (table.getColumnModel().getColumnCount() > 0) {
				table.getColumnModel().getColumn(0).setMinWidth(0);
				table.getColumnModel().getColumn(0).setPreferredWidth(0);
				table.getColumnModel().getColumn(0).setMaxWidth(0);
				table.getColumnModel().getColumn(1).setPreferredWidth(40);
				table.getColumnModel().getColumn(2).setPreferredWidth(200);
				table.getColumnModel().getColumn(3).setPreferredWidth(600);
			}
		}

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addComponent(toolPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(separator)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane)
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addComponent(toolPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
					.addContainerGap())
		);
	}
	/**
	 * No ID is set, so identifying the new record is left to dataService. The text fields are not
	 * cleared after saving, and empty values are passed on unchecked.
	 */
	private void saveUrl() {
		String type = typeCombo.getSelectedItem().toString();
		String name = nameField.getText();
		String url = urlField.getText();
		URLBean ub = new URLBean();
		ub.setType(type);
		ub.setName(name);
		ub.setUrl(url);
		if (dataService.saveUrl(ub)) {
			Utils.ShowInformation("保存成功！");
			loadUrls();
		} else {
			Utils.ShowInformation("保存失败！");
		}
	}
	/**
	 * Reloads only for the SELECTED half of the event pair, so each switch queries once.
	 */
	private void onTypeChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			loadUrls();
		}
	}

	/**
	 * Reads column 1 of every row as a Boolean. The renderer and the model keep it non-null, since
	 * loadUrls always adds false and only the checkbox editor changes it.
	 */
	private void deleteSelected() {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < table.getRowCount(); i++) {
			boolean selected = (Boolean) table.getValueAt(i, 1);
			if (selected) {
				ids.add((String) table.getValueAt(i, 0));
			}
		}
		// With nothing checked, it returns without a prompt or a message.
		if(ids.isEmpty()) return;
		// A cancelled confirmation leaves both the data and the checkboxes untouched.
		if(!Utils.ShowConfirm("确定删除选择的内容？")) return;
		if (dataService.deleteUrls(ids)) {
			Utils.ShowInformation("删除成功！");
			loadUrls();
		} else {
			Utils.ShowInformation("删除失败！");
		}

	}

	/**
	 * Uses the table's current selection rather than the point where the menu was opened. It
	 * returns when no row or column is selected.
	 */
	private void copySelectedCell() {
		int col = table.getSelectedColumn();
		int row = table.getSelectedRow();
		if (row == -1 || col == -1) {
			return;
		}
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// The cell's toString is copied, so the checkbox column copies "true" or "false".
		String value = table.getValueAt(row, col).toString();
		StringSelection selection = new StringSelection(value);
		// The StringSelection also serves as clipboard owner, which needs no action when ownership
		// is lost.
		clipboard.setContents(selection, selection);
	}

	private void showPopup(MouseEvent e) {
		// Only button 3 opens the menu, placed at the click point in table coordinates.
		if (e.getButton() == MouseEvent.BUTTON3) {
			popupMenu.show(table, e.getX(), e.getY());
		}
	}

	JPopupMenu popupMenu;
	private JMenuItem copyItem;
	private JPanel toolPanel;
	private JLabel saveButton;
	/**
	 * Raw type; callers read its value through getSelectedItem().toString().
	 */
	JComboBox typeCombo;
	private JLabel typeLabel;
	private JLabel linkLabel;
	JTextField urlField;
	private JLabel nameLabel;
	JTextField nameField;
	private JLabel deleteButton;
	private JSeparator separator;
	private JScrollPane scrollPane;
	JTable table;
}
