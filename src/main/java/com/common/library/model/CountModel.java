/*
 * Wraps a single integer count as a model object, fixed when it is constructed.
 */
package com.common.library.model;

@SuppressWarnings("unused")
public class CountModel extends BaseModel {
    private int count;

    public CountModel(int count) {
        this.count = count;
    }


}
