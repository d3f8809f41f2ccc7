/*
 * Holds one Fox service: default title and description, the localized titles and descriptions as
 * one string each, two service URLs, a consent flag, its category and a sort order. Getters expose
 * these read-only.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A Fox service of a category (table FoxServices); titles and descriptions hold the
 * localized texts.
 */
public class FoxServices {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String defaultTitle;
    private String defaultDescription;
    /**
     * titles and descriptions come as one string each, and this class does not parse them.
     */
    private String titles;
    private String descriptions;
    private String serviceUrl;
    private String categoryId;
    private String country;
    /**
     * Kept next to requestConsent and serviceUrl; the class returns each as stored and does not
     * itself choose between the two URLs.
     */
    private String serviceUrlNoConsent;
    private boolean requestConsent;
    /**
     * A plain int sort key, 0 when absent; ties are not broken here.
     */
    private int order;

    public String getId() {
        return id;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public String getDefaultDescription() {
        return defaultDescription;
    }

    public String getTitles() {
        return titles;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getServiceUrlNoConsent() {
        return serviceUrlNoConsent;
    }

    public boolean isRequestConsent() {
        return requestConsent;
    }

    public int getOrder() {
        return order;
    }
}
