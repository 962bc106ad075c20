/*
 * Serializable wrapper holding one video link string, exposed through a getter and setter.
 */
package com.talvotra.cart.Classes;

import java.io.Serializable;

public class MyGallery implements Serializable {
    String video_link;

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }
}
