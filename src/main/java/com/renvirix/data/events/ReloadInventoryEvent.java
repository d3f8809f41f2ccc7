package com.renvirix.data.events;

/**
 * Holds no data; posting an instance is the whole signal to subscribers.
 */
public class ReloadInventoryEvent {
    //event will not hold data. just tell listener that it has to change
}
