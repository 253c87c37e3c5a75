/*
 * Holds one comment's text and its author's name as read from the database. The two-argument
 * constructor takes the comment first and the name second, and CommentsActivity follows that
 * order.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Comments;

public class CommentModel {

    String UserComment;
    String UserName;

    public CommentModel(){

    }

    public CommentModel(String UserComment, String UserName) {
        this.UserComment = UserComment;
        this.UserName = UserName;
    }

    public String getUserComment() {
        return UserComment;
    }

    public void setUserComment(String userComment) {
        UserComment = userComment;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
