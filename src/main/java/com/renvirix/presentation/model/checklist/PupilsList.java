package com.renvirix.presentation.model.checklist;

import com.renvirix.data.entities.PupilsLists;

/**
 * A checklist as the screens show it: the list and whether the current user owns it or may only
 * read it.
 */
public class PupilsList {

    private final PupilsLists pupilsLists;
    private final boolean isOwner;
    private final boolean isReadOnly;

    public PupilsList(PupilsLists pupilsLists, boolean isOwner, boolean isReadOnly) {
        this.pupilsLists = pupilsLists;
        this.isOwner = isOwner;
        this.isReadOnly = isReadOnly;
    }

    public PupilsLists getPupilsLists() {
        return pupilsLists;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }
}
