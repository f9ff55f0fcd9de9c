// Stand-in for Huawei HMS's Api (com.huawei.hms.api), which is not served: names an API a client adds.
package com.huawei.hms.api;

public class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
