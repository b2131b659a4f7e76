/*
 * Serializable data holder for a recommended user: a record id, a user id, a nickname and an
 * attachment URL, with plain getters and setters.
 */
package com.brisania.fish.adapter;

import java.io.Serializable;

public class RecommendUser implements Serializable{
  /**
   * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
   * class.
   */
  private static final long serialVersionUID = 8033629918430492733L;
  private long id;
  private long userId;
  private String nickName;
  private String userAttachmentUrl;
  public long getId() {
    return id;
  }
  public String getNickName() {
    return nickName;
  }
  public String getUserAttachmentUrl() {
    return userAttachmentUrl;
  }
  public long getUserId() {
    return userId;
  }
  public void setId(long id) {
    this.id = id;
  }
  public void setNickName(String nickName) {
    this.nickName = nickName;
  }
  public void setUserAttachmentUrl(String userAttachmentUrl) {
    this.userAttachmentUrl = userAttachmentUrl;
  }
  public void setUserId(long userId) {
    this.userId = userId;
  }
  
}
