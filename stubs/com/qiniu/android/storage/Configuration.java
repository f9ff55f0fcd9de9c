package com.qiniu.android.storage;

import com.qiniu.android.common.AutoZone;

/**
 * Stand-in for Qiniu's upload configuration (qiniu-android-sdk). The stand-in upload reaches no
 * host, so timeouts and zone are accepted and change nothing.
 */
public class Configuration {
    public static class Builder {
        public Builder connectTimeout(int seconds) {
            return this;
        }

        public Builder responseTimeout(int seconds) {
            return this;
        }

        public Builder zone(AutoZone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
