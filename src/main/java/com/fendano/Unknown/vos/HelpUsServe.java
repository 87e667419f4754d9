/*
 * Pairs a help-us entry id with its title; both can only be set, since neither has a getter.
 */
package com.fendano.Unknown.vos;

public class HelpUsServe {

    private String help_us_id;
    private String title;

    public void setHelp_us_id(String help_us_id) {
        this.help_us_id = help_us_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
