/*
 * Gives a SegmentationPanel table three typed, read-only columns.
 */
package com.cymevel.frame;

import javax.swing.table.DefaultTableModel;

final class KeywordTypedTableModel extends DefaultTableModel {
    private SegmentationPanel owner;

    KeywordTypedTableModel(SegmentationPanel owner, Object[][] rowValues, Object[] columnNames) {
        super(rowValues, columnNames);
    }

    /**
     * The String, Integer and Float classes let JTable pick number renderers and numeric sorting
     * for columns 1 and 2. The stored values must be of those types.
     */
    private Class[] columnClasses = { String.class, Integer.class, Float.class };

    @Override
    public final Class getColumnClass(int colIndex) {
        return columnClasses[colIndex];
    }

    /**
     * A column index of 3 or more throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] cellEditable = { false, false, false };

    @Override
    public final boolean isCellEditable(int row, int col) {
        return cellEditable[col];
    }
}
