package com.talvotra.cart.Classes;

/**
 * One notification row: a title, a message and an image URL (empty when there is no image).
 */
public class NavigationItem {

    private String title, message, imageUrl;

    public NavigationItem(String title, String message, String imageUrl) {
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
