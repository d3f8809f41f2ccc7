package com.renvirix.data.entities;

/**
 * Body of a plan change request: the plan (purchasedFeature) asked for a class, or for the whole
 * school when schoolClassId is null.
 */
public class SubmitPurchasedFeature {

    private final String schoolId;
    private final String schoolClassId;
    private final String purchasedFeature;

    public SubmitPurchasedFeature(String schoolId, String schoolClassId, String purchasedFeature) {
        this.schoolId = schoolId;
        this.schoolClassId = schoolClassId;
        this.purchasedFeature = purchasedFeature;
    }
}
