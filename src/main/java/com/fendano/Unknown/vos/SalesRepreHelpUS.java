/*
 * Bundles a list of sales representatives with a list of help-us entries; both lists are stored by
 * reference through their setters and have no getters here.
 */
package com.fendano.Unknown.vos;

import java.util.ArrayList;

public class SalesRepreHelpUS {

    private ArrayList<SalesRepres> salesRepreVo;
    private ArrayList<HelpUsServe> helpUsServeVo;

    public void setSalesRepreVo(ArrayList<SalesRepres> salesRepreVo) {
        this.salesRepreVo = salesRepreVo;
    }

    public void setHelpUsServeVo(ArrayList<HelpUsServe> helpUsServeVo) {
        this.helpUsServeVo = helpUsServeVo;
    }

}
