/*
 * Read-only message record: an id, two int type codes, a tag, title and text, one image and an
 * image list, the sender, a time string and a count. Every field has only a getter, so values come
 * in at creation or through deserialization.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */

public class MessageTypeEntity implements Serializable {

    private String id;
    /**
     * Both type codes are plain ints; this class defines no set of allowed values for either.
     */
    private int messageType;
    private int detailType;
    private String tag;
    private String title;
    private String content;
    /**
     * image holds one picture and imageList several; nothing here keeps the two consistent or
     * non-null.
     */
    private String image;
    private List<String> imageList;
    private String senderId;
    private String senderName;
    /**
     * The time is already text, so it carries no zone, and sorting by it compares characters.
     */
    private String timeStr;
    /** 该类未读条数（消息分类列表） */
    private int newCount;

    public String getId() {
        return id;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getDetailType() {
        return detailType;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getNewCount() {
        return newCount;
    }
}
