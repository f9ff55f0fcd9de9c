/*
 * Keeps one OurInfoModel in a lazily created singleton. fetchInfo answers from the cache when
 * possible; otherwise it calls ParkApiClient.getCustomerTel, whose callback's a method caches
 * getRs of the response and notifies the one pending callback. A second fetch before the reply
 * replaces that callback.
 */
package com.fensaza.park.manager;

import android.content.Context;

import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.model.OurInfoModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

public class OurInfoManager {

    private static OurInfoManager instance;

    private OurInfoModel info;

    private OurInfoCallback callback;

    public static OurInfoManager getInstance() {
        if (null == instance) {
            synchronized (OurInfoManager.class) {
                if (null == instance) {
                    instance = new OurInfoManager();
                }
            }
        }
        return instance;
    }


    public void fetchInfo(Context context, OurInfoCallback infoCallback) {
        this.callback = infoCallback;

        // With a cached value but a null callback, this falls to the else branch and fetches
        // again.
        if (null != info && null != this.callback) {
            this.callback.onInfoLoaded(info);
            this.callback = null;
        } else {
            ParkApiClient.getInstance().getCustomerTel(new ResultBeanCallback<ResultBean<OurInfoModel>>(context) {

                @Override
                public void a(d<ResultBean<OurInfoModel>> response) {
                    info = response.a().getRs();

                    if (null != info && null != callback) {
                        callback.onInfoLoaded(info);
                    }
                    // Cleared even when getRs yields null, so the waiting callback is dropped
                    // without a call.
                    callback = null;
                }
            });
        }
    }


    public interface OurInfoCallback {
        void onInfoLoaded(OurInfoModel info);
    }
}
