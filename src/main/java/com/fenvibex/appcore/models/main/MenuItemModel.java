package com.fenvibex.appcore.models.main;

/**
 * One row of a menu: an icon resource and its title.
 */
public class MenuItemModel {
    private int resource;
    private String title;

    public MenuItemModel(int resource, String title) {
        this.resource = resource;
        this.title = title;
    }

    public int getResource() {
        return resource;
    }

    public String getTitle() {
        return title;
    }
}
