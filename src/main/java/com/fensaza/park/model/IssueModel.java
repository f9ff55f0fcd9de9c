/*
 * Describes one issue tag: its name, a long id, an integer state and a system type. Each field has
 * a getter and setter with no checks.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class IssueModel extends TaggedBase {

    private int state;
    /**
     * No system type values are defined in this class, and an unset value reads 0.
     */
    private int systemType;
    private String tagName;
    private long tid;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
