/*
 * Carries one answer row tying a message, a survey option and a pupil together. It has no setters,
 * and its getters expose just the creation time, the pupil name and the creator's full name.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * One vote for a survey option (table MessageSurveyOptionAnswers).
 */
public class MessageSurveyOptionAnswers {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String messageId;
    private String surveyOptionId;
    private String pupilId;
    private String pupilName;
    private String creatorFullName;

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getPupilName() {
        return pupilName;
    }

    public String getCreatorFullName() {
        return creatorFullName;
    }
}
