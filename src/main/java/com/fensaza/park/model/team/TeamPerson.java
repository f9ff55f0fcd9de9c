/*
 * Splits the members of a team into two lists, administrators and ordinary members, each entry
 * being one of the nested beans. The outer object only holds and hands out these lists; the
 * getters return the stored list itself, so a caller that changes it changes this object, and a
 * list that was never set comes back as null. The two nested beans share the same fields (head
 * image URL, mobile, park user tid, real name, state and user id). The ordinary member bean has
 * one extra field, a nickname.
 */
package com.fensaza.park.model.team;

import com.common.library.tagged.TaggedBase;

import java.io.Serializable;
import java.util.List;

public class TeamPerson extends TaggedBase implements Serializable {
   /**
    * Kept apart from the ordinary list so the two roles stay separate without a role field on each
    * entry.
    */
   private List<AdminBean> admin;
   private List<OrdinaryBean> ordinary;

   public List<AdminBean> getAdmin() {
      return admin;
   }

   public List<OrdinaryBean> getOrdinary() {
      return ordinary;
   }

   public void setAdmin(List<AdminBean> admin) {
      this.admin = admin;
   }

   public void setOrdinary(List<OrdinaryBean> ordinary) {
      this.ordinary = ordinary;
   }

   /**
    * One administrator entry; it has no nickname field, so code that treats both bean types alike
    * must not expect one here.
    */
   public static class AdminBean extends TaggedBase {
      private String headUrl;
      private String mobile;
      /**
       * parkUserTid and userId are two separate ids kept side by side, so they must not be swapped
       * or merged when matching a member.
       */
      private int parkUserTid;
      private String realName;
      private int state;
      private int userId;

      public String getHeadUrl() {
         return headUrl;
      }

      public String getMobile() {
         return mobile;
      }

      public int getParkUserTid() {
         return parkUserTid;
      }

      public String getRealName() {
         return realName;
      }

      public int getState() {
         return state;
      }

      public int getUserId() {
         return userId;
      }

      public void setHeadUrl(String headUrl) {
         this.headUrl = headUrl;
      }

      public void setMobile(String mobile) {
         this.mobile = mobile;
      }

      public void setParkUserTid(int parkUserTid) {
         this.parkUserTid = parkUserTid;
      }

      public void setRealName(String realName) {
         this.realName = realName;
      }

      public void setState(int state) {
         this.state = state;
      }

      public void setUserId(int userId) {
         this.userId = userId;
      }
   }


   /**
    * One ordinary member entry; it carries the same fields as the administrator bean plus
    * nickName.
    */
   public static class OrdinaryBean extends TaggedBase{
      private String headUrl;
      private String mobile;
      private String nickName;
      private int parkUserTid;
      private String realName;
      private int state;
      private int userId;

      public String getHeadUrl() {
         return headUrl;
      }

      public String getMobile() {
         return mobile;
      }

      public String getNickName() {
         return nickName;
      }

      public int getParkUserTid() {
         return parkUserTid;
      }

      public String getRealName() {
         return realName;
      }

      public int getState() {
         return state;
      }

      public int getUserId() {
         return userId;
      }

      public void setHeadUrl(String headUrl) {
         this.headUrl = headUrl;
      }

      public void setMobile(String mobile) {
         this.mobile = mobile;
      }

      public void setNickName(String nickName) {
         this.nickName = nickName;
      }

      public void setParkUserTid(int parkUserTid) {
         this.parkUserTid = parkUserTid;
      }

      public void setRealName(String realName) {
         this.realName = realName;
      }

      public void setState(int state) {
         this.state = state;
      }

      public void setUserId(int userId) {
         this.userId = userId;
      }
   }

}
