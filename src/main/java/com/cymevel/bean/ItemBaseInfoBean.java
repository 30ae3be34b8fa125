/*
 * Holds one item's data (title, pictures, seller, prices, scores, ranking and page content) and
 * derives a few values from it. Callers fill the fields through setters and then call initData.
 * initData computes the discount, the collect ratio, the Chinese weekday of endTime and the time
 * left from now. The setters never refresh these derived fields, so initData has to run after the
 * prices, uv, collectCount and endTime are set. setImage is the only setter that also fills other
 * fields: it builds two thumbnails from the picture.
 */
package com.cymevel.bean;

import java.awt.Image;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Serializable, so a whole bean, including its ImageIcon fields and attrMap, can be written with
 * Java object serialization.
 */
public class ItemBaseInfoBean implements Serializable {
    //标题
    private String title = "";
    //关键字标题
    private String keyWordTitle = null;
    //图片url
    private String imageURL = "";
    //图片对象
    private ImageIcon image;
    //小图片
    private ImageIcon imageSmall;
    //搜索型小图片
    private ImageIcon imageSmall2;
    //掌柜
    private String wangwang;
    //B\C
    private String BC = "C";
    //宝贝截止日期
    private long endTime = new Date().getTime();
    //宝贝截止日期的星期（中文）
    private String endWeek;
    //剩余时间（毫秒）
    private long endLeftTime;
    //访客数
    private int uv;
    //收藏数
    private int collectCount = 0;
    //收藏率
    private double collectRatio;
    //销量
    private int sales = 0;
    //原价
    private double priceOld = 0;
    //现价
    private double priceNew = 0;
    //折扣
    private double discount = 0;
    //运费
    private double freight = 0;
    private String sgr;
    //描述评分
    private double scoreMS = 0;
    //发货评分
    private double scoreFH = 0;
    //服务评分
    private double scoreFW = 0;
    //所在地
    private String area;
    //类目
    private String category = "";
    //类目id
    private String categoryID = "";
    //搜索类型
    private String searchType;
    //搜索时间
    private long searchTime;
    //排名
    private int totalRank;
    //页码
    private String pageRank;
    //网页url
    private String url;
    //网页内容
    private String content;
    private String id;
    private String shopID;
    /**
     * Raw map created empty for each bean; getAttrMap hands out this same instance, so a caller's
     * put changes the bean, and setAttrMap replaces it outright.
     */
    private Map attrMap = new HashMap();
    private int totalCount = 0;

    /**
     * Derives discount, collectRatio, endWeek and endLeftTime from the fields already set, and
     * must be called again after any of those inputs change.
     */
    public void initData() {
        // Discount is new price over old, e.g. 80 over 100 gives 0.8; with priceOld 0 the division
        // is skipped and discount keeps what it held, 0 by default.
        if (priceOld != 0) {
            discount = priceNew / priceOld;
        }
        // Computed only for a nonzero uv with collectCount not above it, so the ratio stays within
        // 0 to 1: 30 over 200 gives 0.15, while 250 over 200 leaves collectRatio unchanged.
        if (uv != 0 && collectCount <= uv) {
            collectRatio = (double) collectCount / (double) uv;
        }
        // Reads endTime, which still holds the bean's construction time if setEndTime was never
        // called.
        initEndWeek();
        // Milliseconds from now to the end; negative once the end has passed, e.g. an end one hour
        // ago gives -3600000.
        this.endLeftTime = this.endTime - new Date().getTime();
    }

    /**
     * Sets endWeek from endTime; the seven cases cover every value DAY_OF_WEEK returns, so endWeek
     * is always set after this runs.
     */
    private void initEndWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(this.endTime));
        // The weekday in the default time zone.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                this.endWeek = "周日";
                break;
            case Calendar.MONDAY:
                this.endWeek = "周一";
                break;
            case Calendar.TUESDAY:
                this.endWeek = "周二";
                break;
            case Calendar.WEDNESDAY:
                this.endWeek = "周三";
                break;
            case Calendar.THURSDAY:
                this.endWeek = "周四";
                break;
            case Calendar.FRIDAY:
                this.endWeek = "周五";
                break;
            case Calendar.SATURDAY:
                this.endWeek = "周六";
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageURL() {
        return this.imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public ImageIcon getImage() {
        return this.image;
    }

    /**
     * The thumbnails stay in step with image only through this setter; setImageSmall and
     * setImageSmall2 overwrite them on their own.
     */
    public void setImage(ImageIcon image) {
        this.image = image;
        // Both thumbnails are rebuilt from this image, 35x35 and 74x74, without keeping the aspect
        // ratio. A null image, as a picture that failed to load
        // gives, leaves no thumbnails.
        this.imageSmall = image == null ? null : new ImageIcon(image.getImage().getScaledInstance(35, 35, Image.SCALE_DEFAULT));
        this.imageSmall2 = image == null ? null : new ImageIcon(image.getImage().getScaledInstance(74, 74, Image.SCALE_DEFAULT));
    }

    public String getWangwang() {
        return this.wangwang;
    }

    public void setWangwang(String wangwang) {
        this.wangwang = wangwang;
    }

    public String getBC() {
        return this.BC;
    }

    public void setBC(String bC) {
        this.BC = bC;
    }

    /**
     * Milliseconds since the epoch, as Date.getTime returns them.
     */
    public long getEndTime() {
        return this.endTime;
    }

    /**
     * endWeek and endLeftTime keep their old values until initData runs again.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getEndWeek() {
        return this.endWeek;
    }

    /**
     * The next initData overwrites whatever is set here.
     */
    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public long getEndLeftTime() {
        return this.endLeftTime;
    }

    /**
     * Overwritten by the next initData, which measures from the current clock.
     */
    public void setEndLeftTime(long endLeftTime) {
        this.endLeftTime = endLeftTime;
    }

    public int getUv() {
        return this.uv;
    }

    /**
     * collectRatio is not recomputed here; it changes only in initData.
     */
    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getCollectCount() {
        return this.collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getSales() {
        return this.sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public double getPriceOld() {
        return this.priceOld;
    }

    /**
     * discount is not recomputed here; call initData after setting both prices.
     */
    public void setPriceOld(double priceOld) {
        this.priceOld = priceOld;
    }

    public double getPriceNew() {
        return this.priceNew;
    }

    public void setPriceNew(double priceNew) {
        this.priceNew = priceNew;
    }

    public double getDiscount() {
        return this.discount;
    }

    /**
     * initData overwrites this whenever priceOld is nonzero.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getFreight() {
        return this.freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getScoreMS() {
        return this.scoreMS;
    }

    public void setScoreMS(double scoreMS) {
        this.scoreMS = scoreMS;
    }

    public double getScoreFH() {
        return this.scoreFH;
    }

    public void setScoreFH(double scoreFH) {
        this.scoreFH = scoreFH;
    }

    public double getScoreFW() {
        return this.scoreFW;
    }

    public void setScoreFW(double scoreFW) {
        this.scoreFW = scoreFW;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Starts as an empty string, like category, so an unset id reads as empty rather than null.
     */
    public String getCategoryID() {
        return this.categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getSearchType() {
        return this.searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public long getSearchTime() {
        return this.searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public int getTotalRank() {
        return this.totalRank;
    }

    public void setTotalRank(int totalRank) {
        this.totalRank = totalRank;
    }

    public String getPageRank() {
        return this.pageRank;
    }

    public void setPageRank(String pageRank) {
        this.pageRank = pageRank;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopID() {
        return this.shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getSgr() {
        return this.sgr;
    }

    public void setSgr(String sgr) {
        this.sgr = sgr;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getCollectRatio() {
        return this.collectRatio;
    }

    /**
     * initData overwrites this whenever uv is nonzero and collectCount does not exceed it.
     */
    public void setCollectRatio(double collectRatio) {
        this.collectRatio = collectRatio;
    }

    public ImageIcon getImageSmall() {
        return this.imageSmall;
    }

    /**
     * Replaces only the 35x35 thumbnail and leaves image as it is.
     */
    public void setImageSmall(ImageIcon imageSmall) {
        this.imageSmall = imageSmall;
    }

    /**
     * Returns the live map rather than a copy.
     */
    public Map getAttrMap() {
        return this.attrMap;
    }

    public void setAttrMap(Map attrMap) {
        this.attrMap = attrMap;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ImageIcon getImageSmall2() {
        return this.imageSmall2;
    }

    public void setImageSmall2(ImageIcon imageSmall2) {
        this.imageSmall2 = imageSmall2;
    }

    /**
     * Unlike title, which starts as an empty string, this stays null until set.
     */
    public String getKeyWordTitle() {
        return this.keyWordTitle;
    }

    public void setKeyWordTitle(String keyWordTitle) {
        this.keyWordTitle = keyWordTitle;
    }
}
