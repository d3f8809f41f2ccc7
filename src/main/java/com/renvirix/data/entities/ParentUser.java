package com.renvirix.data.entities;

/**
 * A parent of a pupil: the parent's user record and the relation type of the link.
 */
public class ParentUser {

    private final String relationType;
    private final Users user;

    public ParentUser(String relationType, Users user) {
        this.relationType = relationType;
        this.user = user;
    }

    public String getRelationType() {
        return relationType;
    }

    public Users getUser() {
        return user;
    }
}
