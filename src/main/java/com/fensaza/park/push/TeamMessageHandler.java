/*
 * Routes three team push types to NoticeDialogManager, each to its own method, and returns false
 * in every case.
 */
package com.fensaza.park.push;

import com.fensaza.connection.msg.MsgType;
import com.fensaza.connection.MsgTypeListener;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.park.business.team.NoticeDialogManager;

/**
 * 团队相关消息的处理
 */

public class TeamMessageHandler extends MsgTypeListener<Object> {
    public TeamMessageHandler() {
        // Only these three types are delivered, and the switch covers each of them.
        super(MsgType.JOIN_TEAM, MsgType.REMOVED_TEAM, MsgType.BY_TEAM_MANAGER);
    }

    @Override
    public boolean onMessage(BaseMsg msg) {
        // JOIN_TEAM goes to onOrderMessage, REMOVED_TEAM to onConfirmMessage and BY_TEAM_MANAGER
        // to onAlertMessage.
        switch (msg.getMsgType()) {
            case MsgType.JOIN_TEAM:
                NoticeDialogManager.getInstance().onOrderMessage(msg);
                break;
            case MsgType.REMOVED_TEAM:
                NoticeDialogManager.getInstance().onConfirmMessage(msg);
                break;
            case MsgType.BY_TEAM_MANAGER:
                NoticeDialogManager.getInstance().onAlertMessage(msg);
                break;
        }
        return false;
    }
}
