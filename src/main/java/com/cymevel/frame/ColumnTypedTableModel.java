/*
 * Table model with fixed column classes (an integer, a string, two longs and a float), so a JTable
 * picks matching renderers and comparators, and with no editable cells.
 */
package com.cymevel.frame;

import javax.swing.table.DefaultTableModel;

final class  ColumnTypedTableModel extends DefaultTableModel {
	private ItemAnalysisPanel owner;
    private Class[] columnTypes = {Integer.class, String.class , Long.class, Long.class , Float.class};
	private boolean[] cellEditableFlags = {false, false, false, false, false };

    ColumnTypedTableModel(ItemAnalysisPanel owner,Object[][] dataVector, Object[] columnIdentifiers) {
    	super(dataVector,columnIdentifiers);
	}  
    
    /**
     * The column index must be 0 to 4, because both lookup arrays hold five entries.
     */
    public final Class getColumnClass(int columnIndex) {
            return columnTypes[columnIndex];
    }
   
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return cellEditableFlags[columnIndex];
    }
}
