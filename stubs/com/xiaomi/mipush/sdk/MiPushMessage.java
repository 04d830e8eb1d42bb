package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Xiaomi MiPush's message: the content and extras a push carries. */
public class MiPushMessage implements Serializable {
    private String content;
    private Map<String, String> extra = new HashMap<>();

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Map<String, String> getExtra() { return extra; }
    public void setExtra(Map<String, String> extra) { this.extra = extra; }
}
