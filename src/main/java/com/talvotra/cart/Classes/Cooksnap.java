/*
 * Serializable holder for one cook snap entry. It keeps two int ids and text fields for the
 * poster's name and picture, the snap's link and comment, its creation date, and the linked
 * recipe's name and video link. Each field is read and written through a plain getter and setter
 * pair with no checks.
 */
package com.talvotra.cart.Classes;

import java.io.Serializable;

public class Cooksnap implements Serializable {
     /**
      * Package-private, so classes in the same package can read them directly; both ints are 0
      * until a setter runs.
      */
     int cook_snap_id,recipe_id;
     /**
      * Every text field, the date included, is a raw String that is never parsed, and each stays
      * null until its setter is called.
      */
     String full_name, snap_url, comment, created_date,user_image_url,recipe_name,youtube_link;

    public int getCook_snap_id() {
        return cook_snap_id;
    }

    public void setCook_snap_id(int cook_snap_id) {
        this.cook_snap_id = cook_snap_id;
    }

    public int getRecipe_id() {
        return recipe_id;
    }

    public void setRecipe_id(int recipe_id) {
        this.recipe_id = recipe_id;
    }

    public String getSnap_url() {
        return snap_url;
    }

    public void setSnap_url(String snap_url) {
        this.snap_url = snap_url;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getUser_image_url() {
        return user_image_url;
    }

    public void setUser_image_url(String user_image_url) {
        this.user_image_url = user_image_url;
    }

    public String getRecipe_name() {
        return recipe_name;
    }

    public void setRecipe_name(String recipe_name) {
        this.recipe_name = recipe_name;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    public void setYoutube_link(String youtube_link) {
        this.youtube_link = youtube_link;
    }
}
