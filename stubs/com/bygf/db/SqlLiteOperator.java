/*
 * Stand-in for the maker's own com.bygf.db.SqlLiteOperator, which no registry serves: one
 * connection to an SQLite file through sqlite-jdbc.
 */
package com.bygf.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SqlLiteOperator {

    private final String path;
    private Connection conn;

    public SqlLiteOperator(String path) {
        this.path = path;
    }

    /** True when the connection is open. */
    public boolean createConnection() {
        try {
            conn = DriverManager.getConnection("jdbc:sqlite:" + path);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public Connection getConn() {
        return conn;
    }

    /** Each row as the list of its column values; an empty list when the query fails. */
    public List<List> executeList(String sql) {
        List<List> rows = new ArrayList<>();
        try (ResultSet rs = conn.createStatement().executeQuery(sql)) {
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                List<Object> row = new ArrayList<>();
                for (int i = 1; i <= columns; i++) {
                    row.add(rs.getObject(i));
                }
                rows.add(row);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rows;
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        return conn.createStatement().executeQuery(sql);
    }

    /** True on success. */
    public boolean executeUpdate(String sql) {
        try {
            conn.createStatement().executeUpdate(sql);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
