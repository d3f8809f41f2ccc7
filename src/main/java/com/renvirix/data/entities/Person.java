/*
 * Abstract base that requires subclasses to supply an identifier and a full name.
 */
package com.renvirix.data.entities;

public abstract class Person {
    public abstract String getId();

    public abstract String getFullName();
}
