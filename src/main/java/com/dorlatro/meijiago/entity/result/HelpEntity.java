/*
 * Both fields are read-only, and HelpActivity passes content unchanged as an Intent extra.
 */
package com.dorlatro.meijiago.entity.result;

/**
 * One entry of the help list (HELP_NEW): its title and its page as HTML.
 */
public class HelpEntity {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
