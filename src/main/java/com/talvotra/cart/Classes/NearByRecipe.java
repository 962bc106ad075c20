/*
 * Serializable record of a recipe listed with a distance. It carries recipe and user ids, the
 * recipe name, servings, preparation time, video link, author name, like count, and the viewer's
 * like and bookmark states. Every field has a plain getter and setter with no checks. Because the
 * class is Serializable, a whole instance can be placed in an Intent or Bundle extra.
 */
package com.talvotra.cart.Classes;

import java.io.Serializable;

public class NearByRecipe implements Serializable {
     /**
      * date_time is kept as an unparsed String, and every String field here is null until its
      * setter runs.
      */
     String date_time, recipe_name,youtube_link,full_name;
     /**
      * The like and bookmark states are stored as ints rather than booleans, and any int left
      * unset reads as 0; this class gives distance and preparation_time no unit.
      */
     int recipe_id, user_id,no_of_servings,preparation_time,distance,like_count,is_like_or_not,is_bookmark_or_not;

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public int getRecipe_id() {
        return recipe_id;
    }

    public void setRecipe_id(int recipe_id) {
        this.recipe_id = recipe_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getRecipe_name() {
        return recipe_name;
    }

    public void setRecipe_name(String recipe_name) {
        this.recipe_name = recipe_name;
    }

    public int getNo_of_servings() {
        return no_of_servings;
    }

    public void setNo_of_servings(int no_of_servings) {
        this.no_of_servings = no_of_servings;
    }

    public int getPreparation_time() {
        return preparation_time;
    }

    public void setPreparation_time(int preparation_time) {
        this.preparation_time = preparation_time;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    public void setYoutube_link(String youtube_link) {
        this.youtube_link = youtube_link;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getIs_like_or_not() {
        return is_like_or_not;
    }

    public void setIs_like_or_not(int is_like_or_not) {
        this.is_like_or_not = is_like_or_not;
    }

    public int getIs_bookmark_or_not() {
        return is_bookmark_or_not;
    }

    public void setIs_bookmark_or_not(int is_bookmark_or_not) {
        this.is_bookmark_or_not = is_bookmark_or_not;
    }
}
