package com.renvirix.data.events;

/**
 * Holds no data; posting an instance tells subscribers that the internet connection is back.
 */
public class InternetAvailableEvent {
}
