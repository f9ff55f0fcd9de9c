package com.fensaza.connection;

/**
 * 与服务器连接回调
 */

public interface ServerConnectCallback {
    /**
     * 与服务端已连接
     */
    void onConnected();

    /**
     * 与服务端连接失败
     */
    void onDisconnected();

    /**
     * Token验证结果
     *
     * @param isVerifyed
     */
    void onVerified(boolean isVerifyed, boolean isVerifiedBreak);
}
