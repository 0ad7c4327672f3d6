/*
 * Records a tool the user has marked, keyed by a tool identifier and stored with its title and
 * category. The Context constructor stores the tool string as toolID through setName. It then asks
 * a ToolInfo, built from the same context and tool, for the title and category. getToolCategory
 * maps that raw category to a category key string.
 */
package com.beltalia.michael.crypto.database.models;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.Serializable;

import tools.ToolInfo;

@Keep
public class Favorite implements Serializable {
    private int id;
    private String category;
    private String toolID;
    private String title;

    public Favorite() {

    }

    public Favorite(Context context, String tool) {
        ToolInfo toolInfo = new ToolInfo(context, tool);
        setName(tool);
        setTitle(toolInfo.getTitle());
        setCategory(toolInfo.getCategory());
    }

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * tool, certificate, encoding, blockchain and qrcode all map to tool_category_other_tools, and
     * any unlisted category returns null. For example, "math" gives tool_category_mathematics. A
     * null category throws NullPointerException, because a switch on a String dereferences it.
     */
    public String getToolCategory() {
        switch (getCategory()) {
            case "tool":
                return "tool_category_other_tools";
            case "certificate":
                return "tool_category_other_tools";
            case "asymmetric":
                return "tool_category_asymmetric";
            default:
                return null;
            case "encoding":
                return "tool_category_other_tools";
            case "blockchain":
                return "tool_category_other_tools";
            case "encryption":
                return "tool_category_encryption";
            case "checksum":
                return "tool_category_checksum";
            case "analysis":
                return "tool_category_analysis";
            case "qrcode":
                return "tool_category_other_tools";
            case "math":
                return "tool_category_mathematics";
        }

    }

    public String getToolID() {
        return toolID;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes toolID exactly as setToolID does; the parameter has no field of its own.
     */
    public void setName(String tool) {
        this.toolID = tool;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolID(String toolID) {
        this.toolID = toolID;
    }

}
