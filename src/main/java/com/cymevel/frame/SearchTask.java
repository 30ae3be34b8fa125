/*
 * Runs one search off the calling thread, choosing a branch by the searchType label and walking
 * the panel's selected page range. For each listed item it fills in detail, shop, visit and
 * end-time data through the panel's crawler, loads a scaled image, resolves the category from the
 * panel's data store, and then appends the item to both the table and the panel's item list. When
 * the branch finishes, whether normally or through cancellation, the task refreshes statistics,
 * passes all accumulated items to the frame, and resets the button and status text. The shared
 * cancelled flag is checked between crawler steps to stop early.
 */
package com.cymevel.frame;

import com.cymevel.bean.ItemBaseInfoBean;
import com.cymevel.data.ItemCrawler;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 执行搜索任务
 */
final class SearchTask extends Thread {

    /**
     * Package-visible so the panel can set it; each loop checks it after every crawler step, and
     * run sets it to true at the end so a finished task also reads as stopped.
     */
    boolean cancelled = false;
    private ItemSearchPanel panel;
    private String url;
    private String searchType;

    /**
     * For the single-item query, url is the item link itself; for the other types it is the base
     * search URL to which paging parameters are appended.
     */
    public SearchTask(ItemSearchPanel panel, String url, String searchType) {
        super();
        this.panel = panel;
        this.url = url;
        this.searchType = searchType;
    }

    @Override
    public final void run() {
        // The button shows the stop label for as long as the thread runs and is restored in the
        // last lines of run.
        panel.queryButton.setText("停止查询");
        // A label matching no case fetches nothing, but the refresh steps below still run.
        switch (searchType) {
            case "淘宝搜索":
                searchTaobao();
                break;
            case "天猫搜索":
                searchTmall();
                break;
            case "无线触屏版搜索":
                searchWirelessTouch();
                break;
            case "单品查询":
                querySingleItem();
                break;
            default:
                break;
        }

        // Reached after every branch, including a cancelled or early-returning one, so whatever
        // was collected so far is shown.
        panel.updateStatistics();
        //这里才添加新的搜索结果
        panel.frame.updateData(panel.items);
        panel.queryButton.setText("开始查询");
        panel.statusLabel.setText("就绪");
        cancelled = true;
    }

    /**
     * 淘宝搜索，每页44个结果
     */
    private void searchTaobao() {
        //获取页数范围
        int startPage = Integer.parseInt(panel.startPageCombo.getSelectedItem().toString());
        // If the end page is before the start page, the loop body never runs and no items are
        // added.
        int endPage = Integer.parseInt(panel.endPageCombo.getSelectedItem().toString());
        String currentURL;
        //页内排名
        int pageRank;
        //总排名
        int totalRank = 1;
        // totalRank keeps counting across pages while pageRank restarts at 1 on each page.
        for (int page = startPage; page <= endPage; page++) {
            pageRank = 1;
            // The offset advances by 44 per page, so page 3 requests s=88.
            currentURL = url + "&ajax=true&s=" + ((page - 1) * 44);
            //直接遍历本页内容
            List<ItemBaseInfoBean> list = panel.crawler.parseSearchResults(currentURL);
            for (int index = 0; index < list.size(); index++) {
                ItemBaseInfoBean bean = list.get(index);
                //初始化排名
                bean.setTotalRank(totalRank);
                bean.setPageRank("第" + page + "页第" + pageRank + "个");
                panel.statusLabel.setText("正在查询：第" + page + "页第" + pageRank + "个");
                //通过id获取详情信息
                bean = panel.crawler.loadItemDetails(bean);
                //获取失败则跳过此商品
                if (bean == null) {
                    // Skipping here also skips both rank increments, so the next item reuses the
                    // failed item's rank numbers.
                    continue;
                }
                if (cancelled) {
                    // Breaks only the inner loop; the check after it stops the page loop as well.
                    break;
                }
                //获取店铺信息
                bean = panel.crawler.loadShopRating(bean);
                if (cancelled) {
                    break;
                }
                //获取浏览量
                bean = panel.crawler.loadVisitCount(bean);
                if (cancelled) {
                    break;
                }
                //获取结束时间
                bean = panel.crawler.loadEndTime(bean);
                if (cancelled) {
                    break;
                }
                bean.setImage(ItemCrawler.loadScaledImage(bean.getImageURL()));
                if (cancelled) {
                    break;
                }
                //设置搜索类型
                bean.setSearchType(searchType);
                bean.setSearchTime(new Date().getTime());
                bean.setCategory(panel.dataStore.getCategoryPath(bean.getCategoryID()));
                // Called only once every other field on the bean has been set.
                bean.initData();
                panel.addRow(bean);
                panel.items.add(bean);

                // The item is already added when this check runs, so an item finished just before
                // cancelling is kept.
                if (cancelled) {
                    break;
                }
                totalRank++;
                pageRank++;
            }
            if (cancelled) {
                break;
            }
        }
    }

    /**
     * 天猫搜索，每页60个结果，每个商品之间暂停2秒
     */
    private void searchTmall() {
        //获取页数范围
        int startPage = Integer.parseInt(panel.startPageCombo.getSelectedItem().toString());
        int endPage = Integer.parseInt(panel.endPageCombo.getSelectedItem().toString());
        String currentURL;
        //页内排名
        int pageRank;
        //总排名
        int totalRank = 1;
        for (int page = startPage; page <= endPage; page++) {
            pageRank = 1;
            // Each page offsets by 60 results, so page 2 requests s=60.
            currentURL = url + "&s=" + ((page - 1) * 60);
            //直接遍历本页内容
            List<ItemBaseInfoBean> list = panel.crawler.parseItemListPage(currentURL);
            for (int index = 0; index < list.size(); index++) {
                ItemBaseInfoBean bean = list.get(index);
                //初始化排名
                bean.setTotalRank(totalRank);
                bean.setPageRank("第" + page + "页第" + pageRank + "个");
                panel.statusLabel.setText("正在查询：第" + page + "页第" + pageRank + "个");
                // The list page gives a link, and the id is cut from it before details are loaded;
                // a link without an id yields "".
                bean.setId(extractId(bean.getUrl()));
                //通过id获取详情信息
                bean = panel.crawler.loadItemDetails(bean);
                //获取失败则跳过此商品
                if (bean == null) {
                    continue;
                }
                if (cancelled) {
                    break;
                }
                bean = panel.crawler.fillFromSearch(1, bean);
                if (cancelled) {
                    break;
                }
                //获取店铺信息
                bean = panel.crawler.loadShopRating(bean);
                if (cancelled) {
                    break;
                }
                //获取浏览量
                bean = panel.crawler.loadVisitCount(bean);
                if (cancelled) {
                    break;
                }
                //获取结束时间
                bean = panel.crawler.loadEndTime(bean);
                if (cancelled) {
                    break;
                }
                bean.setImage(ItemCrawler.loadScaledImage(bean.getImageURL()));
                if (cancelled) {
                    break;
                }
                //设置搜索类型
                bean.setSearchType(searchType);
                bean.setSearchTime(new Date().getTime());
                bean.setCategory(panel.dataStore.getCategoryPath(bean.getCategoryID()));
                bean.initData();
                panel.items.add(bean);
                panel.addRow(bean);
                // Pauses two seconds after each stored item; an interrupt is only logged and the
                // loop carries on.
                try {
                    sleep(2000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(ItemSearchPanel.class.getName()).log(Level.SEVERE, null, ex);
                }
                if (cancelled) {
                    break;
                }
                totalRank++;
                pageRank++;
            }
            if (cancelled) {
                break;
            }
        }
    }

    /**
     * 无线触屏版搜索
     */
    private void searchWirelessTouch() {
        //获取页数范围
        int startPage = Integer.parseInt(panel.startPageCombo.getSelectedItem().toString());
        int endPage = Integer.parseInt(panel.endPageCombo.getSelectedItem().toString());
        String currentURL;
        //页内排名
        int pageRank;
        //总排名
        int totalRank = 1;
        for (int page = startPage; page <= endPage; page++) {
            pageRank = 1;
            // replaceAll treats its first argument as a regular expression, so each dot matches
            // any character; this variant sends the page number itself instead of a result offset.
            currentURL = url.replaceAll("s.m.taobao.com/h5", "s.m.taobao.com/search") + "&sst=1&n=20&buying=buyitnow&m=api4h5&abtest=2&wlsort=2&page=" + page;
            //直接遍历本页内容
            List<ItemBaseInfoBean> list = panel.crawler.parseListItems(currentURL);
            for (int index = 0; index < list.size(); index++) {
                ItemBaseInfoBean bean = list.get(index);
                //初始化排名
                bean.setTotalRank(totalRank);
                bean.setPageRank("第" + page + "页第" + pageRank + "个");
                panel.statusLabel.setText("正在查询：第" + page + "页第" + pageRank + "个");
                //获取店铺信息
                bean = panel.crawler.loadShopRating(bean);
                if (cancelled) {
                    break;
                }
                //获取浏览量
                bean = panel.crawler.loadVisitCount(bean);
                if (cancelled) {
                    break;
                }
                //获取结束时间
                bean = panel.crawler.loadEndTimeByPost(bean);
                if (cancelled) {
                    break;
                }
                bean.setImage(ItemCrawler.loadScaledImage(bean.getImageURL()));
                if (cancelled) {
                    break;
                }
                //设置搜索类型
                bean.setSearchType(searchType);
                bean.setSearchTime(new Date().getTime());
                bean.setCategory(panel.dataStore.getCategoryPath(bean.getCategoryID()));
                bean.initData();
                panel.addRow(bean);
                panel.items.add(bean);
                if (cancelled) {
                    break;
                }
                totalRank++;
                pageRank++;
            }
            if (cancelled) {
                break;
            }
        }
    }

    /**
     * Builds one bean directly from the link with rank 1 and no page position, and makes no
     * cancellation checks between steps.
     */
    private void querySingleItem() {
        String id = extractId(url);
        ItemBaseInfoBean bean = new ItemBaseInfoBean();
        bean.setId(id);
        bean.setUrl(url);
        bean.setTotalRank(1);
        bean.setPageRank("无");
        panel.statusLabel.setText("正在查询");
        //通过id获取详情信息
        bean = panel.crawler.loadItemDetails(bean);
        //获取失败则结束查询
        if (bean == null) {
            // Returning here still lets run refresh statistics and reset the controls, with no new
            // item added.
            return;
        }
        bean = panel.crawler.fillFromSearch(1, bean);
        //获取店铺信息
        bean = panel.crawler.loadShopRating(bean);
        //获取浏览量
        bean = panel.crawler.loadVisitCount(bean);
        //获取结束时间
        bean = panel.crawler.loadEndTime(bean);
        bean.setImage(ItemCrawler.loadScaledImage(bean.getImageURL()));
        //设置搜索类型
        bean.setSearchType(searchType);
        bean.setSearchTime(new Date().getTime());
        bean.setCategory(panel.dataStore.getCategoryPath(bean.getCategoryID()));
        bean.initData();
        panel.items.add(bean);
        panel.addRow(bean);
    }

    /**
     * Takes the value after "?id=", or after "&id=" if the first is absent, up to the next '&'.
     * For example, "item.htm?id=123&spm=x" gives "123", and a link without an id gives "".
     */
    private static String extractId(String url) {
        int idStartIndex = url.indexOf("?id=");
        if (idStartIndex == -1) {
            idStartIndex = url.indexOf("&id=");
        }
        if (idStartIndex == -1) {
            return "";
        }
        // Adding 4 skips the four characters of "?id=" or "&id=".
        String idURL = url.substring(idStartIndex + 4);
        int idEndIndex = idURL.indexOf("&");
        if (idEndIndex == -1) {
            idEndIndex = idURL.length();
        }
        return idURL.substring(0, idEndIndex);
    }

    /**
     * Has the same effect as setting the field directly.
     */
    private void cancel() {
        cancelled = true;
    }

}
