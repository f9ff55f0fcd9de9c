package com.e.a.b;

/**
 * Stand-in for OkGo 3's CacheMode (not served): FIRST_CACHE_THEN_REQUEST delivers the cached body
 * of the request's cache key first, then sends the request and caches its converted body.
 */
public enum b {
    FIRST_CACHE_THEN_REQUEST
}
