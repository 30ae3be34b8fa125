package com.cymevel.frame;

import javax.swing.table.DefaultTableModel;

/**
 * Model of the search result table: only the check box column (1) is editable, as a Boolean.
 */
final class ResultTableModel extends DefaultTableModel {
	ResultTableModel(ItemSearchPanel owner, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}
	@Override
	public final Class getColumnClass(int columnIndex) {
		return columnIndex == 1 ? Boolean.class : Object.class;
	}
	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == 1;
	}
}
