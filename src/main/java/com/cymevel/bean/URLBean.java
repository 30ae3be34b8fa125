package com.cymevel.bean;

import java.util.UUID;

/**
 * A stored link: its type (the search type it belongs to), name and address. A new bean carries
 * its own unique id, under which it is saved and deleted.
 */
public class URLBean {

    private String id = UUID.randomUUID().toString();
    private String type;
    private String name;
    private String url;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
