/*
 * Supplies an OffShelfTimePanel table with six typed, read-only columns.
 */
package com.cymevel.frame;

import javax.swing.table.DefaultTableModel;

/**
 * 不可编辑的表格模型
 */
final class GapTableModel extends DefaultTableModel {
    private OffShelfTimePanel owner;

    GapTableModel(OffShelfTimePanel owner, Object[][] columnValues, Object[] columnNames) {
        super(columnValues, columnNames);
    }

    /**
     * Columns 4 and 5 are declared Integer, so JTable renders them and compares them as numbers.
     * The stored values must really be Integers for this to hold.
     */
    private Class[] columnClasses = { Object.class, Object.class, String.class, String.class, Integer.class,
            Integer.class };

    @Override
    public final Class getColumnClass(int colIndex) {
        return columnClasses[colIndex];
    }

    /**
     * Any column index of 6 or more throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] cellEditable = { false, false, false, false, false, false };

    @Override
    public final boolean isCellEditable(int row, int col) {
        return cellEditable[col];
    }
}
