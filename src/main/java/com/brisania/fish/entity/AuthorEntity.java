package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The author nested in a post; unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorEntity implements Serializable {

    /**
     * Ignoring unknown fields lets the server add fields without breaking parsing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Jackson matches this by the property name userNickname. Renaming the getter or setter
     * changes the JSON key.
     */
    private String userNickname;

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
