/*
 * Pairs a string ID with a list of CMDItem entries behind plain void setters; toString prints the
 * list through List.toString, so each CMDItem's own text appears nested, e.g. ItemsCommand{ID =
 * '1',CMD = '[CMDItem{COMA = 'a'}]'}.
 */
package com.fenvibex.appcore.models.command;

import java.util.List;

public class ItemsCommand {

    private String ID;
    private List<CMDItem> CMD;

    public void setID(String ID) {
        this.ID = ID;
    }
    public String getID(){
        return ID;
    }
    public void setCMD(List<CMDItem> CMD){
        this.CMD = CMD;
    }
    public List<CMDItem> getCMD(){
        return CMD;
    }
    @Override
    public String toString() {
        return "ItemsCommand{" +
                "ID = '" + ID + '\'' +
                ",CMD = '" + CMD + '\'' +
                "}";
    }
}
