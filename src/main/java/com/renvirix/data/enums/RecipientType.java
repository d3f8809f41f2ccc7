package com.renvirix.data.enums;

/**
 * A message's recipientsType. The constant names are the wire values ("All", "NotAll"), sent with
 * toString().
 */
public enum RecipientType {
    All,
    NotAll
}
