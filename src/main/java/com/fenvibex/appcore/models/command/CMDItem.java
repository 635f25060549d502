/*
 * Holds one string value, COMA, behind a setter that returns this; toString prints a null value as
 * 'null', e.g. CMDItem{COMA = 'null'}.
 */
package com.fenvibex.appcore.models.command;

public class CMDItem {


    private String COMA;
    public CMDItem setCOMA(String COMA){
        this.COMA = COMA;
        return this;
    }
    public String getCOMA(){
        return COMA;
    }

    @Override
    public String toString() {
        return "CMDItem{" +
                "COMA = '" + COMA + '\'' +
                "}";
    }
}
