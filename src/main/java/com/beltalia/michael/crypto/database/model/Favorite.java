/*
 * Serializable favourite entry for a tool, holding an id, a tool ID, a category and a title. The
 * Context constructor builds a ToolDescriptor from the tool ID and copies its title and group.
 * getToolCategory turns the category into a resource-style key string.
 */
package com.beltalia.michael.crypto.database.model;

import app.billing.ToolDescriptor;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Favorite implements Serializable {
    private int id;
    private String toolID;
    private String category;
    private String title;

    public Favorite() {
    }

    /**
     * setName and setToolID both assign toolID, so the setName call is what stores the ID here.
     */
    public Favorite(Context context, String toolID) {
        ToolDescriptor tool = new ToolDescriptor(context, toolID);
        setName(toolID);
        setTitle(tool.getTitle());
        setCategory(tool.getGroup());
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
     * Maps category to a key string. 'certificate', 'encoding', 'qrcode', 'tool' and 'blockchain'
     * all give tool_category_other_tools, and an unlisted category returns null; for example,
     * 'math' gives tool_category_mathematics. category must be non-null, because a switch on a
     * null String throws NullPointerException.
     */
    public String getToolCategory() {
        String retVal = null;
        switch (getCategory())
        {
            case "analysis":
                retVal = "tool_category_analysis";
                break;
            case "asymmetric":
                retVal = "tool_category_asymmetric";
                break;
            case "certificate":
                retVal = "tool_category_other_tools";
                break;
            case "checksum":
                retVal = "tool_category_checksum";
                break;
            case "encoding":
                retVal = "tool_category_other_tools";
                break;
            case "encryption":
                retVal = "tool_category_encryption";
                break;
            case "math":
                retVal = "tool_category_mathematics";
                break;
            case "qrcode":
            case "tool":
            case "blockchain":
                retVal = "tool_category_other_tools";
                break;
        }
        return retVal;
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

    public void setName(String toolID) {
        this.toolID = toolID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolID(String toolID) {
        this.toolID = toolID;
    }
}
