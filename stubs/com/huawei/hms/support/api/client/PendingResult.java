// Stand-in for Huawei HMS's PendingResult (com.huawei.hms.support.api.client), which is not
// served: the result is ready at once and goes to the callback when it is set.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
