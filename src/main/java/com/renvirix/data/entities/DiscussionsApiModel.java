package com.renvirix.data.entities;

import java.util.List;

/**
 * Body of the create and update discussion APIs. id is null for a new discussion; content is the
 * first message; participantsIds are the chosen participants' ids (Participant ids: teachers and
 * pupils, whose parents take part).
 */
public class DiscussionsApiModel {

    private final String id;
    private final String topic;
    private final String content;
    private final String schoolClassId;
    private final String pupilId;
    private final List<String> participantsIds;

    public DiscussionsApiModel(String id, String topic, String content, String schoolClassId, String pupilId,
                               List<String> participantsIds) {
        this.id = id;
        this.topic = topic;
        this.content = content;
        this.schoolClassId = schoolClassId;
        this.pupilId = pupilId;
        this.participantsIds = participantsIds;
    }

    public String getId() {
        return id;
    }
}
