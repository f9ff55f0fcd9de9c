package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

import java.util.List;

/**
 * One page of a paged list: the rows of this page and the total row count of the whole list.
 */
public class Page<T> extends TaggedBase {
    private int count;
    private List<T> pageList;

    public int getCount() {
        return count;
    }

    public List<T> getPageList() {
        return pageList;
    }
}
