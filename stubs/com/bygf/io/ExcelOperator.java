/*
 * Stand-in for the maker's own com.bygf.io.ExcelOperator, which no registry serves: writes an .xls
 * file through Apache POI.
 */
package com.bygf.io;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class ExcelOperator {

    private final String path;

    public ExcelOperator(String path) {
        this.path = path;
    }

    /**
     * One sheet per name, in the order of sheetNames, each holding the rows that sheetRows maps
     * it to. Returns the message the callers show.
     */
    public String exportOut(Map sheetRows, List sheetNames) {
        try (HSSFWorkbook book = new HSSFWorkbook(); OutputStream out = new FileOutputStream(path)) {
            for (Object name : sheetNames) {
                Sheet sheet = book.createSheet(name.toString());
                int r = 0;
                for (Object cells : (List) sheetRows.get(name)) {
                    Row row = sheet.createRow(r++);
                    int c = 0;
                    for (Object value : (List) cells) {
                        if (value instanceof Number) {
                            row.createCell(c++).setCellValue(((Number) value).doubleValue());
                        } else {
                            row.createCell(c++).setCellValue(value == null ? "" : value.toString());
                        }
                    }
                }
            }
            book.write(out);
            return "导出成功！";
        } catch (Exception e) {
            return "导出失败：" + e.getMessage();
        }
    }
}
