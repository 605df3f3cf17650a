// Stand-in for the TagView library's Tag: a chip's text and its look.
package com.cunoraz.tagview;

public class Tag {

    public String text;
    public int tagTextColor = 0xFFFFFFFF;
    public float tagTextSize = 14f;
    public int layoutColor = 0xFFAAAAAA;
    public int layoutColorPress = 0xFF888888;
    public int layoutBorderColor = 0xFFFFFFFF;
    public float layoutBorderSize = 0f;
    public float radius = 100f;
    public boolean isDeletable;
    public int deleteIndicatorColor = 0xFFFFFFFF;
    public float deleteIndicatorSize = 14f;
    public String deleteIcon = "×";

    public Tag(String text) {
        this.text = text;
    }
}
