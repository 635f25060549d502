/*
 * Top of a three-level structure: a list of ItemsCommand, each holding a list of CMDItem, with
 * toString nesting each list's own toString output inside.
 */
package com.fenvibex.appcore.models.command;

import java.util.List;

public class Command {

    private List<ItemsCommand> items;
    public void setItems(List<ItemsCommand> items){
        this.items = items;
    }
    public List<ItemsCommand> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "Command{" +
                "items = '" + items + '\'' +
                "}";
    }
}
