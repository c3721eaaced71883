/*
 * Holds one buyer review as get/set pairs: reviewer, date, star grade as text, content, picture
 * URLs and the shop's reply, each null until set.
 */
package com.example.administrator.szgreatbeargem.beans;

import java.util.List;

/**
 * A buyer's review of a goods item.
 */
public class Praise {
    private String id;

    /** Reviewer's avatar URL. */
    private String imageUrl;

    /** Reviewer's nickname. */
    private String name;

    /** From "c_add_time". */
    private String time;

    /** Star count as text. */
    private String c_grade;

    private String c_content;

    /** URLs of the review's pictures. */
    private List<String> images;

    /** The shop's reply, if any. */
    private String answer;

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getC_grade() {
        return c_grade;
    }

    public void setC_grade(String c_grade) {
        this.c_grade = c_grade;
    }

    public String getC_content() {
        return c_content;
    }

    public void setC_content(String c_content) {
        this.c_content = c_content;
    }

    /**
     * The stored list itself comes back, not a copy, so a caller's changes to it show through this
     * review.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Null until set, which is how a review without a shop reply looks.
     */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
