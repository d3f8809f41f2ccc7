/*
 * Carries a school id and a nullable flag for whether fox services are enabled.
 */
package com.renvirix.data.model.foxservices;

public class ServicesStatus {

    public String schoolId;
    public Boolean foxServicesEnabled;
}
