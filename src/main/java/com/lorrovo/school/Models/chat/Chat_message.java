package com.lorrovo.school.Models.chat;

/**
 * One chat message. color names the colour resource of its bubble ("from" or "to").
 */
public class Chat_message {
    private String message;
    private String fromId;
    private String fromName;
    private String date;
    private String color;

    public Chat_message(String message, String fromId, String fromName, String date, String color) {
        this.message = message;
        this.fromId = fromId;
        this.fromName = fromName;
        this.date = date;
        this.color = color;
    }

    public String getMessage() {
        return message;
    }

    public String getFromName() {
        return fromName;
    }

    public String getColor() {
        return color;
    }
}
