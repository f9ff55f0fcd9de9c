package com.common.library.model;

/**
 * Body of an answer that carries no data of its own.
 */
public class BaseBean extends BaseModel {
}
