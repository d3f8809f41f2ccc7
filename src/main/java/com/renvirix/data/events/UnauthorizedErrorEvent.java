package com.renvirix.data.events;

/*
    event will not hold data. just tell listener that it has to change
 */
public class UnauthorizedErrorEvent {
}
