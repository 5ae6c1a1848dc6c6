/*
 * Feedback request body: an int question type plus description and suggestion text, each set by
 * its own setter; type stays 0 if setType is never called.
 */
package com.ar.melvono.alfaromeo.personal.modle.feedback;

//意见反馈请求参
public class FeedbackRequest {

    private int type;
    private String description;
    private String suggestion;

    public void setType(int type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
