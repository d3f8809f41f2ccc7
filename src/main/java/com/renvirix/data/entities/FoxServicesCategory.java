/*
 * Holds one service category: its id, a key string and a sort position, all read through getters
 * only.
 */
package com.renvirix.data.entities;

import java.util.Date;

/**
 * A category of Fox services (table FoxServicesCategories).
 */
public class FoxServicesCategory {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String categoryKey;
    /**
     * Sort position, 0 when never set, of the same kind as the order field of FoxServices.
     */
    private int order;

    public String getId() {
        return id;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public int getOrder() {
        return order;
    }
}
