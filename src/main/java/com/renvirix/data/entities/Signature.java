package com.renvirix.data.entities;

/**
 * One row of the signatures of a message: the pupil's MessageRelatedPupils record and the pupil,
 * or a teacher's signature.
 */
public class Signature {

    private final MessageRelatedPupils relatedPupils;
    private final Pupils pupil;
    private final boolean teacherSignature;

    public Signature(MessageRelatedPupils relatedPupils, Pupils pupil, boolean teacherSignature) {
        this.relatedPupils = relatedPupils;
        this.pupil = pupil;
        this.teacherSignature = teacherSignature;
    }

    public MessageRelatedPupils getRelatedPupils() {
        return relatedPupils;
    }

    public Pupils getPupil() {
        return pupil;
    }

    public boolean isTeacherSignature() {
        return teacherSignature;
    }
}
