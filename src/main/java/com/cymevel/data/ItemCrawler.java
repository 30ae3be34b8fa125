/*
 * Fetches product search results, detail pages, seller scores, visit counters, end times and shop
 * item lists over HTTP, and copies the values into ItemBaseInfoBean objects. A single instance
 * from getInstance holds one WebConversation that carries every request, so its session state is
 * shared by all methods. Search methods build new beans; loadItemDetails fills page content and
 * attributes from a bean's URL; the other load and fill methods add fields to an existing bean.
 * loadEndTime needs the content stored by loadItemDetails for URLs containing "tmall". Most
 * failures are caught and logged or printed, which leaves a bean partly filled or a list short
 * instead of throwing.
 */
package com.cymevel.data;

import com.bygf.swing.dialog.DialogUtils;
import com.meterware.httpunit.HttpUnitOptions;
import com.meterware.httpunit.PostMethodWebRequest;
import com.meterware.httpunit.WebConversation;
import com.meterware.httpunit.WebRequest;
import com.meterware.httpunit.WebResponse;
import com.cymevel.bean.ItemBaseInfoBean;
import com.cymevel.frame.ItemSearchPanel;
import com.cymevel.global.CaptchaDialog;

import java.awt.Image;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Web crawling service for product information.
 * Handles search, detail page scraping, rating fetching, and shop item enumeration.
 */
public class ItemCrawler {

    /**
     * The one shared instance, created lazily by getInstance.
     */
    private static ItemCrawler instance;
    /**
     * May be null; retryWithCheckCode only waits on it when it is set.
     */
    private ItemSearchPanel searchPanel;
    /**
     * Every request in this class goes through this one conversation, so its cookies and session
     * state are shared across all calls.
     */
    private WebConversation conversation = new WebConversation();
    /**
     * Set from outside through markVerified and read only through isVerified.
     */
    private boolean verified = false;

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat compactDateFormat;

    /**
     * Private constructor — use getInstance() instead.
     */
    private ItemCrawler(ItemSearchPanel searchPanel) {
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("yyyyMMdd");
        this.searchPanel = searchPanel;
        // HttpUnitOptions settings are static, so turning off scripting and treating images as alt
        // text affects every HttpUnit conversation in the JVM, not just this one.
        HttpUnitOptions.setScriptingEnabled(false);
        HttpUnitOptions.setImagesTreatedAsAltText(true);
    }

    /**
     * Get singleton instance of ItemCrawler.
     *
     * @param searchPanel The search panel that waits out a verification
     * @return ItemCrawler instance
     */
    public static ItemCrawler getInstance(ItemSearchPanel searchPanel) {
        // Only the first call's panel is kept; panels passed in later calls are ignored.
        if (instance == null) {
            instance = new ItemCrawler(searchPanel);
        }
        return instance;
    }

    /**
     * Parse search results page and extract product listings.
     *
     * @param url Search URL
     * @return List of ItemBaseInfoBean objects
     */
    public final List parseSearchResults(String url) {
        // If the request or JSON parsing fails before the loop, the caller gets this list empty.
        List list = new ArrayList();
        try {
            WebResponse response = conversation.getResponse(url);
            JSONObject object = new JSONObject(response.getText());
            JSONArray auctions = object.getJSONObject("mods").
                    getJSONObject("itemlist").
                    getJSONObject("data").
                    getJSONArray("auctions");
            // allOldBiz30Day holds one sales figure per listed entry, looked up by position rather
            // than by item id.
            JSONArray salesArray = object.getJSONObject("mainInfo").
                    getJSONObject("traceInfo").
                    getJSONObject("traceData").
                    getJSONArray("allOldBiz30Day");
            // The index advances only for entries that pass both filters below. For example, with
            // auctions [advert, A, B], A reads sales slot 0 and B reads slot 1.
            int index = -1;
            for (int i = 0; i < auctions.length(); i++) {
                try {
                    JSONObject jsonObject = auctions.getJSONObject(i);
                    // Any entry that has a p4p key is skipped, whatever its value.
                    if (jsonObject.has("p4p")) {
                        continue;
                    }

                    if (!jsonObject.has("title")) {
                        continue;
                    }
                    // The index is raised before the fields are read, so an entry that throws
                    // while being read still uses up its sales slot and later entries stay
                    // aligned.
                    index++;

                    ItemBaseInfoBean itemBaseInfo = new ItemBaseInfoBean();
                    itemBaseInfo.setId(jsonObject.getString("nid"));
                    itemBaseInfo.setShopID(jsonObject.getString("user_id"));
                    itemBaseInfo.setWangwang(jsonObject.getString("nick"));
                    itemBaseInfo.setTitle(jsonObject.getString("raw_title"));
                    // Picture and detail links are stored with "https:" prepended, so they are
                    // expected to arrive without a scheme.
                    itemBaseInfo.setImageURL("https:" + jsonObject.getString("pic_url"));
                    itemBaseInfo.setUrl("https:" + jsonObject.getString("detail_url"));
                    itemBaseInfo.setFreight(jsonObject.getDouble("view_fee"));
                    itemBaseInfo.setPriceNew(jsonObject.getDouble("view_price"));
                    itemBaseInfo.setPriceOld(jsonObject.getDouble("reserve_price"));
                    itemBaseInfo.setArea(jsonObject.getString("item_loc"));
                    itemBaseInfo.setCategoryID(jsonObject.getString("category"));
                    itemBaseInfo.setSales(salesArray.getInt(index));
                    list.add(itemBaseInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only the first bean carries the total hit count from the pager.
            if (!list.isEmpty()) {
                ((ItemBaseInfoBean) list.get(0)).setTotalCount(object.getJSONObject("mods").
                        getJSONObject("pager").
                        getJSONObject("data").
                        getInt("totalCount"));
            }
        } catch (Exception e) {
            Logger.getLogger(ItemCrawler.class.getName()).log(Level.SEVERE, null, e);
        }
        return list;
    }

    /**
     * Parse item list page and extract basic item info.
     *
     * @param url Item list URL
     * @return List of ItemBaseInfoBean objects
     */
    public final List parseItemListPage(String url) {
        List list = new ArrayList();
        try {
            WebResponse response = conversation.getResponse(url);
            Document document = response.getDOM();
            // Each direct child of the J_ItemList element is treated as one listing.
            Element element = document.getElementById("J_ItemList");
            NodeList nodeList = element.getChildNodes();

            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                try {
                    // The link is read from the first child, three levels down. A child without
                    // that nesting, such as a whitespace text node, throws here; the catch prints
                    // the whole page and moves on to the next child.
                    String s = node.getFirstChild().getFirstChild().getFirstChild().getAttributes().getNamedItem("href").getNodeValue();
                    // Only links to detail.tmall.com pages are kept, and the bean gets nothing but
                    // its URL.
                    if (s.contains("detail.tmall.com")) {
                        ItemBaseInfoBean itemBaseInfo = new ItemBaseInfoBean();
                        itemBaseInfo.setUrl("https:" + s);
                        list.add(itemBaseInfo);
                    }
                } catch (Exception e) {
                    System.out.println(response.getText());
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Logger.getLogger(ItemCrawler.class.getName()).log(Level.SEVERE, null, e);
        }
        return list;
    }

    // ============================================================
    // List Items Parsing (touch-screen search results)
    // ============================================================

    /**
     * Parse list items JSON from search page.
     *
     * @param url Search URL
     * @return List of ItemBaseInfoBean objects
     */
    public final List parseListItems(String url) {
        List list = new ArrayList();
        try {
            WebResponse response = conversation.getResponse(url);
            JSONObject object = new JSONObject(response.getText());
            JSONArray listItem = object.getJSONArray("listItem");
            for (int i = 0; i < listItem.length(); i++) {
                try {
                    JSONObject item = listItem.getJSONObject(i);
                    // getBoolean throws when isP4p is missing, so the inner catch drops that entry
                    // as well.
                    if (item.getBoolean("isP4p")) {
                        continue;
                    }

                    ItemBaseInfoBean itemBaseInfo = new ItemBaseInfoBean();

                    itemBaseInfo.setId(item.getString("item_id"));
                    itemBaseInfo.setWangwang(item.getString("nick"));
                    itemBaseInfo.setShopID(item.getString("userId"));
                    itemBaseInfo.setTitle(item.getString("title"));
                    // An isB2c value of 1 maps to "B"; any other integer maps to "C".
                    itemBaseInfo.setBC(item.getInt("isB2c") == 1 ? "B" : "C");
                    itemBaseInfo.setImageURL("https:" + item.getString("img2"));
                    itemBaseInfo.setUrl("https:" + item.getString("url"));
                    itemBaseInfo.setFreight(item.getDouble("freight"));
                    itemBaseInfo.setPriceNew(item.getDouble("price"));
                    itemBaseInfo.setPriceOld(item.getDouble("originalPrice"));
                    itemBaseInfo.setArea(item.getString("location"));
                    itemBaseInfo.setCategoryID(item.getString("category"));
                    // Sales come from each entry's own sold field, so no position index is needed,
                    // unlike parseSearchResults.
                    itemBaseInfo.setSales(item.getInt("sold"));

                    list.add(itemBaseInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Logger.getLogger(ItemCrawler.class.getName()).log(Level.SEVERE, null, e);
        }
        return list;
    }

    // ============================================================
    // Item Details Loading (Detail Page)
    // ============================================================

    /**
     * Load full details for an item from its detail page.
     *
     * @param itemBaseInfo Item with URL set
     * @return ItemBaseInfoBean with all details populated, or null if failed
     */
    public final ItemBaseInfoBean loadItemDetails(ItemBaseInfoBean itemBaseInfo) {
        try {
            WebResponse response = conversation.getResponse(itemBaseInfo.getUrl());
            // The raw page text is kept on the bean; loadEndTime later scans it for URLs
            // containing "tmall".
            itemBaseInfo.setContent(response.getText());
            Document document = response.getDOM();

            String title = "";
            Element element;
            Node node;
            NodeList nodelist;
            // The layout is chosen by the URL alone: a URL containing "tmall" is read as a B page
            // and anything else as a C page.
            if (itemBaseInfo.getUrl().contains("tmall")) {
                element = document.getElementById("J_FrmBid");
                nodelist = element.getElementsByTagName("input");
                for (int i = 0; i < nodelist.getLength(); i++) {
                    node = nodelist.item(i);
                    // The title is the value attribute of the first input named "title" inside the
                    // J_FrmBid form.
                    if ((node.getAttributes().getNamedItem("name") != null) && node.getAttributes().getNamedItem("name").getNodeValue().equals("title")) {
                        title = node.getAttributes().getNamedItem("value").getNodeValue();
                        break;
                    }
                }

                itemBaseInfo.setBC("B");

                element = document.getElementById("J_AttrUL");
                nodelist = element.getElementsByTagName("li");
                for (int i = 0; i < nodelist.getLength(); i++) {
                    node = nodelist.item(i);
                    // Each list item's first text node is split on an ASCII colon, and on the
                    // full-width colon if that gives fewer than two parts. For example, "Brand:
                    // Acme" stores key "Brand" with value "Acme". A text with more colons keeps
                    // only the part between the first and second.
                    String[] as = node.getFirstChild().getNodeValue().split(":");
                    if (as.length < 2) {
                        as = node.getFirstChild().getNodeValue().split("：");
                    }
                    itemBaseInfo.getAttrMap().put(as[0], as[1].trim());
                }

            } else {
                element = document.getElementById("J_Title");
                title = element.getElementsByTagName("h3").item(0).getFirstChild().getNodeValue().trim();

                itemBaseInfo.setBC("C");

                element = document.getElementById("attributes");
                nodelist = element.getElementsByTagName("li");
                for (int i = 0; i < nodelist.getLength(); i++) {
                    node = nodelist.item(i);
                    // Only the ASCII colon is tried here, so an item without one throws and the
                    // whole method returns null.
                    String[] as = node.getFirstChild().getNodeValue().split(":");
                    itemBaseInfo.getAttrMap().put(as[0], as[1].trim());
                }
            }
            // 真实商品标题
            if (itemBaseInfo.getTitle().equals("")) {
                itemBaseInfo.setTitle(title);
            }

            // The main image source from J_ImgBooth replaces any image URL already on the bean.
            itemBaseInfo.setImageURL("https:" + document.getElementById("J_ImgBooth").getAttribute("src"));
        } catch (Exception e) {
            // Fields set before the failure, such as content, B/C flag and attributes, stay on the
            // passed bean even though the caller gets null.
            return null;
        }
        return itemBaseInfo;
    }

    // ============================================================
    // Captcha Handling
    // ============================================================

    /**
     * Retry request with captcha verification if needed.
     *
     * @param response Initial response
     * @param url      Original URL
     * @return Valid WebResponse with JSON data
     */
    private WebResponse retryWithCheckCode(WebResponse response, String url) {
        // The loop ends only when the current response text parses as a JSON object.
        while (true) {
            try {
                JSONObject jsonObject = new JSONObject(response.getText());
                return response;
            } catch (Exception e) {
                // A response that does not parse is treated as a verification page: its URL is
                // printed and opened in the CaptchaDialog.
                System.out.println(response.getURL().toString());
                DialogUtils.CenterDialog(CaptchaDialog.open(null, true, response.getURL().toString()));
                if (searchPanel != null) {
                    // When a search panel is present, it waits here until the user has dealt with the
                    // dialog.
                    searchPanel.waitForCaptcha();
                }
                try {
                    // The original URL is requested again after the dialog. If that request fails,
                    // the previous response is kept and checked again on the next pass.
                    response = conversation.getResponse(url);
                } catch (Exception e2) {
                }
            }
        }
    }

    // ============================================================
    // Search-based Data Fetching
    // ============================================================

    /**
     * Fill item details by searching Taobao for matching item.
     *
     * @param rank         Not used; the search always starts at data-value 0
     * @param itemBaseInfo Item with title to search
     * @return Updated ItemBaseInfoBean
     */
    public final ItemBaseInfoBean fillFromSearch(int rank, ItemBaseInfoBean itemBaseInfo) {
        String urlFormat = "https://s.taobao.com/search?data-key=s&data-value=%s&q=%s&style=grid&ie=utf8&sort=default&ajax=true";
        // The title is URL-encoded as UTF-8 and the page offset is fixed at 0, so only the first
        // page of results is searched.
        String url = String.format(urlFormat, 0, URLEncoder.encode(itemBaseInfo.getTitle(), StandardCharsets.UTF_8));
        WebResponse response = null;

        try {
            // 返回 JSON 文件的解析
            response = conversation.getResponse(url);

            // The response is guaranteed to parse as JSON after this call.
            response = retryWithCheckCode(response, url);

            JSONObject jsonObject = new JSONObject(response.getText());
            try {
                JSONArray auctions = jsonObject.getJSONObject("mods").
                        getJSONObject("itemlist").
                        getJSONObject("data").
                        getJSONArray("auctions");

                // Only titled entries with p4p equal to 1 are skipped. The index counts every
                // other entry, so it lines up with the positions in allOldBiz30Day; found keeps the
                // index of the item's own entry.
                int index = -1;
                int found = -1;
                for (int i = 0; i < auctions.length(); i++) {
                    JSONObject item = auctions.getJSONObject(i);
                    if (item.has("title") && item.has("p4p") && item.getInt("p4p") == 1) {
                        continue;
                    }
                    index++;
                    // Entries without an nid still advance the index but cannot match.
                    if (!item.has("nid")) {
                        continue;
                    }
                    // The match is made on the id already on the bean, not on the title that was
                    // searched. For example, with [titled p4p=1, X, own item], X gets index 0 and
                    // the item's own entry gets index 1, so sales come from slot 1.
                    if (item.getString("nid").equals(itemBaseInfo.getId())) {
                        itemBaseInfo.setShopID(item.getString("user_id"));
                        itemBaseInfo.setWangwang(item.getString("nick"));
                        itemBaseInfo.setFreight(item.getDouble("view_fee"));
                        itemBaseInfo.setPriceNew(item.getDouble("view_price"));
                        itemBaseInfo.setPriceOld(item.getDouble("reserve_price"));
                        itemBaseInfo.setArea(item.getString("item_loc"));
                        itemBaseInfo.setCategoryID(item.getString("category"));
                        found = index;
                        break;
                    }
                }
                JSONArray salesArray = jsonObject.getJSONObject("mainInfo").
                        getJSONObject("traceInfo").
                        getJSONObject("traceData").
                        getJSONArray("allOldBiz30Day");
                // When no entry is the item's own, sales stays unchanged.
                if (found != -1) {
                    itemBaseInfo.setSales(salesArray.getInt(found));
                }
            } catch (Exception e) {
                // A failure inside the JSON walk prints the whole response object; fields set
                // before the failure stay on the bean.
                System.out.println("getItemBaseInfo_____Exception");
                System.out.println(jsonObject.toString());
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                if (response != null) {
                    // The raw response is printed, if one arrived, before the error is logged.
                    System.out.println(response.getText());
                }
            } catch (IOException e2) {
            }
            Logger.getLogger(ItemCrawler.class.getName()).log(Level.SEVERE, null, e);
        }
        return itemBaseInfo;
    }

    // ============================================================
    // Shop Rating Loading
    // ============================================================

    /**
     * Load shop rating information (seller dsr).
     *
     * @param itemBaseInfo Item with shopID set
     * @return Updated ItemBaseInfoBean
     */
    public final ItemBaseInfoBean loadShopRating(ItemBaseInfoBean itemBaseInfo) {
        String urlFormat = "https://s.taobao.com/search?app=api&m=get_shop_dsr&sid=";
        // The shop id is appended as is, so it must already be set on the bean.
        String url = urlFormat + itemBaseInfo.getShopID();
        WebResponse response = null;

        try {
            response = conversation.getResponse(url);
            JSONObject jsonObject = new JSONObject(response.getText());
            // The fields are set in order, so a missing key leaves the earlier ones set and the
            // later ones unchanged.
            itemBaseInfo.setSgr(jsonObject.getString("sgr"));
            itemBaseInfo.setScoreMS(jsonObject.getDouble("mas"));
            itemBaseInfo.setScoreFW(jsonObject.getDouble("sas"));
            itemBaseInfo.setScoreFH(jsonObject.getDouble("cas"));
        } catch (Exception e) {
            try {
                if (response != null) {
                    System.out.println(response.getText());
                }
            } catch (IOException e2) {
            }
            Logger.getLogger(ItemCrawler.class.getName()).log(Level.SEVERE, null, e);
        }
        return itemBaseInfo;
    }

    /**
     * Load visit count and collect count for an item.
     *
     * @param itemBaseInfo Item with id set
     * @return Updated ItemBaseInfoBean
     */
    public final ItemBaseInfoBean loadVisitCount(ItemBaseInfoBean itemBaseInfo) {
        try {
            // One call asks for both counters of the item; the response is wrapped in a call to
            // the callback named a.
            String urlFormat = "http://count.tbcdn.cn/counter3?keys=ICVT_7_%s,ICCP_1_%s&callback=a";
            String url = String.format(urlFormat, itemBaseInfo.getId(), itemBaseInfo.getId());
            WebResponse response = conversation.getResponse(url);
            String json = response.getText();
            // Stripping "a(" and ");" unwraps the callback. Each occurrence in the whole text is
            // removed, not just the wrapper.
            json = json.replace("a(", "");
            json = json.replace(");", "");
            try {
                JSONObject jsonObject = new JSONObject(json);
                // For id 123 the keys read are ICVT_7_123 for the visit count and ICCP_1_123 for
                // the collect count.
                itemBaseInfo.setUv(jsonObject.getInt("ICVT_7_" + itemBaseInfo.getId()));
                itemBaseInfo.setCollectCount(jsonObject.getInt("ICCP_1_" + itemBaseInfo.getId()));
            } catch (Exception e) {
                System.out.println("getUV Exception");
                System.out.println(response.getText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemBaseInfo;
    }

    // ============================================================
    // End Time Loading
    // ============================================================

    /**
     * Load end time for an item from Taobao detail page.
     *
     * @param itemBaseInfo Item with content set
     * @return Updated ItemBaseInfoBean
     */
    public final ItemBaseInfoBean loadEndTime(ItemBaseInfoBean itemBaseInfo) {
        // This branch runs outside any try block, so a missing content string or marker makes the
        // method throw to its caller.
        if (itemBaseInfo.getUrl().contains("tmall")) {
            String dataStr = "date=";
            int index = itemBaseInfo.getContent().indexOf(dataStr);
            // The 13 characters after "date=" are parsed as a number, and seven days in
            // milliseconds (86400 * 7 * 1000 = 604800000) are added. For example, 1000000000000
            // becomes 1000604800000.
            itemBaseInfo.setEndTime(Long.parseLong(itemBaseInfo.getContent().substring(index + dataStr.length(), index + dataStr.length() + 13)) + 86400 * 7 * 1000);
        } else {
            try {
                // For other URLs the end time comes from the same POST request that
                // loadEndTimeByPost sends.
                WebRequest request = new PostMethodWebRequest("http://www.taodaxiang.com/shelf/index/get");
                request.setParameter("pattern", "1");
                request.setParameter("goodid", itemBaseInfo.getId());
                request.setParameter("page", "1");
                WebResponse response = conversation.getResponse(request);
                String json = response.getText();
                JSONObject jsonObject = new JSONObject(json);
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Only the first element of data is used; its end value is multiplied by 1000,
                    // so it is read as seconds and stored as milliseconds.
                    itemBaseInfo.setEndTime(jsonArray.getJSONObject(0).getLong("end") * 1000);
                } catch (Exception e) {
                    System.out.println("下架时间采集失败！");
                    System.out.println(jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemBaseInfo;
    }

    /**
     * Load end time via POST request to taodaxiang.com.
     *
     * @param itemBaseInfo Item with id set
     * @return Updated ItemBaseInfoBean
     */
    public final ItemBaseInfoBean loadEndTimeByPost(ItemBaseInfoBean itemBaseInfo) {
        try {
            WebRequest request = new PostMethodWebRequest("http://www.taodaxiang.com/shelf/index/get");
            request.setParameter("pattern", "1");
            request.setParameter("goodid", itemBaseInfo.getId());
            request.setParameter("page", "1");
            WebResponse response = conversation.getResponse(request);
            String json = response.getText();
            JSONObject jsonObject = new JSONObject(json);
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The first data element's end value is taken as seconds and stored ×1000 as
                // milliseconds; an empty data array or missing key falls to the catch below,
                // leaving the end time unchanged.
                itemBaseInfo.setEndTime(jsonArray.getJSONObject(0).getLong("end") * 1000);
            } catch (Exception e) {
                System.out.println("下架时间采集失败！");
                System.out.println(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemBaseInfo;
    }

    // ============================================================
    // Category Fetching
    // ============================================================

    /**
     * Fetch product category from tao-so.com shop URL.
     *
     * @param shopUrl Product detail URL
     * @return Category path string, or empty string if failed
     */
    private String fetchCategory(String shopUrl) {
        try {
            WebRequest request = new PostMethodWebRequest("http://www.tao-so.com/splm.asp");
            request.setParameter("spurl", shopUrl);
            request.setParameter("fyj", "sp");
            WebResponse response = conversation.getResponse(request);
            String text = response.getText();
            String result = "类目：</font>";
            // The category is the text between the marker string and the next closing paragraph
            // tag; any exception along the way returns the empty string.
            text = text.substring(text.indexOf(result) + result.length());
            text = text.substring(0, text.indexOf("</p>"));
            return text;
        } catch (IOException e) {
        } catch (Exception e) {
        }
        return "";
    }

    // ============================================================
    // Image Loading (Static Utilities)
    // ============================================================

    /**
     * Load and scale an image from URL to 200x200.
     *
     * @param imageUrl The image URL
     * @return Scaled ImageIcon, or null if failed
     */
    public static ImageIcon loadScaledImage(String imageUrl) {
        URL url;
        try {
            url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The status is checked on a separate connection, closed right after. ImageIcon then
            // fetches the URL again, so the image is downloaded by a second request.
            int status = connection.getResponseCode();
            connection.disconnect();
            // Any status other than 200, and any exception, returns null.
            if (status == HttpURLConnection.HTTP_OK) {
                ImageIcon originalImage = new ImageIcon(url);
                // The image is scaled to exactly 200 by 200, so its aspect ratio is not kept.
                return new ImageIcon(originalImage.getImage().getScaledInstance(200, 200, Image.SCALE_DEFAULT));
            }
        } catch (Exception e) {
        }
        return null;
    }

    // ============================================================
    // Item Searching
    // ============================================================

    /**
     * Find full title of an item by searching raw title on Taobao.
     *
     * @param rawTitle Raw title (may be truncated)
     * @return Full title, or null if not found
     */
    public final String findTitleByRawTitle(String rawTitle) {
        try {
            String urlFormat = "https://s.taobao.com/search?q=%s&ie=utf8&ajax=true";
            String url = String.format(urlFormat, URLEncoder.encode(rawTitle, StandardCharsets.UTF_8));
            WebResponse response = conversation.getResponse(url);
            JSONObject jsonObject = new JSONObject(response.getText());
            JSONArray auctions = jsonObject.getJSONObject("mods").
                    getJSONObject("itemlist").
                    getJSONObject("data").
                    getJSONArray("auctions");

            for (int i = 0; i < auctions.length(); i++) {
                try {
                    JSONObject item = auctions.getJSONObject(i);
                    // Any entry with a p4p key is skipped, whatever its value, unlike
                    // fillFromSearch, which skips only p4p equal to 1.
                    if (item.has("p4p")) {
                        continue;
                    }
                    if (!item.has("title")) {
                        continue;
                    }

                    // The first entry whose raw_title equals the input exactly wins, and its title
                    // field is returned instead.
                    if (item.getString("raw_title").equals(rawTitle)) {
                        return item.getString("title");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Logger.getLogger(ItemCrawler.class.getName()).log(Level.SEVERE, null, e);
        }
        return null;
    }

    // ============================================================
    // Accessors
    // ============================================================

    public final WebConversation getConversation() {
        // Callers get the same conversation this class uses, so requests they make share its
        // session state.
        return conversation;
    }

    private void setConversation(WebConversation conversation) {
        this.conversation = conversation;
    }

    private boolean isVerified() {
        return verified;
    }

    public final void markVerified(boolean verified) {
        this.verified = verified;
    }

    // ============================================================
    // Private Helpers
    // ============================================================

    /**
     * Find shop URL by searching for seller nickname.
     *
     * @param wangWang Seller nickname
     * @return Shop URL, or empty string if not found
     */
    private String findShopUrl(String wangWang) {
        try {
            String urlFormat = "https://shopsearch.taobao.com/search?app=shopsearch&q=%s&imgfile=&js=1&stats_click=search_radio_all%%3A1&ie=utf8";
            // The nickname is inserted unencoded; String.format turns the doubled percent sign
            // into a literal %3A.
            String url = String.format(urlFormat, wangWang);
            WebResponse response = conversation.getResponse(url);
            Document document = response.getDOM();
            Element element = document.getElementById("list-content");
            NodeList nodelist = element.getElementsByTagName("a");

            // The href of the first anchor inside list-content is returned; an empty list throws
            // and yields the empty string.
            return nodelist.item(0).getAttributes().getNamedItem("href").getNodeValue();
        } catch (Exception e) {
            Logger.getLogger(ItemCrawler.class.getName()).log(Level.SEVERE, null, e);
        }
        return "";
    }

    /**
     * Fetch all item IDs from a shop's item list.
     *
     * @param itemListUrl Shop item list URL
     * @return List of item IDs
     */
    private List fetchShopItemIds(String itemListUrl) {
        List list = new ArrayList();
        try {
            // This request fetches the first page of the shop's hot-selling listing; later pages
            // add pageNo.
            String url = itemListUrl
                    + "/i/asynSearch.htm?mid=w-2754860716-0&wid=2754860716&path=/search.htm&&search=y&spm=a1z10.3-b.w4011-2754860716.90.seVDqx"
                    + "&scene=taobao_shop&orderType=hotsell_desc&tsearch=y";
            WebResponse response = conversation.getResponse(url);
            Document document = response.getDOM();
            // The page count is read from the first b element whose class, with backslash-quote
            // pairs removed, is ui-page-s-len.
            NodeList nodelist = document.getElementsByTagName("b");
            int i;
            int j = 1;
            for (i = 0; i < nodelist.getLength(); i++) {
                Node node = nodelist.item(i);
                // The regex removes each backslash followed by a double quote, so a class value of
                // \"item\" compares as item.
                if ((node.getAttributes().getNamedItem("class") == null) || !node.getAttributes().getNamedItem("class").getNodeValue().replaceAll("\\\\\"", "").equals("ui-page-s-len")) {
                    continue;
                }
                System.out.println(node.getFirstChild().getNodeValue());
                String s = node.getFirstChild().getNodeValue();
                String as[] = s.split("/");
                if (as.length == 2) {
                    // A text such as "1/5" sets the last page to 5; without it the count stays 1
                    // and only the first page is read.
                    j = Integer.parseInt(as[1]);
                }
                break;
            }
            nodelist = document.getElementsByTagName("dl");
            System.out.println(nodelist.getLength());
            for (i = 0; i < nodelist.getLength(); i++) {
                Node node = nodelist.item(i);
                // Each dl element with class item adds its data-id, with escaped quotes removed.
                if ((node.getAttributes().getNamedItem("class") != null) && node.getAttributes().getNamedItem("class").getNodeValue().replaceAll("\\\\\"", "").equals("item")) {
                    list.add(node.getAttributes().getNamedItem("data-id").getNodeValue().replaceAll("\\\\\"", ""));
                }
            }
            // Pages 2 through j are fetched in order and appended, so ids keep page order. A
            // failure on any page ends the loop and returns what was collected so far.
            for (i = 2; i <= j; i++) {
                url = itemListUrl
                        + "/i/asynSearch.htm?mid=w-2754860716-0&wid=2754860716&path=/search.htm&&search=y&spm=a1z10.3-b.w4011-2754860716.90.seVDqx"
                        + "&scene=taobao_shop&orderType=hotsell_desc&tsearch=y"
                        + "&pageNo=" + i;
                response = conversation.getResponse(url);
                document = response.getDOM();
                nodelist = document.getElementsByTagName("dl");
                System.out.println(nodelist.getLength());
                for (int k = 0; k < nodelist.getLength(); k++) {
                    Node node = nodelist.item(k);
                    if ((node.getAttributes().getNamedItem("class") != null) && node.getAttributes().getNamedItem("class").getNodeValue().replaceAll("\\\\\"", "").equals("item")) {
                        list.add(node.getAttributes().getNamedItem("data-id").getNodeValue().replaceAll("\\\\\"", ""));
                    }
                }
            }
        } catch (Exception e) {
            Logger.getLogger(ItemCrawler.class.getName()).log(Level.SEVERE, null, e);
        }
        return list;
    }

    /**
     * Extract product ID from Taobao/Tmall URL.
     *
     * @param productUrl Full product URL
     * @return Product ID string
     */
    private static String extractIdFromUrl(String productUrl) {
        // Looks for "?id=" first and then "&id=", so a query such as "item.htm?id=123&spm=a" gives
        // "123".
        int index = productUrl.indexOf("?id=");
        if (index == -1) {
            index = productUrl.indexOf("&id=");
        }
        String sub = productUrl.substring(index + 4);
        // The id runs up to the next ampersand, or to the end of the string if there is none.
        int endIndex = sub.indexOf("&");
        if (endIndex == -1) {
            endIndex = sub.length();
        }
        return sub.substring(0, endIndex);
    }
}
