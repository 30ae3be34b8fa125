package com.cymevel.bean;

import java.util.List;
import java.util.UUID;

/**
 * A saved search: its name, the time it was saved and the items found. A new bean carries its own
 * unique id.
 */
public class SearchHistoryBean {

    private String id = UUID.randomUUID().toString();
    private String name;
    private List beans;
    private long searchTime;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getBeans() {
        return this.beans;
    }

    public void setBeans(List beans) {
        this.beans = beans;
    }

    public long getSearchTime() {
        return this.searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
