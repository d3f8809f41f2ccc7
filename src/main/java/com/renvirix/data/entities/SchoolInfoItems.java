/*
 * Carries one school information entry: audit fields, a type, a title, content, action text and a
 * sort order, all exposed read-only through getters. Its only derived value is a file-download URL
 * built by treating content as a file id and inserting it into a template that starts with the
 * backend base URL from the build configuration.
 */
package com.renvirix.data.entities;

import android.text.TextUtils;

import com.renvirix.BuildConfig;

import java.util.Date;

/**
 * Entity for General School Informations
 */

public class SchoolInfoItems {
    /**
     * Format template with a single %s slot for the file id; the API version query parameter is
     * fixed inside the string.
     */
    private static final String logoUrl =
            BuildConfig.BACKEND_URL + "/api/Files?fileId=%s&ZUMO-API-VERSION=2.0.0";

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private Boolean isActive = true;

    private Date createdAt;
    private Date updatedAt;
    private String schoolId;
    private String itemType;
    private String title;
    private String content;
    private String actionText;
    private int order;

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public Boolean getActive() {
        return isActive;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActionText() {
        return actionText;
    }

    public int getOrder() {
        return order;
    }

    /**
     * An empty or null content yields null rather than a URL with an empty fileId. Otherwise
     * content is substituted as is, so content "abc" gives the base URL followed by
     * /api/Files?fileId=abc&ZUMO-API-VERSION=2.0.0.
     */
    public String getLogoUrl() {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return String.format(logoUrl, content);
    }
}
