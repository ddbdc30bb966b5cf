/*
 * One comment: author, content and add_time. add_time is left as raw text, and only content can be
 * replaced.
 */
package com.dorlatro.meijiago.entity.result;

public class CommentListEntity {

    private String author;
    private String content;
    private String add_time;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
