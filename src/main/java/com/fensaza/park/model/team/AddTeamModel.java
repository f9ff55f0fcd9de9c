package com.fensaza.park.model.team;

import com.common.library.tagged.TaggedBase;

/**
 * One member to invite, as sent in saveTeamPerson's JSON array: the mobile and the name the team
 * shows for the member.
 */
public class AddTeamModel extends TaggedBase {
    private String mobile;
    private String nickName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
