/*
 * Describes one module by id, name, description, author and two forms of version: a display string
 * and an int code.
 */
package com.alvavio.share.dao;

public class ModulesMessage {
    private String id;
    private String name;
    private String description;
    private String author;
    private String version;
    /**
     * versionCode is primitive and reads 0 when never set, while every string field here reads
     * null; version and versionCode are set independently, so nothing keeps them consistent.
     */
    private int versionCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
