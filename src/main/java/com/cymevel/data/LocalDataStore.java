/*
 * Reads and writes the application's local database (category paths, saved URLs and search
 * history) through one shared SqlLiteOperator. getInstance builds the single instance on its first
 * call, which opens the database file, and later calls reuse it. Strings placed into SQL text go
 * through escape, while getCategoryPath and saveHistory bind parameters instead. History rows keep
 * their item list as a serialized Java object in a byte column: saveHistory writes it, getHistory
 * lists rows without it, and loadHistory reads it back by id.
 */
package com.cymevel.data;

import com.bygf.db.SqlLiteOperator;
import com.cymevel.bean.SearchHistoryBean;
import com.cymevel.bean.URLBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LocalDataStore {

    /**
     * Public, so callers can reach the connection and run their own statements on it.
     */
    public SqlLiteOperator dbOperator;
    private static LocalDataStore instance;

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static LocalDataStore getInstance() {
        if (instance == null) {
            instance = new LocalDataStore();
        }
        return instance;
    }

    /**
     * A failed connection is only printed; the instance is still kept and returned, and later
     * calls go through the same operator.
     */
    private LocalDataStore() {
        // The file sits in the db folder under the working directory.
        dbOperator = new SqlLiteOperator(new java.io.File(System.getProperty("user.dir"), "db/scfxjl.db").getPath());
        if (!dbOperator.createConnection()) {
            System.out.println("数据库连接失败！");
        }
    }

    //转义SQL字符串字面量中的单引号
    private static String escape(String value) {
        // Doubling each quote keeps a value inside its literal, e.g. it's becomes it''s; null
        // comes back as null, which String.format then writes as the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    //根据类目id查询类目路径
    public final String getCategoryPath(String cid) {
        String ret;
        String pid;
        try {
            Connection conn = dbOperator.getConn();
            PreparedStatement pst = conn.prepareStatement("select name,parent_cid from lmTab where cid=?");
            pst.setString(1, cid);
            ResultSet rs = pst.executeQuery();
            // An unknown cid yields an empty string, so a missing parent leaves a path starting
            // with >>.
            if (!rs.next()) {
                rs.close();
                pst.close();
                return "";
            }
            ret = rs.getString(1);
            pid = rs.getString(2);
            rs.close();
            pst.close();
        } catch (Exception ex) {
            Logger.getLogger(LocalDataStore.class.getName()).log(Level.SEVERE, null, ex);
            return "";
        }
        // A parent_cid of 0 marks a top-level category and ends the recursion.
        if (!pid.equals("0")) {
            ret = this.getCategoryPath(pid) + ">>" + ret;
        }
        return ret;
    }
    
    //保存url
    public final boolean saveUrl(URLBean bean) {
        String sql = "insert into urlTab(id,type,name,url) values('%s','%s','%s','%s')";
        sql = String.format(sql, escape(bean.getId()), escape(bean.getType()), escape(bean.getName()), escape(bean.getUrl()));
        return dbOperator.executeUpdate(sql);
    }
    
    //根据类型获取url
    public final List getUrlsByType(String type) {
        List urls = new ArrayList();
        String sql = "select * from urlTab where type='%s'";
        sql = String.format(sql, escape(type));
        // Each row is read as a List whose positions 0 to 3 become id, type, name and url, so this
        // depends on urlTab's column order under select *.
        List list = dbOperator.executeList(sql);
        for (Iterator it = list.iterator(); it.hasNext();) {
            List l = (List) it.next();
            URLBean bean = new URLBean();
            bean.setId(l.get(0).toString());
            bean.setType(l.get(1).toString());
            bean.setName(l.get(2).toString());
            bean.setUrl(l.get(3).toString());
            urls.add(bean);
        }
        return urls;
    }
    //删除urls
    public final boolean deleteUrls(List urlIds) {
        String sql = "delete from urlTab where id in (%s)";
        String ids = "";
        for (Iterator it = urlIds.iterator(); it.hasNext();) {
            String id = (String) it.next();
            // Builds a list such as 'a','b', with a trailing comma removed below.
            ids += "'" + escape(id) + "',";
        }
        // An empty list leaves ids empty, so substring(0, -1) throws
        // StringIndexOutOfBoundsException; callers must pass at least one id.
        ids = ids.substring(0, ids.length() - 1);
        sql = String.format(sql, ids);
        return dbOperator.executeUpdate(sql);
    }
    
    //保存搜索历史
    public final boolean saveHistory(SearchHistoryBean bean){
        // try-with-resources closes the statement whether or not the insert succeeds.
        try (PreparedStatement pst = dbOperator.getConn().prepareStatement("insert into historyTab(id,name,object,searchTime) values(?,?,?,?);")) {
            pst.setString(1, bean.getId());
            pst.setString(2, bean.getName());

            // The bean list is turned into bytes with Java object serialization and stored in the
            // object column, which loadHistory reads back.
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(bean.getBeans());
            byte[] thedata = bo.toByteArray();
            pst.setBytes(3, thedata);
            pst.setLong(4, bean.getSearchTime());
            pst.executeUpdate();
            oo.close();
            bo.close();
        } catch (Exception ex) {
            Logger.getLogger(LocalDataStore.class.getName()).log(Level.SEVERE, null, ex);
            // Any database or serialization failure is logged and reported as false.
            return false;
        }
        return true;
    }    
    
    //获取所有查询历史
    public final List getHistory() {
        List historys = new ArrayList();
        // Leaves out the object column, so listed beans carry no items; loadHistory fetches them
        // by id.
        String sql = "select id,name,searchTime from historyTab";
        List list = dbOperator.executeList(sql);
        for (Iterator it = list.iterator(); it.hasNext();) {
            List l = (List) it.next();
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setId(l.get(0).toString());
            bean.setName(l.get(1).toString());
            // searchTime is read as text and parsed into epoch milliseconds.
            bean.setSearchTime(Long.parseLong(l.get(2).toString()));
            historys.add(bean);
        }
        return historys;
    }
    
    //加载历史记录
    public final List loadHistory(String id){
        String sql = "select object from historyTab where id='" + escape(id) + "'";
        // Closing the statement also closes its result set.
        try (ResultSet rs = dbOperator.executeQuery(sql); Statement st = rs.getStatement()) {
            // Only the first matching row is read; no row, or any read failure, returns an empty
            // list.
            if (rs.next()) {
                byte[] blob = rs.getBytes(1);
                ByteArrayInputStream bin = new ByteArrayInputStream(blob);
                ObjectInputStream oin = new ObjectInputStream(bin);
                return (List) oin.readObject();
            }
        } catch (Exception ex) {
            Logger.getLogger(LocalDataStore.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList();
    }
    //删除历史
    public final boolean deleteHistory(String historyId){
        // The id is escaped because it is placed directly into the SQL text.
        String sql = "delete from historyTab where id='" + escape(historyId) + "'";
        return dbOperator.executeUpdate(sql);
    }
}
