/*
 * Backs the URL table: columnTypes makes column 1 Boolean so it edits as a checkbox, and
 * editableColumns lets only that column change; both arrays assume exactly four columns.
 */
package com.cymevel.frame;

import javax.swing.table.DefaultTableModel;

final class UrlTableModel extends DefaultTableModel {
	private Class[] columnTypes = new Class[]{
		String.class, Boolean.class, String.class, String.class
	};	private boolean[] editableColumns = new boolean[]{
			false, true, false, false};

	UrlTableModel(UrlManagePanel owner, Object[][] data, Object[] columnNames){
		super(data, columnNames);
	}
	@Override
	public final Class getColumnClass(int columnIndex) {
		return columnTypes[columnIndex];
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return editableColumns[columnIndex];
	}
}
