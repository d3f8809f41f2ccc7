package com.renvirix.data.events;

/*
    event will not hold data. just tell listener that it has to change main list
 */
public class ReloadPupilsListsEvent {
}
