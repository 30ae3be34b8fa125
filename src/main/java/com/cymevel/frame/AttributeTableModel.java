/*
 * Table model for the attribute table that gives each column a fixed value class and allows
 * editing only column 0, the Boolean checkbox column; both arrays are indexed by column and have
 * one entry for each of the six headers.
 */
package com.cymevel.frame;

import javax.swing.table.DefaultTableModel;

final class AttributeTableModel extends DefaultTableModel {

   private Class[] types = {
       java.lang.Boolean.class,java.lang.String.class,java.lang.Integer.class,java.lang.Float.class,java.lang.Integer.class,java.lang.Float.class
   };
   private boolean[] canEdit = {
	   true,false, false, false, false,false
   };
   
   private AttributeAnalysisPanel panel;

   AttributeTableModel(AttributeAnalysisPanel panel, Object[][] data, Object[] columnNames) {
       super(data, columnNames);
   }

   @Override
   public final Class getColumnClass(int columnIndex) {
       return this.types[columnIndex];
   }

   @Override
   public final boolean isCellEditable(int rowIndex, int columnIndex) {
       return this.canEdit[columnIndex];
   }
 
}
