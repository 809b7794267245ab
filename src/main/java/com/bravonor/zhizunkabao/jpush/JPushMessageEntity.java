/*
 * Serializable holder for the fields of one push broadcast, filled by MyReceiver.printBundle from
 * the bundle and its JSON extras and then read to decide on speech, badges and which message to
 * open. Fields are plain get/set pairs; boxed and String fields stay null when the bundle lacks
 * their key, while incrBadge starts at 0.
 */
package com.bravonor.zhizunkabao.jpush;

import java.io.Serializable;

public class JPushMessageEntity implements Serializable {

    /**
     * Integer rather than int so a bundle without the notification id leaves null.
     */
    private Integer notificationId;
    private String url;
    private String alert;
    private String notificationContentTitle;
    private String msgId;
    /**
     * Boolean rather than boolean so an absent connection flag stays null.
     */
    private Boolean connectionChange;
    private String message;
    /**
     * Filled from the "id" key of the JSON extras; this is the value stored in preferences and
     * sent with MessageRequestLookEvent, separate from msgId.
     */
    private String id;
    /**
     * Text to speak; when non-empty the receiver speaks it and skips all badge handling.
     */
    private String tts;
    /**
     * Badge count from the JSON extras; 0 means none, which the pre-API-26 path treats as nothing
     * to show.
     */
    private int incrBadge = 0;
    /**
     * Copied into MessageRequestLookEvent.type when the user opens the notification.
     */
    private String type;//跳转类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIncrBadge() {
        return incrBadge;
    }

    public void setIncrBadge(int incrBadge) {
        this.incrBadge = incrBadge;
    }

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getNotificationContentTitle() {
        return notificationContentTitle;
    }

    public void setNotificationContentTitle(String notificationContentTitle) {
        this.notificationContentTitle = notificationContentTitle;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Boolean getConnectionChange() {
        return connectionChange;
    }

    public void setConnectionChange(Boolean connectionChange) {
        this.connectionChange = connectionChange;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    @Override
    public String toString() {
        // Lists every field; the receiver logs this for an opened notification.
        return "JPushMessageEntity{" +
                "notificationId=" + notificationId +
                ", url='" + url + '\'' +
                ", alert='" + alert + '\'' +
                ", notificationContentTitle='" + notificationContentTitle + '\'' +
                ", msgId='" + msgId + '\'' +
                ", connectionChange=" + connectionChange +
                ", message='" + message + '\'' +
                ", id='" + id + '\'' +
                ", tts='" + tts + '\'' +
                ", incrBadge=" + incrBadge +
                ", type='" + type + '\'' +
                '}';
    }
}
