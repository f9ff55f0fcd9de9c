/*
 * Holds one region entry as plain fields with getters and setters: id, parent id, name, first
 * letter, region class, three flags, and create and update times. Only id is numeric; the flags
 * and times are Strings, so callers compare or parse them themselves.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class CityModel extends TaggedBase {
    private String createTime;
    private String firstLetter;
    /**
     * id is a long but parentId is a String, so matching a child to its parent needs a conversion
     * on one side.
     */
    private long id;
    /**
     * The if-prefixed flags are plain Strings; no allowed values are defined or checked here.
     */
    private String ifImport;
    private String ifOpen;
    private String ifStartParkMap;
    private String name;
    private String parentId;
    private String regionClass;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public long getId() {
        return id;
    }

    public String getIfImport() {
        return ifImport;
    }

    public String getIfOpen() {
        return ifOpen;
    }

    public String getIfStartParkMap() {
        return ifStartParkMap;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRegionClass() {
        return regionClass;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters store values as given, with no parsing.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIfImport(String ifImport) {
        this.ifImport = ifImport;
    }

    public void setIfOpen(String ifOpen) {
        this.ifOpen = ifOpen;
    }

    public void setIfStartParkMap(String ifStartParkMap) {
        this.ifStartParkMap = ifStartParkMap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRegionClass(String regionClass) {
        this.regionClass = regionClass;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
