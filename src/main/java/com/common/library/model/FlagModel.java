/*
 * Wraps one boolean flag as a model, set through the constructor.
 */
package com.common.library.model;

@SuppressWarnings("unused")
public class FlagModel extends BaseModel{
    boolean flag;
    public FlagModel(boolean flag){
        this.flag = flag;
    }
}
