/*
 * Abstract holder for the app credentials and display settings shared by configuration beans.
 * app_id and app_secret are protected and the rest are public, and every value can be reached both
 * directly and through its getter and setter.
 */
package com.elrevan.init.common.bean;

public abstract class BaseData {

    protected String app_id;
    protected String app_secret;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String game_id;

    public String getQq_app_id() {
        return qq_app_id;
    }

    public void setQq_app_id(String qq_app_id) {
        this.qq_app_id = qq_app_id;
    }

    public String qq_app_id;
    /**
     * Primitive, so it reads false until set, while the String fields start as null.
     */
    public boolean orientation;

    public boolean isOrientation() {
        return orientation;
    }

    public void setOrientation(boolean orientation) {
        this.orientation = orientation;
    }



    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }
}
