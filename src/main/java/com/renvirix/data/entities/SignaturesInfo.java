/*
 * Pairs a Messages object with the Signature entries collected for it, and derives counts from
 * that list. A signature counts as signed when its related pupil record has a non-empty signed-by
 * user id. It counts as attending when that record's attending flag is set. Every counter walks
 * the current list on each call, so results follow addSignature and setSignatures at once.
 */
package com.renvirix.data.entities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SignaturesInfo {
    public static final String ALL_RECIPIENTS_FLAG = "All";

    Messages messages;
    /**
     * Starts as an empty list so addSignature and the counters work before any setSignatures call;
     * setting it to null makes them throw.
     */
    List<Signature> signatures = new ArrayList<>();

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    public List<Signature> getSignatures() {
        return signatures;
    }

    public void setSignatures(List<Signature> signatures) {
        this.signatures = signatures;
    }

    public void addSignature(Signature signature) {
        signatures.add(signature);
    }

    public int getAttendCount() {
        int count = 0;
        for (Signature signature : signatures) {
            if (signature.getRelatedPupils().isAttending()) {
                count++;
            }
        }
        return count;
    }

    /**
     * An empty list counts as all signed, because zero signed equals size zero.
     */
    public boolean isAllRecipientsSigned() {
        return getSignedCount() == signatures.size();
    }

    public int getSignedCount() {
        return getSignatures(true).size();
    }

    public int getNotSignedCount() {
        return getSignatures(false).size();
    }

    public List<Signature> getSignatures(boolean signed) {
        return getSignatures(signatures, signed);
    }

    /**
     * Builds a new list in the input order. For example, a signature whose signedByUserId is "u1"
     * goes to the signed result, while one with null or "" goes to the not-signed result.
     */
    public static List<Signature> getSignatures(List<Signature> signatures, boolean signed) {
        List<Signature> resultList = new ArrayList<>();

        for (Signature signature : signatures) {
            if (!TextUtils.isEmpty(signature.getRelatedPupils().getSignedByUserId()) == signed) {
                resultList.add(signature);
            }
        }
        return resultList;
    }
}
