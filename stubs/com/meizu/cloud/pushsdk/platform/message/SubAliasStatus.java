// Stand-in for the Meizu push SDK's SubAliasStatus (com.meizu.cloud.pushsdk.platform.message), not served.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {

    /**
     * No getters here, unlike Meizu's getPushId and getAlias.
     */
    private final String pushId;
    private final String alias;

    public SubAliasStatus(String code, String pushId, String alias) {
        super(code);
        this.pushId = pushId;
        this.alias = alias;
    }

    @Override
    public String toString() {
        return "SubAliasStatus{code=" + getCode() + ", pushId=" + pushId + ", alias=" + alias + "}";
    }
}
