/*
 * Supplies a SegmentationPanel table with three typed, read-only columns.
 */
package com.cymevel.frame;

import javax.swing.table.DefaultTableModel;

final class ThreeColumnTableModel extends DefaultTableModel {
    private SegmentationPanel owner;

    ThreeColumnTableModel(SegmentationPanel owner, Object[][] rowValues, Object[] columnNames) {
        super(rowValues, columnNames);
    }

    /**
     * Column 0 is typed Object, so the default renderer shows it through toString. Columns 1 and 2
     * are plain strings.
     */
    private Class[] columnClasses = { Object.class, String.class, String.class };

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
