/*
 * Public fields with no checks. Java defaults apply: type and replyUser start null and both
 * positions start at 0.
 */
package net.duohuo.magapp.wjdaily.ui.circle;

import net.duohuo.magapp.wjdaily.CircleUserInfo;

/**
 * What a comment input is for: a public comment on the circle at position, or a reply to
 * replyUser's comment at commentPosition.
 */
public class CommentConfig {
    public enum Type { PUBLIC, REPLY }

    public int position;
    public int commentPosition;
    public Type type;
    public CircleUserInfo replyUser;
}
