package com.renvirix.data.enums;

/**
 * The user's rating of the app. The constant names are the values stored in the user's
 * applicationRating, sent with toString().
 */
public enum AppRating {
    Bad,
    OK,
    Good,
    Great
}
