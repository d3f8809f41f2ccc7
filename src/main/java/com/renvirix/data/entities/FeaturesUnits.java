package com.renvirix.data.entities;

/**
 * Units of a countable feature of a school (e.g. SMS) as the features units API returns them:
 * the plan allows maxUnits, usedUnits of them are spent.
 */
public class FeaturesUnits {

    private String unitType;
    private int maxUnits;
    private int usedUnits;

    public String getUnitType() {
        return unitType;
    }

    public int getMaxUnits() {
        return maxUnits;
    }

    public int getUsedUnits() {
        return usedUnits;
    }
}
